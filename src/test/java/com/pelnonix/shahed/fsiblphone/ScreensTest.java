/*
 * Drives the screens that need no network: MainActivity's login form and its redirect once signed
 * in, and the home screen's buttons and drawer. It also covers the profile and contact details
 * with their dial and SMS intents, and logout from each drawer. The rest checks the news
 * notification, the database removal by OutdatedActivity and the plain layouts. State comes only
 * from the local table and from signIn(). Each screen is started fresh through AppCase.start, and
 * the next started Intent is checked.
 */
package com.pelnonix.shahed.fsiblphone;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that work from the local table and the signed-in user alone. */
public class ScreensTest extends AppCase {

    /**
     * Calls the activity's drawer listener directly with the menu item instead of opening the
     * drawer and tapping it; the cast throws ClassCastException if the screen does not implement
     * OnNavigationItemSelectedListener.
     */
    private static void pick(Activity screen, int item) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) screen).onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    /**
     * The call button must start ACTION_DIAL with a tel: URI and the message button ACTION_SENDTO
     * with an sms: URI for the same number; the two Intents are used up in that order.
     */
    private static void assertCallAndMessage(Activity screen, String mobile) {
        screen.findViewById(R.id.buttonCall).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + mobile, call.getDataString());
        screen.findViewById(R.id.buttonMessage).performClick();
        Intent message = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("sms:" + mobile, message.getDataString());
    }

    @Test
    public void startShowsTheLoginFormOverTheSeededTable() {
        MainActivity main = start(MainActivity.class);
        for (int id : new int[] {R.id.username_txt, R.id.password_txt, R.id.signin_btn, R.id.signup_btn}) {
            assertNotNull(main.findViewById(id));
        }
        // Starting MainActivity leaves 56 rows in the table even though this test starts no
        // server.
        assertEquals(56, new DatabaseHelper(main).all_emp_count());
        // Not signed in yet, so MainActivity stays and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        signIn();
        // After signIn, a new MainActivity forwards straight to HomeActivity.
        assertOpens(start(MainActivity.class), HomeActivity.class);
    }

    @Test
    public void signUpButtonOpensSignUp() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.signup_btn).performClick();
        assertOpens(main, SignUpActivity.class);
        // Only checks that SignUpActivity put some content into its root view.
        assertTrue(((ViewGroup) start(SignUpActivity.class).findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void homeShowsTheUserAndOpensEachScreen() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Rahim Uddin", ((TextView) header.findViewById(R.id.menu_user_name)).getText().toString());
        // The header joins the mobile number and the email of the saved user with ' | '.
        assertEquals("01700000101 | rahim@mail.example", ((TextView) header.findViewById(R.id.menu_mobile_email)).getText().toString());

        // The grid buttons and the drawer items are paired by index with the screens they must
        // open; each assertOpens uses up one Intent, so the order of the arrays matters.
        int[] buttons = {R.id.imageButton11, R.id.imageButton12, R.id.imageButton21, R.id.imageButton22};
        Class<?>[] opened = {ProfileActivity.class, DbTestActivity.class, Manager.class, DivisionalHead.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertOpens(home, opened[i]);
        }
        int[] items = {R.id.nav_profile, R.id.nav_branch, R.id.nav_change_password, R.id.nav_md_amd_dmd_sec, R.id.nav_news, R.id.nav_update};
        Class<?>[] screens = {ProfileActivity.class, BranchActivity.class, ChangePasswordActivity.class, ManagementSec.class, NewsActivity.class, UpdateActivity.class};
        for (int i = 0; i < items.length; i++) {
            pick(home, items[i]);
            assertOpens(home, screens[i]);
        }
    }

    @Test
    public void profileShowsTheSignedInUser() {
        signIn();
        ProfileActivity profile = start(ProfileActivity.class);
        // These values come from the saved RAHIM, not from the table or a server.
        assertEquals("Rahim Uddin", text(profile, R.id.name));
        assertEquals("2010010100101", text(profile, R.id.emp_id));
        assertEquals("Dilkusha Br., Dhaka", text(profile, R.id.address));
        assertEquals("A+", text(profile, R.id.blood_group));
        assertCallAndMessage(profile, "01700000101");
    }

    @Test
    public void contactDetailsShowsOneStoredEmployee() {
        // No server runs here, so the employee comes from the local table; the checks below show
        // that 2010071801274 is Employee 57.
        ContactDetails details = start(ContactDetails.class,
                new Intent(app, ContactDetails.class).putExtra("intent_emp_id", "2010071801274"));
        assertEquals("Employee 57", text(details, R.id.name));
        assertEquals("M D`S Sectt., Head Office, Dhaka", text(details, R.id.address));
        assertEquals("O+", text(details, R.id.blood_group));
        assertCallAndMessage(details, "01000000057");

        // An id with no row gives this toast instead of the details.
        start(ContactDetails.class, new Intent(app, ContactDetails.class).putExtra("intent_emp_id", "0"));
        assertEquals("No data for this person", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromEachDrawerSignsOut() {
        // signIn is repeated inside the loop because each logout clears the saved user; all three
        // screens are started while signed in.
        signIn();
        Intent contact = new Intent(app, ContactDetails.class).putExtra("intent_emp_id", "2010071801274");
        Activity[] screens = {start(HomeActivity.class), start(ProfileActivity.class), start(ContactDetails.class, contact)};
        for (Activity screen : screens) {
            signIn();
            pick(screen, R.id.nav_logout);
            assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
            // Logout must both clear the flag and wipe the saved user, so its password reads back
            // as null.
            assertNull(SharedPrefManager.getInstance(app).getUser().getUser_password());
            Intent main = assertOpens(screen, MainActivity.class);
            // The flags must equal exactly NEW_TASK | CLEAR_TASK, and any extra flag fails the
            // test; together they drop the back stack behind the login screen.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        }
    }

    @Test
    public void newsPostsTheTestingNotification() {
        start(NewsActivity.class);
        // Starting the screen alone must post exactly one notification.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("In Testing Phase", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void outdatedDeletesTheLocalDatabase() {
        // getWritableDatabase creates the file, so the next assertion proves it exists before
        // OutdatedActivity runs.
        new DatabaseHelper(app).getWritableDatabase();
        assertTrue(app.getDatabasePath("fsibl_phone_db.db").exists());
        start(OutdatedActivity.class);
        assertFalse(app.getDatabasePath("fsibl_phone_db.db").exists());
    }

    @Test
    public void testActivityShowsItsLayout() {
        // Only checks that a layout was set.
        assertTrue(((ViewGroup) start(TestActivity.class).findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
