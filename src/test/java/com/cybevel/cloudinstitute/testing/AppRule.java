package com.cybevel.cloudinstitute.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app as Android runs it, for Robolectric tests: the server stand-in up, the app's saved API domains
 * (what ChangeDomainActivity writes) pointed at it, screens started with the intents the app uses, and the
 * main looper run, its clock keeping pace with real time, until the server's answers have arrived.
 * <pre>
 * {@literal @}RunWith(RobolectricTestRunner.class) public class FooTest {
 *     {@literal @}Rule public final AppRule app = new AppRule();
 * </pre>
 */
public class AppRule extends ExternalResource {
    /** The seed user of the server stand-in. */
    public static final String SEED_MOBILE = "13800138000";
    public static final String SEED_PASSWORD = "study123";
    private static final long TIMEOUT_MS = 20000;

    /**
     * The app clock as the last test left it. Robolectric starts each test's clock afresh, but the app's static
     * state (DoubleClickUtils' last click, refresh times) outlives a test: the clock goes on from there, as a
     * device's does.
     */
    private static long clock;

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Override
    protected void before() {
        if (clock > SystemClock.uptimeMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clock - SystemClock.uptimeMillis() + 1000));
        }
        server = StubServer.start(0);
        BaseApplication app = app();
        // Robolectric has created the Application before the test: save the domains as ChangeDomainActivity
        // does, then apply them as BaseApplication.onCreate does at every start.
        for (String key : new String[]{"domain", "domainYidian", "domainKBNew"}) {
            SpUtils.putString(app, key, server.baseUrl());
        }
        BaseApplication.applySavedDomains(app);
        // Tests share the app's static stores: each one starts signed out.
        app.logout();
    }

    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed, or the screen's own teardown failed: the next test is what matters here
            }
        }
        server.stop();
        clock = SystemClock.uptimeMillis();
    }

    public StubServer server() {
        return server;
    }

    public BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    // ---- screens

    /** The launcher intent of the manifest (MAIN/LAUNCHER), as the home screen sends it. */
    public Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Creates, starts and resumes the screen the intent names, then runs the looper until it is idle. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app().getPackageManager()));
        }
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no screen " + intent.getComponent(), e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(app(), type));
    }

    /**
     * The next screen of the app that the app asked to start (from any context), or null. Requests for other apps'
     * screens (the system's permission dialog, a browser) are passed over: shadowOf(app()) still lists them.
     */
    public Intent nextStarted() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            ComponentName name = intent.getComponent() != null
                    ? intent.getComponent() : intent.resolveActivity(app().getPackageManager());
            if (name != null && name.getPackageName().equals(app().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits until the app starts a screen, and launches it with the app's own intent. */
    public <T extends Activity> T followNext() {
        Intent[] next = new Intent[1];
        waitUntil("a screen to start", () -> (next[0] = nextStarted()) != null);
        return launch(next[0]);
    }

    /**
     * Hands the result a screen set when it finished (setResult) to the screen that started it for a result,
     * as Android does on return, and runs the looper.
     */
    public void deliverResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    // ---- the looper

    /** Runs the main looper until nothing is left to do now; screens that finished are destroyed, as Android does. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller);
                controller.pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!step(condition)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "; on screen: " + screenTexts());
            }
        }
    }

    /** Runs the main looper for ms of app time and real time alike (timers fire, answers arrive). */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step(() -> false);
        }
    }

    /**
     * Runs the looper for ms like run(), drawing every shown window after each step as the display's frames do:
     * what moves on only while drawn (a pager's smooth scroll to the tab just tapped) settles.
     */
    public void frames(long ms) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step(() -> false);
            for (View root : windows()) {
                root.draw(canvas);
            }
        }
        idle();
    }

    private boolean step(BooleanSupplier condition) {
        idle();
        if (condition.getAsBoolean()) {
            return true;
        }
        long start = System.currentTimeMillis();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
        return condition.getAsBoolean();
    }

    // ---- texts

    /** Every text shown (TextViews and their subclasses, visible, within the screen, not empty) under the view, in view order. */
    public static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString().trim());
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of every window shown (the screens, their dialogs and pop-ups), first window first. */
    public static List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            texts.addAll(texts(root));
        }
        return texts;
    }

    /** The root view of every window shown, first window first (not those left by a destroyed screen's dialogs). */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && !destroyedOwner(root.getContext())) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static boolean destroyedOwner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView v : views) {
            if (v.getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** The first shown TextView in any window whose text contains the given text, or null. */
    public static TextView findText(String text) {
        for (View root : windows()) {
            TextView v = findText(root, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The text of the latest toast shown (its own text, or that of the text view in its custom view), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            List<View> views = new ArrayList<>();
            views.add(toast.getView());
            for (int i = 0; i < views.size(); i++) {
                View v = views.get(i);
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    return ((TextView) v).getText().toString();
                }
                if (v instanceof ViewGroup) {
                    for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                        views.add(((ViewGroup) v).getChildAt(c));
                    }
                }
            }
        }
        return text;
    }

    /** Runs the looper until the latest toast shows the text. */
    public void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\"; latest: " + latestToast(), () -> text.equals(latestToast()));
    }

    /** Runs the looper until a window shows the text, and returns its view. */
    public TextView waitForText(String text) {
        waitUntil("\"" + text + "\" on screen", () -> findText(text) != null);
        return findText(text);
    }

    /** Taps the view: the click goes to it or, as with a touch, to the nearest clickable view around it. */
    public void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.performClick()) {
            throw new AssertionError("nothing answers a click on " + view);
        }
        idle();
    }

    private static void collect(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    // ---- the user

    /** Signs the seed user in. */
    public void signIn() {
        signIn(SEED_MOBILE, SEED_PASSWORD);
    }

    /**
     * Signs in through the password sign-in screen as a user would (the screen's "account and password" mode,
     * which its own switch opens with logintype 1), and waits until the app holds the signed-in user.
     */
    public void signIn(String account, String password) {
        Activity signIn = launch(new Intent(app(), SigInActivity.class).putExtra("logintype", 1));
        ((EditText) signIn.findViewById(R.id.et_username)).setText(account);
        ((EditText) signIn.findViewById(R.id.et_password)).setText(password);
        click(signIn.findViewById(R.id.btn_login));
        waitUntil("the sign-in of " + account, () -> app().isLoggedIn() && signIn.isFinishing());
        // What the sign-in screen opened on leaving is not the test's next screen.
        while (nextStarted() != null) {
        }
    }
}
