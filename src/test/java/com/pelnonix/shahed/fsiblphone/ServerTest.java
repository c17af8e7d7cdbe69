/*
 * Runs the network screens against BankServer, which is started before every test on the port in
 * RetrofitClient.BASE_URL and stopped after it. A test can swap it for a bare HttpServer that
 * answers with error statuses or with bodies that are not JSON. Connectivity is set through
 * Robolectric's ConnectivityManager shadow. Replies are awaited with waitUntil by watching toasts,
 * started screens, table contents and the old_version row of important_tbl.
 */
package com.pelnonix.shahed.fsiblphone;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import bankserver.BankServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that talk to the bank's server, here its stand-in from stubs/ on this machine. */
public class ServerTest extends AppCase {

    /**
     * Taken from BASE_URL so the tests always serve where the app sends its calls: port 18089.
     */
    private static final int PORT = URI.create(RetrofitClient.BASE_URL).getPort();

    private BankServer server;
    /**
     * Null unless breakServer has run; stopServer uses it to tell which server holds the port.
     */
    private HttpServer broken;

    @Before
    public void startServer() throws Exception {
        server = BankServer.start(PORT, BankServer.DATA_FILE);
    }

    @After
    public void stopServer() {
        // Only one server holds the port at a time, and only that one is stopped; BankServer has
        // already been stopped by breakServer whenever broken is set.
        if (broken != null) {
            broken.stop(0);
        } else {
            server.stop();
        }
    }

    /** Puts a broken server in the stand-in's place: every script answers the given status with a
     *  body that is no JSON, except imp_data.php when a version is given. */
    private void breakServer(int status, String version) throws IOException {
        // Frees the port first, stopping BankServer on the first call and the previous broken
        // server on later calls; binding while the port is held would throw.
        stopServer();
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        // The root context catches every path; HttpServer picks the longest matching context, so
        // the /imp_data.php context added next wins for that path.
        broken.createContext("/", exchange -> answer(exchange, status, "Server Error"));
        if (version != null) {
            // Valid JSON here lets the version check succeed, so the data download that follows is
            // the call that fails.
            broken.createContext("/imp_data.php", exchange -> answer(exchange, 200, "{\"error\":false,\"new_version\":\"" + version + "\"}"));
        }
        broken.start();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The declared length is the byte count of the UTF-8 body, which is the exact size
        // HttpServer expects.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void network(boolean connected) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Mobile and wifi are set to the same state, and both stay available whether or not they
        // are connected.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, connected
                    ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    private void wifiOnly() {
        network(true);
        // Removes the mobile entry so only wifi reports a connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    private static boolean toastIs(String text) {
        // The literal comes first, so a missing toast gives false instead of throwing.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startRefillsTheTableWhenTheServerVersionDiffers() throws Exception {
        // The saved version 1 differs from the server's, so MainActivity downloads the data again.
        SharedPrefManager.getInstance(app).saveImp("1"); // saved by an earlier start, now stale
        start(MainActivity.class);
        DatabaseHelper db = new DatabaseHelper(app);
        // The 56 rows are replaced by the server's four users, not added to.
        waitUntil(() -> db.all_emp_count() == 4);
        assertEquals(1, db.fatchAllData(" WHERE emp_name = 'Karima Begum'").getCount());
        // alldata.php sends each user's user_password, yet none of them is stored in the table.
        assertEquals(0, db.fatchAllData(" WHERE user_password IS NOT NULL").getCount());
        // The old_version row of important_tbl now holds the server's version, 2.
        assertEquals("2", db.fatchAllData_important("important_tbl", "old_version"));
    }

    @Test
    public void failedDownloadKeepsTheTableAndItsVersion() throws Exception {
        breakServer(500, "3");
        start(MainActivity.class);
        waitUntil(() -> toastIs("Problem encountered"));
        DatabaseHelper db = new DatabaseHelper(app);
        // The failed download leaves both the 56 rows and version 1 untouched.
        assertEquals(56, db.all_emp_count());
        assertEquals("1", db.fatchAllData_important("important_tbl", "old_version"));

        // Connectivity is marked as up because UpdateActivity stops without it, as
        // updateRefillsWithProgress shows.
        network(true);
        // 500: an error status, so no body; 200 with no JSON in it: the call fails.
        for (int status : new int[] {500, 200}) {
            breakServer(status, "3");
            // Clears the last toast so the wait sees this round's message.
            ShadowToast.reset();
            UpdateActivity update = start(UpdateActivity.class);
            waitUntil(() -> toastIs("Problem encountered"));
            // The status text stays empty when the download fails.
            assertEquals("", text(update, R.id.update_text));
            assertEquals(56, db.all_emp_count());
            assertEquals("1", db.fatchAllData_important("important_tbl", "old_version"));
        }
    }

    @Test
    public void errorStatusesShowAProblem() throws Exception {
        // With no version given, every script, imp_data.php included, answers 500.
        breakServer(500, null);
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> toastIs("Problem encountered"));

        ShadowToast.reset();
        // No network state is set, yet the sign-in call still reaches the server and fails on its
        // 500.
        type(main, R.id.username_txt, RAHIM.getEmp_id());
        type(main, R.id.password_txt, "rahim123");
        main.findViewById(R.id.signin_btn).performClick();
        waitUntil(() -> toastIs("Problem encountered"));

        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class);
        // Clicked with empty fields, the button still calls the server and shows the error.
        login.findViewById(R.id.buttonSignIn).performClick();
        waitUntil(() -> toastIs("Problem encountered"));

