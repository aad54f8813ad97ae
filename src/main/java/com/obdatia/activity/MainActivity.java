/*
 * Hosts the app's pages in a JavaScript-enabled WebView under a toolbar and navigation drawer, and
 * hands drawer and menu handling to DrawerLayoutHelper. Startup fires the Home menu item,
 * updateTitle maps a DrawerLayoutMenuType to the toolbar title, and Back closes an open drawer
 * before it may leave the activity.
 */
package com.obdatia.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdatia.R;
import com.obdatia.view.DrawerLayoutHelper;
import com.obdatia.view.DrawerLayoutMenuType;

public class MainActivity extends AppCompatActivity {
    DrawerLayoutHelper drawerLayoutHelper;
    private NavigationView navigationView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        drawerLayoutHelper = new DrawerLayoutHelper(this, toolbar, DrawerLayoutMenuType.MENU_HOME, webView);
        navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerLayoutHelper.getDrawerToggle().syncState();
    }

    public void updateTitle(DrawerLayoutMenuType currentItemMenu) {
        int position = currentItemMenu.ordinal();
        // Menu items must follow enum order: MENU_MARKET (ordinal 2) takes item 2's title, while
        // MENU_LOGOUT (7) and MENU_NONE get the app name.
        toolbar.setTitle(position < DrawerLayoutMenuType.MENU_LOGOUT.ordinal()
                ? navigationView.getMenu().getItem(position).getTitle() : getString(R.string.app_name));
    }

    @Override
    public void onBackPressed() {
        if (drawerLayoutHelper.isOpen()) {
            drawerLayoutHelper.close();
        } else {
            super.onBackPressed();
        }
    }
}
