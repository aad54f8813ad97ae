/*
 * Drawer pages, ordered up to MENU_LOGOUT like the navigation menu's items.
 */
package com.obdatia.view;

public enum DrawerLayoutMenuType {
    MENU_HOME, MENU_TEAM, MENU_MARKET, MENU_LEAGUES, MENU_CALENDAR, MENU_RULES, MENU_ECOMMERCE,
    MENU_LOGOUT, MENU_NONE
}
