/*
 * Wires the activity's navigation drawer to an embedded WebView and to outside screens. The
 * constructor finds the drawer and navigation views, builds the toolbar toggle, fills the header
 * labels and installs the item listener. Tapping an item either loads a page into the WebView and
 * records it as the current menu entry, or starts another activity. After that, the activity's
 * title is updated and the drawer is closed. The recorded entry is shared by the listener and
 * updateSelectedItem, which checks the matching menu row.
 */
package com.obdatia.view;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdatia.R;
import com.obdatia.activity.LoginActivity;
import com.obdatia.activity.MainActivity;
import com.obdatia.model.DAO;
import com.obdatia.utility.Utility;

public class DrawerLayoutHelper {
    private final MainActivity activity;
    private final ActionBarDrawerToggle drawerToggle;
    /**
     * Cast to the app's own drawer class so it can be handed the navigation view further down.
     */
    private final MyDrawer drawerLayout;
    private final NavigationView navigationView;
    private final Toolbar toolbar;

    private boolean backIcon = false;
    /**
     * Activity waiting to start after the drawer closes. It is cleared once it has been started.
     */
    private Intent intent;
    /**
     * Last entry chosen, or the one passed in. It drives both the title and which menu row is
     * checked.
     */
    private DrawerLayoutMenuType currentItemMenu;
    private WebView webView;

    public DrawerLayoutHelper(final MainActivity activity, Toolbar toolbar, WebView webView) {
        // With MENU_NONE, the first call to updateSelectedItem hits the default branch, so no row
        // starts out checked.
        this(activity, toolbar, DrawerLayoutMenuType.MENU_NONE, webView);
    }

