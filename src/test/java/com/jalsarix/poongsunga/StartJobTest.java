/*
 * Runs the start-up jobs of the launcher GetNewJoobo under Robolectric against the stub bulletin
 * server. These jobs pick the newest dated bulletin folder on the phone, prompt for a data update
 * or a required app update, download the bulletin with ZipDown and react to a server that does not
 * answer. Each test first sets up the phone or the server, for example a loaded bulletin,
 * hand-made folders or a rewritten version file. It then launches, opens the intent started next
 * and clicks a dialog button, calling settle between a click and its checks. The server is reached
 * through the http.proxyPort system property, which tests point at a closed port or at a restarted
 * server.
 */
package com.jalsarix.poongsunga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BulletinServer;

public class StartJobTest extends AppTestBase {

    /**
     * A fresh folder for each test; the app-update test copies the stubs tree into it so the
     * served version file can change without touching the checked-in stubs.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void launcherShowsTabsForTheNewestBulletin() throws Exception {
        // With the sample bulletin in place, the launcher takes DATE as its newest bulletin, and
        // 22 is the number of tabs it builds for that sample.
        loadBulletin();
        GetNewJoobo main = launch();
        assertEquals(DATE, GetNewJoobo.mostRecentDate);
        assertEquals(22, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
    }

    @Test
    public void dataUpdateLaterStartsNothingAndUpdateDownloadsTheBulletinIntoPlace() throws Exception {
        // Empty phone: the prompt; "나중에 하기" only closes it.
        GetNewJoobo main = launch();
        // A null date shows that no dated folder was found on the empty phone.
        assertNull(GetNewJoobo.mostRecentDate);
        // The prompt is its own activity, NewDialogFile, which shows an AlertDialog; the dialog is
        // read through the shadow's latest-dialog hook.
        NewDialogFile prompt = open(nextStarted(main));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("데이터 업데이트", shadowOf(dialog).getTitle().toString());
        assertEquals("풍성한교회 스마트주보에 데이터 업데이트가 있습니다.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(prompt.isFinishing());
        // Declining starts no download screen and does not even create the data folder, so the
        // phone is left exactly as it was.
        assertNull(nextStarted(prompt));
        assertFalse(dataRoot().exists());
        // The church news tab asks the server without a date and lists nothing.
        assertEquals(0, ((RecyclerView) openTab(main, Tab2_New.class).findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Next start: "업데이트 하기(권장)" → ZipDown → the launcher again on the new date.
        prompt = open(nextStarted(launch()));
        // The second launch still finds no data, so it prompts again; the positive button is the
        // update choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(prompt.isFinishing());
        ZipDown down = open(nextStarted(prompt));
        // ZipDown is already finishing when open returns, so the download and unpacking ran during
        // its start-up.
        assertTrue(down.isFinishing());
        assertArrayEquals(new String[] {DATE}, dataRoot().list());   // no temp folder left
        // Three files from different subfolders are compared byte for byte with the copies under
        // stubs/bulletin.
        for (String f : new String[] {"quiz/1.txt", "image/church.jpg", "image/sermon/2.jpg"})
            assertArrayEquals(f, Files.readAllBytes(new File("stubs/bulletin/" + DATE, f).toPath()),
                    Files.readAllBytes(new File(dataRoot(), DATE + "/" + f).toPath()));

        // ZipDown's next activity is the launcher again, which now reads DATE, and the column
        // tab's title comes from the downloaded files.
        GetNewJoobo again = open(nextStarted(down));
        assertEquals(DATE, GetNewJoobo.mostRecentDate);
        assertNull(nextStarted(again));   // up to date: no prompt
        TextView title = (TextView) openTab(again, Tab_as_Text3.class).findViewById(R.id.title1);
        assertEquals("한 해를 보내며", title.getText().toString());
    }

    @Test
    public void newestEightDigitFolderIsChosenAndOnlyANewerServerDatePrompts() throws Exception {
        // Of these names only 20181223 is an eight-digit folder: the nine-digit name, the .tmp
        // suffix and the plain file are skipped, so the oldest date wins although the others look
        // newer.
        new File(dataRoot(), "20181223").mkdirs();
        new File(dataRoot(), "201901060").mkdirs();
        new File(dataRoot(), "20190113.tmp").mkdirs();
        new File(dataRoot(), "20190120").createNewFile();
        GetNewJoobo main = launch();
        assertEquals("20181223", GetNewJoobo.mostRecentDate);
        // The server's bulletin is newer than 20181223, so the data-update prompt starts.
        assertEquals(NewDialogFile.class.getName(), nextStarted(main).getComponent().getClassName());

        // Once DATE itself is present, the local date equals the server's and nothing starts.
        loadBulletin();
        main = launch();
        assertEquals(DATE, GetNewJoobo.mostRecentDate);
        assertNull(nextStarted(main));
    }

    @Test
    public void silentServerShowsTheToastAndZipDownFailsChangingNothing() throws Exception {
        loadBulletin();
        // Binding port 0 and closing it yields a port nothing listens on, so every request routed
        // through it fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());

        GetNewJoobo main = launch();
        // With the server unreachable, the launcher only shows its network toast and starts no
        // prompt.
        assertEquals("네트워크 상태가 좋지 않습니다!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));

        // Opened directly, ZipDown reports the failure on screen and stays open, the existing DATE
        // folder is still the only entry, and the chosen date is unchanged.
        ZipDown down = open(new Intent(main, ZipDown.class));
        assertEquals("다운로드에 실패했습니다", ((TextView) down.findViewById(R.id.text)).getText().toString());
        assertFalse(down.isFinishing());
        assertNull(nextStarted(down));
        assertArrayEquals(new String[] {DATE}, dataRoot().list());
        assertEquals(DATE, GetNewJoobo.mostRecentDate);
    }

    @Test
    public void requiredAppUpdateOpensTheStoreElseItsWebPage() throws Exception {
        // A server whose app version (2) is above the app's versionCode (1).
        Path root = temp.getRoot().toPath();
        // Copies the whole stubs tree and keeps relative paths, so the restarted server serves the
        // same bulletin with only version.txt changed.
        try (Stream<Path> files = Files.walk(new File("stubs").toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = root.resolve(new File("stubs").toPath().relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(root.resolve("server/version.txt"), "2\n".getBytes("UTF-8"));
        // The running server is replaced by one rooted at the copy on a free port, and the proxy
        // property is pointed at it.
        server.stop();
        server = new BulletinServer(root.toFile(), 0);
        server.start();
        System.setProperty("http.proxyPort", "" + server.port());

        // Even with a newer bulletin on the server, the app update comes first.
        Intent update = nextStarted(launch());
        assertEquals(NewDialogFile2.class.getName(), update.getComponent().getClassName());
        NewDialogFile2 prompt = open(update);
        // The neutral button is the one that leads to the store; pressing it also finishes the
        // prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        Intent store = nextStarted(prompt);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalsarix.poongsunga", store.getDataString());
        assertTrue(prompt.isFinishing());

        // No store app: market: does not resolve, a browser takes the web page.
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, an intent that nothing resolves is not started, so the market:
        // intent now has no handler, while the ResolveInfo added below gives the https page a
        // browser.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalsarix.poongsunga"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Reopening the same prompt intent shows a fresh dialog for the second press.
        prompt = open(update);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals(web.getDataString(), nextStarted(prompt).getDataString());
        // Only one activity starts, the web page, and no market: intent comes before it.
        assertNull(nextStarted(prompt));
        assertTrue(prompt.isFinishing());
    }
}
