package com.jalsarix.poongsunga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test; surefire's default includes skip it):
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=NATIVE
 * Starts the stub bulletin server, opens GetNewJoobo on an empty phone with storage mounted, prints
 * the screen's texts and writes target/start.png; then accepts the update prompt, lets ZipDown
 * fetch the sample bulletin, prints every tab and writes target/start-after.png. The PNGs need
 * Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE), which it ships for x86_64
 * Linux but not for Arm Linux; without it the texts are printed and no PNG is written.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        GetNewJoobo main = launch();
        System.out.println("== GetNewJoobo (mostRecentDate=" + GetNewJoobo.mostRecentDate + ")");
        print(main.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(main).getNextStartedActivity();
        Activity prompt = next == null ? null : open(next);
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
        ZipDown zipDown = open(down);
        System.out.println("== ZipDown");
        print(zipDown.getWindow().getDecorView());

        Intent again = shadowOf(zipDown).getNextStartedActivity();
        if (again == null) return;
        GetNewJoobo after = open(again);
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
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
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