    public DrawerLayoutHelper(final MainActivity activity, Toolbar toolbar,
                              DrawerLayoutMenuType currentItemMenu, WebView webView) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.currentItemMenu = currentItemMenu;
        this.webView = webView;
        // Must be looked up before the toggle is built, because the toggle needs the drawer.
        drawerLayout = (MyDrawer) activity.findViewById(R.id.drawer_layout);

        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Questo metodo viene chiamato quando il drawer è completamente aperto
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Quando il drawer è completamente chiuso, effettua l'intent
                if (intent != null) {
                    // Clearing the field right after the start means one closing of the drawer
                    // launches a pending intent at most once.
                    activity.startActivity(intent);
                    intent = null;
                }
            }
        };

        navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        // Without a navigation view there is no listener and no header. The drawer still gets the
        // toggle below.
        if (navigationView != null) {
            setupDrawerContent();

            // If the header or a label is missing, or either lookup throws, the exception is
            // swallowed and the labels keep their layout text.
            try {
                TextView usernameTextView = (TextView) navigationView.getHeaderView(0).
                        findViewById(R.id.drawer_username);
                usernameTextView.setText(DAO.getUserName(activity).toUpperCase());
                TextView fantaTeamTextView = (TextView) navigationView.getHeaderView(0).
                        findViewById(R.id.drawer_fanta_team_name);
                fantaTeamTextView.setText(DAO.getFantaTeamName(activity).toUpperCase());
            } catch (Exception ex) {
            }
        }

        // Called even when navigationView is null, so MyDrawer receives whatever the lookup
        // returned.
        drawerLayout.setNavigationView(navigationView);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    private void setupDrawerContent() {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();

                // Each page branch builds the address from the stored language code plus a page
                // name, loads it into the WebView, and records the entry. Home and team both load
                // the same page but record different entries.
                if (id == R.id.nav_home) {
                    webView.loadUrl("https://app.sample.example/" + DAO.getLanguageCode(activity) + "//" + "myteam");
                    currentItemMenu = DrawerLayoutMenuType.MENU_HOME;
                } else if (id == R.id.nav_team) {
                    webView.loadUrl("https://app.sample.example/" + DAO.getLanguageCode(activity) + "//" + "myteam");
                    currentItemMenu = DrawerLayoutMenuType.MENU_TEAM;
                } else if (id == R.id.nav_market) {
                    webView.loadUrl("https://app.sample.example/" + DAO.getLanguageCode(activity) + "//" + "market");
                    currentItemMenu = DrawerLayoutMenuType.MENU_MARKET;
                } else if (id == R.id.nav_leagues) {
                    webView.loadUrl("https://app.sample.example/" + DAO.getLanguageCode(activity) + "//" + "leagues");
                    currentItemMenu = DrawerLayoutMenuType.MENU_LEAGUES;
                } else if (id == R.id.nav_calendar) {
                    webView.loadUrl("https://app.sample.example/" + DAO.getLanguageCode(activity) + "//" + "calendar");
                    currentItemMenu = DrawerLayoutMenuType.MENU_CALENDAR;
                } else if (id == R.id.nav_rule) {
                    webView.loadUrl("https://app.sample.example/" + DAO.getLanguageCode(activity) + "//" + "rules");
                    currentItemMenu = DrawerLayoutMenuType.MENU_RULES;
                } else if (id == R.id.nav_ecommerce) {
                    // Opens outside the app with the encrypted token in the address. The current
                    // entry is not changed, so the title and checked row stay on the previous
                    // page.
                    Intent intentEcommerce = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://app.sample.example/" + "MobileAuthentication/" +
                                    Utility.getEncryptedToken(activity) +
                                    "&ecommerce"));
                    activity.startActivity(intentEcommerce);
                } else if (id == R.id.nav_blog) {
                    Intent intentBlog = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://blog.sample.example/"));
                    activity.startActivity(intentBlog);
                } else if (id == R.id.nav_logout) {
                    // The logout page is loaded, then the stored token is cleared, then the login
                    // screen is opened, and this activity is finished last.
                    webView.loadUrl("https://app.sample.example/" + "/" + "logout");
                    currentItemMenu = DrawerLayoutMenuType.MENU_LOGOUT;
                    DAO.setToken(activity, null);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                } else {
                    // Unknown ids change nothing except clearing any pending intent.
                    intent = null;
                }

                // Runs for every tap, with whatever entry is current after the branch above.
                activity.updateTitle(currentItemMenu);

                // Chiudi solo il drawer senza effettuare l'intent immediatamente
                drawerLayout.closeDrawers();
                // Returning true tells NavigationView the tap was handled, so the item is shown as
                // selected.
                return true;
            }
        });

        // Checks the row for the entry passed to the constructor once the listener is in place.
        updateSelectedItem();
    }

    public void updateSelectedItem(DrawerLayoutMenuType currentItemMenu) {
        // Maps entries to fixed menu positions 0 to 6, so the menu order must match this switch. A
        // null argument makes the switch throw NullPointerException.
        switch (currentItemMenu) {
            case MENU_HOME:
                navigationView.getMenu().getItem(0).setChecked(true);
                break;
            case MENU_TEAM:
                navigationView.getMenu().getItem(1).setChecked(true);
                break;
            case MENU_MARKET:
                navigationView.getMenu().getItem(2).setChecked(true);
                break;
            case MENU_LEAGUES:
                navigationView.getMenu().getItem(3).setChecked(true);
                break;
            case MENU_CALENDAR:
                navigationView.getMenu().getItem(4).setChecked(true);
                break;
            case MENU_RULES:
                navigationView.getMenu().getItem(5).setChecked(true);
                break;
            case MENU_ECOMMERCE:
                navigationView.getMenu().getItem(6).setChecked(true);
                break;
            // MENU_NONE, MENU_LOGOUT and any other entry leave the checked state as it was.
            default:
                break;
        }
    }

    public void updateSelectedItem() {
        updateSelectedItem(currentItemMenu);
    }

    public void setBackIcon() {
        // Only ever set to true here. Callers read it through isBackIcon.
        backIcon = true;
    }

    public boolean isBackIcon() {
        return backIcon;
    }

    public ActionBarDrawerToggle getDrawerToggle() {

        return drawerToggle;
    }

    public void toggle() {
        // Opens or closes the drawer depending on its current state, using the navigation view as
        // the drawer to act on.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            drawerLayout.openDrawer(navigationView);
        }
    }

    public void close(){
        drawerLayout.closeDrawer(navigationView);
    }

    public boolean isOpen(){
        return drawerLayout.isDrawerOpen(navigationView);
    }
}
