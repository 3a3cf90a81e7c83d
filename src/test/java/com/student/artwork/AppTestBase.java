package com.student.artwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import com.student.artwork.main.LoginActivity;
import com.student.artwork.main.MainHomeActivtiy;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the app's tests: a fresh backend stand-in (its seed data only) on a free port with the
 * app pointed at it (artwork.server), a fresh IM cloud and empty stored settings; screens are
 * created as the app starts them and followed from one to the next.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static StubServer server;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        server = new StubServer().start(0);
        System.setProperty("artwork.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        IMCloud.reset();
        SPUtil.clear();
        // videos play as two-minute clips on Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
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
        server.stop();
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

    /** Taps an entry of the avatar menu (PersonalPopWindow) of the messages tab, whose avatar button shows its art. */
    protected void avatarMenu(MainHomeActivtiy2 main, int entry) {
        ((RadioGroup) main.findViewById(R.id.rg_content_fragment)).getChildAt(4).performClick();
        idle();
        ImageView avatar = main.getSupportFragmentManager().findFragmentByTag("msg").getView().findViewById(R.id.iv_msg);
        assertNotNull("no avatar art", avatar.getDrawable());
        tap(avatar);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        idle();
    }

    /** Opens the 3D space from the main tabs (the circle tab's top arrow); it stores the server's live status. */
    protected MainHomeActivtiy open3DSpace(MainHomeActivtiy2 main) {
        ((RadioGroup) main.findViewById(R.id.rg_content_fragment)).getChildAt(1).performClick(); // a radio button: no click listener
        idle();
        click(main, R.id.iv_top);
        return next(MainHomeActivtiy.class);
    }

    /** Back from the 3D space to the main tabs: the back key twice (the space asks for a second press). */
    protected void comeBack(MainHomeActivtiy space) {
        space.onBackPressed();
        space.onBackPressed();
        assertTrue(space.isFinishing());
    }

    /**
     * Taps the view, then lets the main looper run: ButterKnife ignores a second tap until the
     * looper has run after the first, as on a device where taps are frames apart. A user's taps that
     * open the picture picker are also seconds apart: its guard against a double tap (0.8 s of real
     * time) is cleared.
     */
    protected void click(Activity activity, int id) {
        pickerReady();
        View view = activity.findViewById(id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
        idle();
    }

    /** Taps the view, which must take the tap, then lets the main looper run. */
    protected void tap(View view) {
        assertTrue("not shown", view.isShown());
        assertTrue(view.performClick());
        idle();
    }

    /** Types the text into the field with this id, as the user would. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The text of the view with this id below the given one. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clears the picture picker's guard against a double tap (0.8 s of real time, kept in a static). */
    protected static void pickerReady() {
        try {
            Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the backend stand-in's HTTP API as another client would (a JSON body, or none); answers its JSON. */
    public static JSONObject api(String method, String path, String json) {
        return api(method, path, null, json);
    }

    /** The same, as the user whose token is given (none: null). */
    public static JSONObject api(String method, String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) {
            request.header("Authorization", token);
        }
        request.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try {
            return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The data of the backend's answer, which must be a success (code "00"). */
    public static Object data(JSONObject answer) {
        assertEquals(answer.toJSONString(), "00", answer.getString("code"));
        return answer.get("data");
    }

    /** A JSON object of the keys and values given in turn. */
    public static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** Registers a new user with the backend (what RegisterActivity sends); answers its id. */
    public static String newUser(String phone, String password) {
        return ((JSONObject) data(api("POST", "tUserLoginInfo/createUser",
                json("registerName", phone, "registerPwd", password).toJSONString()))).getString("userId");
    }

    /** A small picture (an 8x8 PNG) in a new file of the app's cache; a video is the same bytes under a video's suffix. */
    public static File picture(String suffix) {
        try {
            File file = File.createTempFile("picture", suffix, RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The picture picker the screen started answers with the file, as the gallery and PictureSelector do (pictures compressed). */
    protected void answerPicker(Activity screen, File file, String mime) {
        Intent picker = waitForStarted();
        assertNotNull("no picker was started", picker);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType(mime);
        if (mime.startsWith("image")) {
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
    }

    /** Waits until the uploads to the storage stand-in (Qiniu) that the app started are done. */
    protected void uploadsDone() {
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("qiniu-upload")));
        idle();
    }

    /** The latest toast's text, also of a toast built with its own view (utilcode's ToastUtils). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (toast == null || text != null) {
            return text;
        }
        TextView view = find(toast.getView(), TextView.class);
        return view == null ? null : view.getText().toString();
    }

    /** The first view of the class in the tree. */
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the view out at a phone screen's size (1080 x 1920): a list binds the rows on show. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** A pull-down on the list, past the distance that starts a refresh. */
    protected void pull(RecyclerView list) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        list.scrollToPosition(0);
        row(list, 0);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 5 + i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 605, 0));
        // The spinner's animation ends when a frame is drawn; none is drawn here, so end it as drawing would.
        try {
            Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            spinner.setAccessible(true);
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner.get(refresh));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The row at this position of the list, scrolled to and laid out; null while the list has no such row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Creates, starts and resumes the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        // as a user waits for the screen to load: its requests answered (a screen that keeps asking
        // is left as it is after a while)
        waitUntil(AppTestBase::requestsDone, 5000, false);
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

    /** Lets every request that the app sent (both HTTP clients) come back and be handled. */
    protected void settle() {
        waitUntil(AppTestBase::requestsDone);
        idle();
    }

    /**
     * No request of the app's HTTP clients is queued or running: http/HttpClient's calls are counted
     * by its dispatcher; OkHttp names a thread after the URL while it runs a call (Retrofit's too).
     * Checked twice, a little apart, so that a call handed to a thread in between is seen.
     */
    private static boolean requestsDone() {
        for (int check = 0; check < 2; check++) {
            okhttp3.Dispatcher dispatcher = com.student.artwork.http.HttpClient.getInstance().dispatcher();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                return false;
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("OkHttp http")) {
                    return false;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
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
