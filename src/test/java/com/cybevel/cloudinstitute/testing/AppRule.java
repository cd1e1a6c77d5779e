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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.server.StubServer;
import com.cybevel.yidian.gen.DbManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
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

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The app's requests sent and not yet answered. */
    private final Set<Request<?>> pending = new HashSet<>();
    /** The addresses of the app's requests answered, in order (guarded by pending). */
    private final List<String> answered = new ArrayList<>();
    private final RequestQueue.RequestEventListener tracker = (request, event) -> {
        synchronized (pending) {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.remove(request);
                answered.add(request.getUrl());
            }
        }
    };

    @Override
    protected void before() {
        server = StubServer.start(0);
        BaseApplication app = app();
        // Robolectric has created the Application before the test: save the domains as ChangeDomainActivity
        // does, then apply them as BaseApplication.onCreate does at every start.
        for (String key : new String[]{"domain", "domainYidian", "domainKBNew"}) {
            SpUtils.putString(app, key, server.baseUrl());
        }
        BaseApplication.applySavedDomains(app);
        BaseApplication.getRequestQueue().addRequestEventListener(tracker);
        // GsonRequest keeps the addresses of its encrypted endpoints from when it was first used: in a fresh
        // process that is after the saved domain is applied, so they name this server too.
        try {
            Field field = GsonRequest.class.getDeclaredField("noAuthUrls");
            field.setAccessible(true);
            String[] urls = ((String[]) field.get(null)).clone();
            for (int i = 0; i < urls.length; i++) {
                int path = urls[i].indexOf('/', urls[i].indexOf("//") + 2);
                urls[i] = server.baseUrl() + (path < 0 ? "" : urls[i].substring(path));
            }
            field.set(null, urls);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Tests share the app's static state, which a new process would start without: each test starts signed
        // out, with no last tap kept by the double-tap guard (on real time, it would drop a quick test's first tap)
        app.logout();
        // ... with no callback left waiting for an IM sign-in that an earlier test began but never finished ...
        ImManager.clearCallbacks();
        // ... with no payment outcome an earlier test set for the Alipay stand-in ...
        PayTask.setResultStatusForTest(null);
        try {
            Field lastClickTime = DoubleClickUtils.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // ... and, as a fresh install, with an empty object cache and local answer store (their singletons would keep
        // the last test's entries).
        try {
            for (Class<?> store : new Class<?>[]{CacheManager.class, DbManager.class}) {
                Field instance = store.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        // Answers still on their way were asked for by this test's screens: the next test must not get them.
        BaseApplication.getRequestQueue().removeRequestEventListener(tracker);
        BaseApplication.getRequestQueue().cancelAll(request -> true);
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    /**
     * The newest order's id, waited for on the server alone: the main looper does not run meanwhile, so the app has
     * not heard back about the order yet (a test can confirm it, as the payment provider would, before the app looks).
     */
    public String awaitOrder() {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (server.orderIds().isEmpty()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no order was made; on screen: " + screenTexts());
            }
            Thread.onSpinWait();
        }
        List<String> ids = server.orderIds();
        return ids.get(ids.size() - 1);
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
                throw new AssertionError("timed out waiting for " + what + "; on screen: " + screenTexts()
                        + "; requests unanswered: " + unanswered());
            }
        }
    }

    /** Waits until every request the app has sent has its answer (each screen has what it asked for). */
    public void waitForAnswers() {
        waitUntil("the app's requests to be answered", () -> {
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
    }

    /**
     * How many of the app's requests to this address have had their answer. For a request the app sends from a
     * background scheduler: waitForAnswers can be over before it is even sent, so wait for this count to go up.
     */
    public int answersTo(String url) {
        synchronized (pending) {
            return (int) answered.stream().filter(address -> address.startsWith(url)).count();
        }
    }

    /** The addresses of the app's requests sent and not yet answered. */
    private List<String> unanswered() {
        List<String> urls = new ArrayList<>();
        synchronized (pending) {
            for (Request<?> request : pending) {
                urls.add(request.getUrl());
            }
        }
        return urls;
    }

    /** Whether a request the app sent to this address has no answer yet. */
    private boolean awaiting(String url) {
        synchronized (pending) {
            return pending.stream().anyMatch(request -> request.getUrl().startsWith(url));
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
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step(() -> false);
            for (View root : windows()) {
                root.draw(frame(root));
            }
        }
        idle();
    }

    private Bitmap frame;

    /** A canvas of the window's size: drawn smaller, native graphics skip the views outside it, and their scrolls stand. */
    private Canvas frame(View root) {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return new Canvas(frame);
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

    /** The window shown last (the newest dialog or pop-up). */
    public static View lastWindow() {
        List<View> roots = windows();
        return roots.get(roots.size() - 1);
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
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : viewText(toast);
    }

    /** Whether a toast showed the text in this test (a plain one, or the app's own toast view), latest or not. */
    public static boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && text.equals(viewText(toast))) {
                return true;
            }
        }
        return false;
    }

    /** The first text in a toast's custom view. */
    private static String viewText(Toast toast) {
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
        return null;
    }

    /** Runs the looper until a toast has shown the text. */
    public void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\"; latest: " + latestToast(), () -> toastShown(text));
    }

    /**
     * Like waitForText, drawing every window meanwhile (see frames): for what shows only once a pager's smooth
     * scroll to the tab just tapped has moved on.
     */
    public TextView waitForTextDrawn(String text) {
        waitUntil("\"" + text + "\" on screen", () -> {
            frames(50);
            return findText(text) != null;
        });
        return findText(text);
    }

    /**
     * Runs the looper until the view shows the text, and returns the view with the id in its row: the nearest group
     * around the text that holds such a view (a list row's button, a row's action).
     */
    public View inRow(View root, String text, int id) {
        waitUntil("\"" + text + "\" on screen", () -> findText(root, text) != null);
        View row = findText(root, text);
        while (row.findViewById(id) == null) {
            if (!(row.getParent() instanceof View)) {
                throw new AssertionError("no view " + id + " around \"" + text + "\"");
            }
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Runs the looper until a window shows the text, and returns its view. */
    public TextView waitForText(String text) {
        waitUntil("\"" + text + "\" on screen", () -> findText(text) != null);
        return findText(text);
    }

    /**
     * Runs the looper until a window holds a shown text containing the given text that, brought into view as a swipe
     * does (see reveal), stands on screen; returns the view on screen with that text.
     */
    public TextView scrollToText(String text) {
        waitUntil("\"" + text + "\" brought on screen", () -> {
            for (View root : windows()) {
                List<TextView> found = new ArrayList<>();
                collect(root, found, false);
                for (TextView v : found) {
                    if (v.getText().toString().contains(text)) {
                        reveal(v);
                        if (v.getGlobalVisibleRect(new Rect())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return findText(text);
    }

    /** Brings the view into the visible part of its page as a swipe does: each scrolling parent scrolls to it. */
    public void reveal(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
    }

    /** Taps the view as a person can, brought into view first (see reveal and tap), and runs the looper. */
    public void click(View view) {
        reveal(view);
        tap(view);
        idle();
    }

    /**
     * Taps the view as a person can: it must be shown, with a width and a height, on screen; the click goes to it or,
     * as with a touch, to the nearest clickable view around it.
     */
    public static void tap(View view) {
        assertTappable(view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // a check box or radio button answers by changing its state, with or without a click listener
        if (!target.performClick() && !(target instanceof CompoundButton)) {
            throw new AssertionError("nothing answers a click on " + view);
        }
    }

    /**
     * Taps the row of a list (ListView, GridView) that holds the view, as a touch on the row does (brought into view,
     * shown and sized as in tap): the list's item click listener gets the row and its position.
     */
    public void clickItem(View view) {
        View row = view;
        while (!(row.getParent() instanceof AdapterView)) {
            if (!(row.getParent() instanceof View)) {
                throw new AssertionError(view + " is in no list");
            }
            row = (View) row.getParent();
        }
        reveal(row);
        assertTappable(row);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        if (!list.performItemClick(row, position, list.getItemIdAtPosition(position))) {
            throw new AssertionError("nothing answers a tap on row " + position + " of " + list);
        }
        idle();
    }

    private static void assertTappable(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(new Rect())) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("no one can tap " + name + (view instanceof TextView ? " \"" + ((TextView) view).getText()
                    + "\"" : "") + ": shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + " px");
        }
    }

    private static void collect(View view, List<TextView> out) {
        collect(view, out, true);
    }

    /** The shown, non-empty texts under the view; onScreen: only those within the screen. */
    private static void collect(View view, List<TextView> out, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, onScreen);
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
     * which its own switch opens with logintype 1), and waits until the app holds the signed-in user and has
     * refreshed it: after a sign-in the app sends update_user from a background thread and, on its answer, reads
     * user_info into the current user (SigInActivity.updateUserInfo, MemberInfoModel.updateUser). Left pending, that
     * answer could land during a later sign-in and bring this user back.
     */
    public void signIn(String account, String password) {
        AtomicBoolean updated = new AtomicBoolean();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED
                    && request.getUrl().startsWith(ApiEndpoints.updateUser)) {
                updated.set(true);
            }
        };
        BaseApplication.getRequestQueue().addRequestEventListener(listener);
        Activity signIn = launch(new Intent(app(), SigInActivity.class).putExtra("logintype", 1));
        ((EditText) signIn.findViewById(R.id.et_username)).setText(account);
        ((EditText) signIn.findViewById(R.id.et_password)).setText(password);
        click(signIn.findViewById(R.id.btn_login));
        try {
            waitUntil("the sign-in of " + account, () -> app().isLoggedIn() && signIn.isFinishing() && updated.get()
                    && !awaiting(ApiEndpoints.userInfo) && account.equals(app().getCurrentUser().getMobile()));
        } finally {
            BaseApplication.getRequestQueue().removeRequestEventListener(listener);
        }
        // What the sign-in screen opened on leaving is not the test's next screen.
        while (nextStarted() != null) {
        }
    }
}
