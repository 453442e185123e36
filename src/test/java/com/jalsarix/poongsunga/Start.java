package com.jalsarix.poongsunga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import stubs.BulletinServer;

/**
 * The start command (not a test; surefire's default includes skip it):
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stub bulletin server, opens GetNewJoobo on an empty phone with storage mounted, prints
 * the screen's texts and writes target/start.png; then accepts the update prompt, lets ZipDown
 * fetch the sample bulletin, prints every tab and writes target/start-after.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Start.RealTabHost.class, Start.RealTabSpec.class})
public class Start {

    /** Lets the framework's own TabHost code run (Robolectric's shadow adds no tab indicators). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void start() throws Exception {
        BulletinServer server = new BulletinServer(new File("stubs"), 0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        ShadowPausedAsyncTask.overrideExecutor(background);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            GetNewJoobo main = Robolectric.buildActivity(GetNewJoobo.class).setup().get();
            settle();
            System.out.println("== GetNewJoobo (mostRecentDate=" + GetNewJoobo.mostRecentDate + ")");
            print(main.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());

            Intent next = shadowOf(main).getNextStartedActivity();
            Activity prompt = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                System.out.println("== " + prompt.getClass().getSimpleName() + " (dialog)");
                print(dialog.getWindow().getDecorView());
            }
            png(main, dialog, "target/start.png");
            if (!(prompt instanceof NewDialogFile)) return;

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            Intent down = shadowOf(prompt).getNextStartedActivity();
            ZipDown zipDown = Robolectric.buildActivity(ZipDown.class, down).setup().get();
            settle();
            System.out.println("== ZipDown");
            print(zipDown.getWindow().getDecorView());

            Intent again = shadowOf(zipDown).getNextStartedActivity();
            if (again == null) return;
            GetNewJoobo after = Robolectric.buildActivity(GetNewJoobo.class, again).setup().get();
            settle();
            System.out.println("== GetNewJoobo again (mostRecentDate=" + GetNewJoobo.mostRecentDate
                    + ", next screen " + shadowOf(after).getNextStartedActivity() + ")");
            FragmentTabHost tabs = (FragmentTabHost) after.findViewById(android.R.id.tabhost);
            for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
                tabs.setCurrentTab(i);
                settle();
                System.out.println("-- tab " + i + " " + tabs.getCurrentTabTag());
                print(after.findViewById(R.id.realtabcontent));
                Intent opened = shadowOf(after).getNextStartedActivity();
                if (opened != null) System.out.println("  [opens " + opened.getComponent().getShortClassName() + "]");
            }
            tabs.setCurrentTab(0);
            settle();
            png(after, null, "target/start-after.png");
        } finally {
            server.stop();
        }
    }

    /** Runs the queued background tasks and the main looper until both are quiet. */
    private void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 3; ) {
            int ran = background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = ran == 0 ? quiet + 1 : 0;
            Thread.sleep(30);
        }
    }

    private static void print(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + ((TextView) v).getText().toString().replace("\u200B", "").replace("\n", " / "));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }

    /** Draws the activity's window and, centred over it on a dimmed screen, the dialog's window. */
    private static void png(Activity activity, Dialog dialog, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null && dialog.getWindow().getDecorView().getWidth() > 0) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== wrote " + path);
    }
}
