package com.pelnonix.shahed.fsiblphone;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import bankserver.BankServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that talk to the bank's server, here its stand-in from stubs/ on this machine. */
public class ServerJobsTest extends AppCase {

    private BankServer server;

    @Before
    public void startServer() throws Exception {
        server = BankServer.start(URI.create(RetrofitClient.BASE_URL).getPort(), BankServer.DATA_FILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void network(boolean connected) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, connected
                    ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterStartRefillsTheTableWhenTheServerVersionDiffers() throws Exception {
        start(MainActivity.class);
        waitUntil(() -> "2".equals(SharedPrefManager.getInstance(app).getImp()));

        start(MainActivity.class);
        DatabaseHelper db = new DatabaseHelper(app);
        waitUntil(() -> db.all_emp_count() == 4);
        assertEquals(1, db.fatchAllData(" WHERE emp_name = 'Karima Begum'").getCount());
        assertEquals("2", db.fatchAllData_important("important_tbl", "old_version"));
    }

    @Test
    public void signInOnMainActivity() throws Exception {
        MainActivity main = start(MainActivity.class);
        type(main, R.id.username_txt, RAHIM.getEmp_id());
        type(main, R.id.password_txt, "wrong");
        main.findViewById(R.id.signin_btn).performClick();
        waitUntil(() -> toastIs("Invalid Employee ID or Password"));
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());

        type(main, R.id.password_txt, "rahim123");
        main.findViewById(R.id.signin_btn).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpens(main, HomeActivity.class);
        assertTrue(toastIs("Login Successful"));
        assertEquals("Rahim Uddin", SharedPrefManager.getInstance(app).getusername().getEmp_name());

        network(false);
        main.findViewById(R.id.signin_btn).performClick();
        assertTrue(toastIs("Check Your Internet Connection"));
    }

    @Test
    public void loginActivityShowsTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, RAHIM.getEmp_id());
        type(login, R.id.password, "rahim123");
        login.findViewById(R.id.buttonSignIn).performClick();
        waitUntil(() -> toastIs("Login Successful"));
    }

    @Test
    public void changePassword() throws Exception {
        signIn();
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        type(screen, R.id.exist_pass_txt, "wrong");
        screen.findViewById(R.id.change_pass_btn).performClick();
        assertTrue(toastIs("Put Existing Password Correctly"));

        type(screen, R.id.exist_pass_txt, "rahim123");
        type(screen, R.id.new_pass_txt, "new-pass");
        type(screen, R.id.con_pass_txt, "other");
        screen.findViewById(R.id.change_pass_btn).performClick();
        assertTrue(toastIs("New and Confirm Password Should be Same"));

        type(screen, R.id.con_pass_txt, "new-pass");
        screen.findViewById(R.id.change_pass_btn).performClick();
        waitUntil(() -> toastIs("Password Changed Successfully"));
        LoginResponse login = RetrofitClient.getInstance().getApi().userlogin(RAHIM.getEmp_id(), "new-pass").execute().body();
        assertFalse(login.isError());
    }

    @Test
    public void updateRefillsWithProgress() throws Exception {
        network(false);
        start(UpdateActivity.class);
        assertTrue(toastIs("Check Your Internet Connection"));

        network(true);
        SharedPrefManager.getInstance(app).saveImp("2");
        UpdateActivity update = start(UpdateActivity.class);
        assertEquals("UPDATED SUCCESSFULLY", text(update, R.id.update_text));
        waitUntil(() -> text(update, R.id.textView).equals("4/4"));
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressBar)).getProgress());
        assertEquals(4, new DatabaseHelper(app).all_emp_count());
    }
}
