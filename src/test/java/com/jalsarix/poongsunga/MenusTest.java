/*
 * Drives the launcher GetNewJoobo through its tab fragments and checks, for each menu row or
 * dashboard button, which screen it starts and with which extras. Every test first copies the
 * sample bulletin onto mounted storage through AppTestBase. Some tests then delete or rewrite
 * files in it before launching, so each case runs against a known bulletin. Control goes tap,
 * settle, then nextStarted, which hands back the recorded start intent; where the started screen
 * itself matters, open builds it from that intent. Storage state, the proxy and
 * GetNewJoobo.mostRecentDate are reset in AppTestBase's setup before each test.
 */
package com.jalsarix.poongsunga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TabWidget;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Menu lists, menu buttons, sermon-app sample, readers, push setting, sermon app row. */
public class MenusTest extends AppTestBase {

    /** Taps row pos of the list in the fragment's tab and lets its animation end; returns the row view. */
    private View tapRow(GetNewJoobo main, Class<?> fragment, int pos) throws InterruptedException {
        ListView list = (ListView) openTab(main, fragment).findViewById(R.id.listView);
        // The row comes from the adapter's getView rather than from the list's children, so a row
        // below the visible ones can be tapped as well; the position doubles as the item id.
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, pos);
        // Settling lets the row's animation and any work it starts run to the end, so the start
        // intent is recorded before callers read it.
        settle();
        return row;
    }

    private static String bulletinPath(String rest) {
        // E.g. "image/map.jpg" gives the absolute path of image/map.jpg inside the DATE folder
        // under dataRoot(), which is where loadBulletin copies the sample.
        return new File(new File(dataRoot(), DATE), rest).getAbsolutePath();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        // Checks only that something was started and that its component names the given screen;
        // extras are left to the caller, which still holds the intent.
        assertNotNull("nothing opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachMenuListOpensTheScreenOfItsRow() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        // fragment, row, its title, the screen it opens, the extra that screen reads and its value
        // (Text and Text_sermon without "text" read the bulletin's column / sermon files)
        Object[][] rows = {
                {Tab222.class, 10, "교회위치", ImageViewZoom.class, "path", bulletinPath("image/map.jpg")},
                {Tab222_old.class, 5, "", CurlActivity_Orgbook1.class, "mp_50", "t6"},
                {Tab222_old2.class, 0, "요약설교", CurlActivity_Orgbook1.class, "mp_50", "sermon"},
                {Tab222_2.class, 3, "신앙칼럼", Text.class, "text", null},
                {Tab222_2_new.class, 1, "텍스트설교", Text_sermon.class, "text", null},
                {Tab222_2_old.class, 1, "설교퀴즈", ShowTest.class, "number", "1"},
                {Tab222_2_old2.class, 2, "설교영상", NewYoutubeActivity.class, "videofilename", "sM4rtJuBo01"},
        };
        for (Object[] r : rows) {
            String tab = ((Class<?>) r[0]).getSimpleName();
            // The row title is read first, so a row that moved shows up as a wrong title rather
            // than as a wrong screen.
            assertEquals(tab, r[2], text(tapRow(main, (Class<?>) r[0], (Integer) r[1]), R.id.name_tv));
            Intent started = nextStarted(main);
            assertOpens((Class<?>) r[3], started);
            // A null expected value means the screen is started without that extra; for Text and
            // Text_sermon that is the case in which they read the bulletin's own files.
            assertEquals(tab, r[5], started.getStringExtra((String) r[4]));
            // nextStarted removes the start it returns, so a second non-null start here would mean
            // one tap opened two screens.
            assertNull(tab, nextStarted(main));
        }
        tapRow(main, Tab222.class, 10);
        // The built zoom screen's title is the longer heading rather than the row's text.
        assertEquals("교회위치 안내", open(nextStarted(main)).getTitle().toString());
    }

    @Test
    public void withoutTheBookAndTextMarkersTheVideoRowStillPlaysTheVideo() throws Exception {
        File menu = new File(loadBulletin(), "image/menu");
        // Both deletes must succeed, so the test fails at once if the sample lacks either marker
        // file instead of passing without removing a row.
        assertTrue(new File(menu, "sbook.txt").delete() && new File(menu, "stext.txt").delete());
        GetNewJoobo main = launch();
        // Tab222 finds a row's screen by its title, so the rows that moved up keep their screens.
        assertEquals(11, ((ListView) openTab(main, Tab222.class).findViewById(R.id.listView)).getCount());
        assertEquals("영상설교", text(tapRow(main, Tab222.class, 0), R.id.name_tv));
        assertEquals("sM4rtJuBo01", nextStarted(main).getStringExtra("videofilename"));
    }

    @Test
    public void menuButtonsShowTheirLabelsAndOpenTheirScreens() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        // The Tab41 pair reads subject labels from image/menu2 and the TabMenu2 pair reads
        // menutitle labels from img/menu2; the fifth and sixth labels are the same in both sets.
        String[] subject = {"교회 소개", "예배 안내", "교회학교", "오시는 길", "교회전화", "관리자메뉴"};
        String[] menutitle = {"섬기는 사람들", "부서 안내", "행사 일정", "차량 운행", "교회전화", "관리자메뉴"};
        Object[][] menus = {
                {Tab41.class, subject, "image/menu2"},
                {Tab41_2.class, subject, "image/menu2"},
                {TabMenu2.class, menutitle, "img/menu2"},
                {TabMenu2_2.class, menutitle, "img/menu2"},
        };
        int[] buttons = {R.id.btndash1, R.id.btndash2, R.id.btndash3, R.id.btndash4, R.id.btndash5, R.id.btndash6};
        for (Object[] m : menus) {
            String tab = ((Class<?>) m[0]).getSimpleName();
            String[] labels = (String[]) m[1];
            View view = openTab(main, (Class<?>) m[0]);
            for (int i = 0; i < buttons.length; i++) {
                Button button = (Button) view.findViewById(buttons[i]);
                assertEquals(tab, labels[i], button.getText().toString());
                button.performClick();
                settle();
                Intent started = nextStarted(main);
                // The first four buttons open pictures: button i opens menu(i+1).jpg in the tab's
                // folder, e.g. i = 0 gives image/menu2/menu1.jpg for Tab41, with the label passed
                // as name. The fifth opens the phone list and the sixth the admin screen.
                if (i < 4) {
                    assertOpens(ImageViewZoom.class, started);
                    assertEquals(tab, bulletinPath(m[2] + "/menu" + (i + 1) + ".jpg"), started.getStringExtra("path"));
                    assertEquals(tab, labels[i], started.getStringExtra("name"));
                } else {
                    assertOpens(i == 4 ? StaffList.class : Frontpush.class, started);
                }
            }
        }
        openTab(main, Tab41.class).findViewById(R.id.btndash1).performClick();
        settle();
        // One picture screen is built to check that the name extra becomes its title and that the
        // picture is found and shown.
        Activity picture = open(nextStarted(main));
        assertEquals("교회 소개", picture.getTitle().toString());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void menuButtonsWithAShortLabelFileOrNoStorageStillOpenTheirScreens() throws Exception {
        File bulletin = loadBulletin();
        // subject.txt now holds two '#'-separated fields instead of six, and menutitle.txt holds
        // none.
        Files.write(new File(bulletin, "image/menu2/subject.txt").toPath(), "교회 소개#예배 안내".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(bulletin, "img/menu2/menutitle.txt").toPath(), new byte[0]);
        for (boolean mounted : new boolean[] {true, false}) {
            // The removed state is set before the second launch and stays until the next test's
            // setup resets it.
            if (!mounted) ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            GetNewJoobo main = launch();
            // Reading this start consumes it, so the button's start below is the next one
            // recorded.
            if (!mounted) assertOpens(NewDialogFile.class, nextStarted(main)); // no bulletin found
            for (Class<?> menu : new Class<?>[] {Tab41.class, Tab41_2.class, TabMenu2.class, TabMenu2_2.class}) {
                String tab = menu.getSimpleName();
                View view = openTab(main, menu);
                // Only the labels the file holds a field for are shown; the others stay empty.
                assertEquals(tab, mounted && tab.startsWith("Tab41") ? "예배 안내" : "", text(view, R.id.btndash2));
                // The third button has no label in either case, as both files stop before its
                // field.
                assertEquals(tab, "", text(view, R.id.btndash3));
                view.findViewById(R.id.btndash3).performClick();
                settle();
                Intent started = nextStarted(main);
                assertOpens(ImageViewZoom.class, started);
                // Building the picture screen checks that it still starts with no label and,
                // without storage, no picture.
                open(started);
            }
        }
    }

    @Test
    public void sermonAppSampleOpensEachTabOnItsScreenAndAsksBeforeClosing() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        // Selecting the Tab2222 tab on its own starts NewMenu, with no row or button tapped.
        openTab(main, Tab2222.class);
        Intent menuIntent = nextStarted(main);
        assertOpens(NewMenu.class, menuIntent);
        NewMenu menu = open(menuIntent);
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};
        String[] labels = {"설교앱북", "설교동영상", "설교퀴즈", "요약설교", "교회소개"};
        String[] shown = {"3 pages", "https://www.youtube.com/embed/sM4rtJuBo01",
                "예수님께서 보리떡 다섯 개와 물고기 두 마리로 먹이신 남자는 몇 명입니까?", "오병이어의 기적", "교회 안내"};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = nextStarted(menu);
            assertOpens(TabHostActivity1.class, started);
            // Button i sends tabNum i as a string, e.g. the third button sends "2" and the host
            // opens on tab 2.
            assertEquals("" + i, started.getStringExtra("tabNum"));
            TabHostActivity1 host = open(started);
            TabWidget tabs = host.tabHost.getTabWidget();
            assertEquals(i, host.tabHost.getCurrentTab());
            assertEquals(labels[i], text(tabs.getChildTabViewAt(i), android.R.id.title));
            // The tab's activity comes from the LocalActivityManager, which AppTestBase's shadow
            // makes build and keep the embedded activity.
            assertEquals(labels[i], shown[i], shownBy(host.getLocalActivityManager().getCurrentActivity()));
        }
        menu.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("종료하시겠습니까?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The negative button closes the dialog and leaves the menu running.
        assertFalse(ask.isShowing() || menu.isFinishing());
        menu.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A second back press shows a new dialog, and only its positive button finishes the menu.
        assertTrue(menu.isFinishing());
    }

    /** What a tab's screen shows first: its pages, its video, its question or its title. */
    private static String shownBy(Activity a) {
        // Checks the screen type in order and falls back to the title, so a book with three pages
        // gives "3 pages" and the last tab gives its title.
        if (a instanceof CurlActivity_Orgbook1)
            return ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount() + " pages";
        if (a instanceof NewYoutubeActivity)
            return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        if (a instanceof ShowTest)
            return text(a.getWindow().getDecorView(), R.id.title);
        return a.getTitle().toString();
    }

    @Test
    public void columnAndTextSermonReadersShowTheirTexts() throws Exception {
        // Without the e-book folder the sermon-summary row offers the text sermon.
        File book = new File(loadBulletin(), "image/sermon/image");
        // File.delete on a folder succeeds only when the folder is empty, so this passes only if
        // 0.jpg was the folder's one file.
        assertTrue(new File(book, "0.jpg").delete() && book.delete());
        GetNewJoobo main = launch();
        assertEquals("신앙칼럼", text(tapRow(main, Tab222.class, 5), R.id.name_tv));
        Activity column = open(nextStarted(main));
        assertEquals("한 해를 보내며", column.getTitle().toString());
        assertEquals("올 한 해도 우리를 지켜 주신 하나님께 감사드립니다.\n기쁜 날도 힘든 날도 있었지만 주님은 하루도 우리를 떠나지 않으셨습니다.\n"
                + "새해에도 감사로 첫걸음을 내딛는 성도가 됩시다.", text(column.getWindow().getDecorView(), R.id.text));

        // With the e-book folder gone, the first Tab222_2_old2 row starts Text_sermon instead of
        // the e-book screen that the full bulletin gives.
        View row = tapRow(main, Tab222_2_old2.class, 0);
        assertEquals("지난주일 요약설교입니다.", text(row, R.id.phone_tv));
        Intent started = nextStarted(main);
        assertOpens(Text_sermon.class, started);
        Activity sermon = open(started);
        assertEquals("오병이어의 기적", sermon.getTitle().toString());
        assertTrue(text(sermon.getWindow().getDecorView(), R.id.text).startsWith("본문: 요한복음 6장 1-15절\n\n1. 한 아이가"));

        // A title without its closing '#' keeps its last character; an empty one gives an empty title.
        Files.write(Paths.get(bulletinPath("column/title.txt")), "한 해를 보내며\n".getBytes("UTF-8"));
        Files.write(Paths.get(bulletinPath("sermon/title.txt")), new byte[0]);
        // The rows are tapped again on the same launcher, so the new titles show that the readers
        // read the rewritten files when they open.
        tapRow(main, Tab222.class, 5);
        assertEquals("한 해를 보내며", open(nextStarted(main)).getTitle().toString());
        tapRow(main, Tab222_2_old2.class, 0);
        assertEquals("", open(nextStarted(main)).getTitle().toString());
    }

    @Test
    public void pushSettingSwitchSubscribesAndUnsubscribesTopicPoongsunga() throws Exception {
        // Unsubscribing first fixes the starting state, so the first click must turn the
        // subscription on whatever earlier tests left.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("poongsunga");
        loadBulletin();
        GetNewJoobo main = launch();
        shadowOf(main).clickMenuItem(R.id.push_setting);
        Activity setting = open(nextStarted(main));
        assertEquals("푸시알림 설정", setting.getTitle().toString());
        Switch s = (Switch) setting.findViewById(R.id.pushswitch);
        // Each click flips the switch, and the subscription follows it with no settle in between.
        s.performClick();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("poongsunga"));
        s.performClick();
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("poongsunga"));
    }

    @Test
    public void sermonAppRowLaunchesTheAppOrElseItsStorePage() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        // Not installed: the store app's market: link.
        assertEquals("설교앱", text(tapRow(main, Tab222_2.class, 4), R.id.name_tv));
        // Robolectric records this start without resolving it, so the first choice, the market:
        // link, is what is seen.
        assertEquals("market://details?id=com.example.sermonapp", nextStarted(main).getDataString());

        // No store app either: the web store page, which a browser opens.
        PackageManager pm = main.getPackageManager();
        // From here on a start that no registered activity handles fails, so the market: link no
        // longer goes through and only the browser's http filter matches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        tapRow(main, Tab222_2.class, 4);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.sermonapp", nextStarted(main).getDataString());

        // Installed: the app itself.
        ComponentName app = new ComponentName("com.example.sermonapp", "com.example.sermonapp.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        // Installing the package and giving it a launcher activity makes the row start that app
        // instead of either store link.
        shadowOf(pm).installPackage(info);
        shadowOf(pm).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(app, launcher);
        tapRow(main, Tab222_2.class, 4);
        Intent started = nextStarted(main);
        assertEquals(app, started.getComponent());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
    }
}
