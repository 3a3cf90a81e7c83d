package com.student.artwork;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.student.artwork.main.LoginActivity;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.utils.SPUtil;
import com.student.stubserver.StubServer;
import com.tencent.imsdk.IMCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in on a free port with the app pointed at it
 * (artwork.server), a fresh IM cloud and empty stored settings; screens are created as the app
 * starts them and followed from one to the next.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static StubServer server;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        if (server == null) {
            server = new StubServer().start(0);
        }
        System.setProperty("artwork.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        IMCloud.reset();
        SPUtil.clear();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        controllers.clear();
    }

    /** A user of the seed data (stubs/server/seed.json). */
    protected static final String STUDENT_PHONE = "13800000002";
    protected static final String STUDENT_PASSWORD = "Student2024";

    /** Logs in through the login screen with phone and password, and opens the main tabs. */
    protected MainHomeActivtiy2 signIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_userId)).setText(phone);
        click(login, R.id.tv_account_login);
        ((EditText) login.findViewById(R.id.et_code)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        click(login, R.id.tv_login);
        return next(MainHomeActivtiy2.class);
    }

    /**
     * Taps the view, then lets the main looper run: ButterKnife ignores a second tap until the
     * looper has run after the first, as on a device where taps are frames apart.
     */
    protected void click(Activity activity, int id) {
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id),
                activity.findViewById(id).performClick());
        idle();
    }

    /** Creates, starts and resumes the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app, cls));
    }

    /** The next screen the app started: asserts its class and opens it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = waitForStarted();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, intent);
    }

    /** The next screen of this app started (waiting for the app to start one), or null. */
    protected Intent waitForStarted() {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    found[0] = intent;
                    return true;
                }
                System.out.println("[outside the app] " + intent);
            }
            return false;
        }, 5000, false);
        return found[0];
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (answers from the backend arrive on it) until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10000, true);
    }

    private void waitUntil(BooleanSupplier condition, long millis, boolean required) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                if (required) {
                    assertTrue("timed out waiting", false);
                }
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
