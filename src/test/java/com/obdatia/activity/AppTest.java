/*
 * Drives the login form and the main screen under Robolectric. JUnit builds a new instance per
 * test, so each test gets its own LoginActivity, while menu() lazily creates one shared
 * MainActivity. The helpers read the toolbar title plus last loaded URL, tap drawer menu items and
 * return the intent they start, and settle the drawer animation before reading its state.
 */
package com.obdatia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatia.R;
import com.obdatia.model.DAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
    private MainActivity main;

    private EditText field(int id) {
        return (EditText) login.findViewById(id);
    }

    private boolean startedAndFinished(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // counted once.
        return activity.isFinishing() && shadowOf(activity).getNextStartedActivity() != null;
    }

    private Menu menu() {
        main = main != null ? main : Robolectric.setupActivity(MainActivity.class);
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private String shown() {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle() + " "
                + shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private Intent tap(int id) {
        menu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    private boolean drawerOpen() {
        // Drawer motion is animated: run a second of queued main-looper work, let the layout
        // settle its scroll, then run what that posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.drawer_layout).computeScroll();
        ShadowLooper.idleMainLooper();
        return main.drawerLayoutHelper.isOpen();
    }

    private boolean toggle() {
        main.drawerLayoutHelper.toggle();
        return drawerOpen();
    }

    @Test
    public void loginThenMainOpensOnHome() {
        field(R.id.login_username).setText("mario");
        login.findViewById(R.id.login_button).performClick();
        // With the team name blank, the tap only marks that field and nothing starts.
        assertNotNull(field(R.id.login_fanta_team_name).getError());
        assertFalse(startedAndFinished(login));
        field(R.id.login_fanta_team_name).setText("reds");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(startedAndFinished(login));
        // The token saved by the login makes a new LoginActivity forward at once.
        assertTrue(startedAndFinished(Robolectric.setupActivity(LoginActivity.class)));
        assertTrue(menu().getItem(0).isChecked());
        assertTrue(shown().matches("Home https://app.sample.example/\\w+//myteam"));
        // The drawer header shows the saved names in upper case.
        assertEquals("MARIO", "" + ((TextView) main.findViewById(R.id.drawer_username)).getText());
        assertEquals("REDS", "" + ((TextView) main.findViewById(R.id.drawer_fanta_team_name)).getText());
    }

    @Test
    public void drawerOpensClosesAndLoadsAPage() {
        menu();
        assertTrue(toggle());
        assertFalse(toggle());
        assertTrue(toggle());
        main.onBackPressed();
        // Back closes the open drawer instead of finishing the activity.
        assertFalse(drawerOpen() || main.isFinishing());
        assertTrue(toggle());
        tap(R.id.nav_market);
        assertTrue(shown().matches("Market https://app.sample.example/\\w+//market"));
        assertFalse(drawerOpen());
    }

    @Test
    public void shopBlogAndLogout() {
        DAO.setSession(login, "mario", "reds", "??>");
        Intent shop = tap(R.id.nav_ecommerce);
        // Pz8- is the URL-safe Base64 of the token bytes 3F 3F 3E: the groups 001111 110011 111100
        // 111110 give P, z, 8 and 62, which URL_SAFE writes as '-' rather than '+'.
        assertEquals(Intent.ACTION_VIEW + " https://app.sample.example/MobileAuthentication/Pz8-&ecommerce",
                shop.getAction() + " " + shop.getDataString());
        assertEquals("https://blog.sample.example/", tap(R.id.nav_blog).getDataString());
        assertEquals(".activity.LoginActivity", tap(R.id.nav_logout).getComponent().getShortClassName());
        assertEquals("Obdatia https://app.sample.example//logout", shown());
        // Logout forwards to LoginActivity, finishes the main screen and clears the stored token.
        assertTrue(main.isFinishing() && DAO.getToken(main) == null);
    }
}