        ShadowToast.reset();
        signIn();
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // Only the existing password is typed; it matches RAHIM's, and the empty new and confirm
        // fields are equal, so both local checks pass and the request is sent.
        type(change, R.id.exist_pass_txt, "rahim123");
        change.findViewById(R.id.change_pass_btn).performClick();
        waitUntil(() -> toastIs("Problem encountered"));

        ShadowToast.reset();
        network(true);
        start(UpdateActivity.class);
        waitUntil(() -> toastIs("Problem encountered"));
    }

    @Test
    public void signInOnMainActivity() throws Exception {
        wifiOnly();
        // With only wifi connected, sign-in still goes ahead.
        MainActivity main = start(MainActivity.class);
        type(main, R.id.username_txt, RAHIM.getEmp_id());
        type(main, R.id.password_txt, "wrong");
        main.findViewById(R.id.signin_btn).performClick();
        waitUntil(() -> toastIs("Invalid Employee ID or Password"));
        // A rejected login saves nothing.
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());

        type(main, R.id.password_txt, "rahim123");
        main.findViewById(R.id.signin_btn).performClick();
        // Peeking leaves the Intent in place for assertOpens to take.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpens(main, HomeActivity.class);
        // The success toast is already showing when the new screen is seen, so there is no wait.
        assertTrue(toastIs("Login Successful"));
        assertEquals("Rahim Uddin", SharedPrefManager.getInstance(app).getUser().getEmp_name());

        network(false);
        main.findViewById(R.id.signin_btn).performClick();
        // Checked without waiting, so the connectivity test stops the click before any call is
        // made.
        assertTrue(toastIs("Check Your Internet Connection"));
    }

    @Test
    public void loginActivityShowsTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // LoginActivity uses R.id.username and R.id.password, not MainActivity's ids; the toast
        // shows the server's message.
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
        // Compared with the signed-in user's saved password before any call, so the toast appears
        // at once.
        assertTrue(toastIs("Put Existing Password Correctly"));

        type(screen, R.id.exist_pass_txt, "rahim123");
        type(screen, R.id.new_pass_txt, "new-pass");
        type(screen, R.id.con_pass_txt, "other");
        screen.findViewById(R.id.change_pass_btn).performClick();
        // Also a local check, made before any call.
        assertTrue(toastIs("New and Confirm Password Should be Same"));

        type(screen, R.id.con_pass_txt, "new-pass");
        screen.findViewById(R.id.change_pass_btn).performClick();
        waitUntil(() -> toastIs("Password Changed Successfully"));
        // Logs in directly through the Api to confirm the server now holds the new password;
        // execute() runs on the test thread, and since each test reloads the data file, the change
        // lasts only for this test.
        LoginResponse login = RetrofitClient.getInstance().getApi().userlogin(RAHIM.getEmp_id(), "new-pass").execute().body();
        assertFalse(login.isError());
    }

    @Test
    public void updateRefillsWithProgress() throws Exception {
        network(false);
        start(UpdateActivity.class);
        // With no network the toast is immediate and no download starts.
        assertTrue(toastIs("Check Your Internet Connection"));

        wifiOnly();
        UpdateActivity update = start(UpdateActivity.class);
        // The counter shows done/total, so 4/4 matches the four users the server sends.
        waitUntil(() -> text(update, R.id.textView).equals("4/4"));
        assertEquals("UPDATED SUCCESSFULLY", text(update, R.id.update_text));
        // The bar stands at 100 once the last row is in.
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressBar)).getProgress());
        assertEquals(4, new DatabaseHelper(app).all_emp_count());
        assertEquals("2", new DatabaseHelper(app).fatchAllData_important("important_tbl", "old_version"));
    }
}
