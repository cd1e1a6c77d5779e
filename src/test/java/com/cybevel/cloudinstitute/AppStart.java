package com.cybevel.cloudinstitute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command (run on demand, its name is not a test's):
 * <pre>mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false</pre>
 * The app starts as Android starts it, against the server stand-in: the manifest's Application, the launcher intent,
 * the splash, the category choice on a first run (the first subject offered), the tabbed home, then each tab in turn.
 * Each screen shown is printed with its visible texts and, where Robolectric's native graphics can load, a screenshot
 * (PNG); all of it also goes to target/app-start/start.txt.
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Draws with Robolectric's native graphics where its native runtime has a build for this machine. Robolectric reads
     * the mode from the properties its injector holds, so this runner gets its own: other classes keep theirs.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(Properties.class, properties()).build());
        }

        private static Properties properties() {
            Properties properties = new Properties();
            properties.putAll(System.getProperties());
            if (nativeGraphics()) {
                properties.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return properties;
        }
    }

    /** The home's tabs as switchTab numbers them (question bank, community, me, VIP), then back to learning. */
    private static final String[] TABS = {"tab_2", "tab_3", "tab_4", "tab_5", "tab_1"};

    @Rule
    public final AppRule app = new AppRule();

    private final File dir = new File(System.getProperty("appStart.dir", "target/app-start"));
    private PrintWriter report;
    private int shown;

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, "start.txt"), StandardCharsets.UTF_8.name())) {
            report = out;
            print("application: " + app.app().getClass().getName() + " (the manifest's)");
            print("server stand-in: " + app.server().baseUrl() + " (the saved domains \"domain\", \"domainYidian\","
                    + " \"domainKBNew\" point at it)");
            if (!nativeGraphics()) {
                print("screenshots: none, Robolectric's native graphics has no build for "
                        + System.getProperty("os.name") + " " + System.getProperty("os.arch") + "; texts only");
            }
            Activity screen = app.launch(app.launcherIntent());
            show(screen, "launcher intent");
            screen = app.followNext();
            if (screen instanceof GSECategoryActivity) {
                app.waitUntil("the categories", () -> firstItem(R.id.recyclerCommonCategory) != null);
                show(screen, "first run");
                app.click(firstItem(R.id.recyclerCommonCategory));
                app.click(screen.findViewById(R.id.btnGSESaveCategory));
                screen = app.followNext();
            }
            app.run(2000);
            show(screen, "home");
            for (String name : TABS) {
                View tab = screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
                app.click(tab);
                app.run(2000);
                show(screen, name + " " + AppRule.texts(tab));
            }
        }
    }

    /** The first item of the shown list with this id, or null while it is empty. */
    private static View firstItem(int listId) {
        for (View root : AppRule.windows()) {
            RecyclerView list = root.findViewById(listId);
            if (list != null && list.getChildCount() > 0) {
                return list.getChildAt(0);
            }
        }
        return null;
    }

    private void show(Activity screen, String how) throws IOException {
        shown++;
        print("");
        print("screen " + shown + ": " + screen.getClass().getSimpleName() + " (" + how + ")");
        print("texts: " + AppRule.screenTexts());
        if (nativeGraphics()) {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : AppRule.windows()) {
                // Robolectric lays every window out at the screen's top left; a device places a smaller one (a
                // dialog) by its gravity
                Rect at = new Rect();
                Gravity.apply(((WindowManager.LayoutParams) window.getLayoutParams()).gravity, window.getWidth(),
                        window.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), at);
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
            File png = new File(dir, shown + "-" + screen.getClass().getSimpleName() + ".png");
            try (OutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            print("screenshot: " + png.getPath());
        }
    }

    private void print(String line) {
        System.out.println(line);
        report.println(line);
        report.flush();
    }

    /** Whether Robolectric's native runtime ships a build for this OS and CPU (its jar's native/os/arch layout). */
    static boolean nativeGraphics() {
        String os = System.getProperty("os.name").toLowerCase();
        String arch = System.getProperty("os.arch").toLowerCase();
        os = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : os;
        arch = arch.equals("amd64") || arch.equals("x86_64") ? "x86_64" : arch.equals("arm64") ? "aarch64" : arch;
        String lib = System.mapLibraryName("robolectric-nativeruntime");
        return AppStart.class.getClassLoader().getResource("native/" + os + "/" + arch + "/" + lib) != null;
    }
}
