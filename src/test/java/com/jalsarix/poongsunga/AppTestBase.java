package com.jalsarix.poongsunga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;

import stubs.BulletinServer;

/**
 * What every job test shares: the stub bulletin server reached through the JVM proxy setting,
 * mounted external storage, the sample bulletin copied onto it, the launcher, and a way to let
 * background tasks and the main looper finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class, AppTestBase.EmbeddingActivityManager.class})
public abstract class AppTestBase {

    /** Lets the framework's own TabHost code run (Robolectric's shadow adds no tab indicators). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Embeds a tab's activity the way the framework's LocalActivityManager does on a device. */
    @Implements(LocalActivityManager.class)
    public static class EmbeddingActivityManager {
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            current = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }
    }

    public static final String DATE = "20181230";

    protected final PausedExecutorService background = new PausedExecutorService();
    protected BulletinServer server;
    protected File serverRoot = new File("stubs");

    @Before
    public void startServer() throws Exception {
        server = new BulletinServer(serverRoot, 0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        ShadowPausedAsyncTask.overrideExecutor(background);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GetNewJoobo.mostRecentDate = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app's data root on external storage. */
    protected static File dataRoot() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.jalsarix.poongsunga");
    }

    /** Copies the sample bulletin onto the phone, as ZipDown leaves it. */
    protected static File loadBulletin() throws Exception {
        Path from = new File("stubs/bulletin/" + DATE).toPath();
        Path to = new File(dataRoot(), DATE).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return to.toFile();
    }

    /** Starts the app from its launcher and lets its first work finish. */
    protected GetNewJoobo launch() throws InterruptedException {
        GetNewJoobo main = Robolectric.buildActivity(GetNewJoobo.class).setup().get();
        settle();
        return main;
    }

    /** Chooses the launcher's tab for the given fragment class; returns the tab's view. */
    protected View openTab(GetNewJoobo main, Class<?> fragment) throws InterruptedException {
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag(fragment.getSimpleName());
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()).getView();
    }

    /** The activity the given one started last, if any, with its intent. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds and shows the activity that the intent names, as the system would. */
    protected <T extends Activity> T open(Intent intent) throws InterruptedException {
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
        settle();
        return activity;
    }

    /** A view's text as read, without the zero-width spaces CharacterWrapTextView adds. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().replace("\u200B", "");
    }

    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the queued background tasks and the main looper (animations too) until both are quiet. */
    protected void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 3; ) {
            int ran = background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            quiet = ran == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }
}
