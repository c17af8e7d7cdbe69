/*
 * Base class for the Robolectric tests. Before each test it drops the SharedPrefManager singleton
 * and takes the application. It then offers helpers to sign RAHIM in, to start a screen through
 * its whole lifecycle, to type into and read text views, and to check which screen was started
 * next. It also pumps the main Looper until an asynchronous condition holds.
 */
package com.pelnonix.shahed.fsiblphone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: a fresh sign-in state, starting screens, and waiting on replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /** An employee of the server stand-in's data file (stubs/employees.json), with its password. */
    static final User RAHIM = new User("00101", "2010010100101", "Rahim Uddin", "January 1, 2010",
            "Senior Officer", "M", "0101", "Dilkusha Br., Dhaka", "01700000101", "Manager", "rahim123",
            "Dilkusha Br.", "rahim@mail.example", "A+");

    /**
     * Set anew before every test, and used as the Context for SharedPrefManager and DatabaseHelper
     * in the subclasses.
     */
    Application app;

    @Before
    public void freshApp() {
        // The singleton keeps the first Context it was given, which belongs to an earlier test.
        SharedPrefManager.mInstance = null;
        // Robolectric gives each test its own application, so it is read here after the reset
        // rather than kept in a static field.
        app = RuntimeEnvironment.getApplication();
    }

    void signIn() {
        // Only writes RAHIM into SharedPrefManager; no server call is made, so it works with no
        // network.
        SharedPrefManager.getInstance(app).saveUser(RAHIM);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, so the views exist and
        // onCreate's work has begun before the test touches them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main Looper until the condition holds, as replies and background work arrive. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of about 20 ms, roughly ten seconds. Each round first runs the tasks
        // posted to the main thread, such as Retrofit callbacks, and then sleeps so background
        // threads can progress.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition that turned true in
        // the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent assertOpens(Activity from, Class<?> screen) {
        // Takes the next started Intent and removes it, so calls made one after another check the
        // starts in order; if nothing was started, the null gives a NullPointerException, not an
        // assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
