/*
 * A DrawerLayout that can hold a NavigationView reference; the (Context, AttributeSet) constructor
 * is the one layout inflation calls, so it can be declared in XML.
 */
package com.obdatia.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class MyDrawer extends DrawerLayout {
    private NavigationView navigationView;

    public MyDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationView(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
