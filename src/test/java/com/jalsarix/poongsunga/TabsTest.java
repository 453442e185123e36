/*
 * Checks each bulletin tab of the launcher GetNewJoobo against the sample bulletin and the stub
 * server. The tabs cover the worship order list with its service spinner, the church news and
 * meetings lists fed by JSON from the server, and the text tabs for news, offerings and the
 * column. Tests load the bulletin, launch, open a tab's fragment view, and then either read rows
 * bound through the list's own adapter or deliver real touch events and read the activity started
 * next. Several tests break the input on purpose, with deleted files, oversized entry lists or a
 * silent or replaced server, and check that tabs stay empty or show the network toast instead of
 * crashing. Tests that call serve do so before launching, so the tabs' requests reach the
 * restarted server.
 */
package com.jalsarix.poongsunga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.BulletinServer;

/** The launcher's bulletin tabs (worship order, server lists, news, offering, column). */
public class TabsTest extends AppTestBase {

    /**
     * The four picture slots of a text tab, in order; slot i opens the picture numbered i + 1
     * under the tab's image folder.
     */
    private static final int[] TITLE_IMAGES = {R.id.titleImage, R.id.titleImage2, R.id.titleImage3, R.id.titleImage4};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void worshipOrderRowsOpenPicturesAndTexts() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        View tab = openTab(main, Tab1_New4_old.class);
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.recycler_view);
        Spinner spinner = (Spinner) tab.findViewById(R.id.spinner);

        // The spinner starts on the 주일오후예배 service, whose seven rows begin with a centred title
        // row followed by rows that have left and right texts.
        assertEquals("주일오후예배", spinner.getSelectedItem().toString());
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("주일 오후 찬양예배 (오후 2시, 교육관)", rowText(rows, 0, R.id.centerText));
        assertEquals("찬양", rowText(rows, 1, R.id.leftText));
        assertEquals("청년부 찬양팀", rowText(rows, 1, R.id.rightText));

        // Row 1 is a picture row: tapping it starts ImageViewZoom with the path of that row's jpg
        // under the worship folder, and the zoom screen takes the row's name as its title.
        tap(rows, 1);
        Intent picture = nextStarted(main);
        assertEquals(ImageViewZoom.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("path").endsWith(DATE + "/worship/5.jpg"));
        ImageViewZoom zoom = open(picture);
        assertEquals("찬양과 경배", ((Toolbar) zoom.findViewById(R.id.toolbar)).getTitle());
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.image).getVisibility());

        tap(rows, 4); // action 0: nothing opens
        assertNull(nextStarted(main));

        // Spinner position 3 is the Wednesday service with six rows; its row 3 opens the Text
        // screen instead of a picture.
        spinner.setSelection(3);
        settle();
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("수요예배 (수요일 저녁 7시 30분, 본당)", rowText(rows, 0, R.id.centerText));
        tap(rows, 3);
        Intent text = nextStarted(main);
        // The text extra keeps '$' where a line breaks, and the Text screen turns each '$' into a
        // newline.
        assertEquals("여호와는 나의 목자시니$내게 부족함이 없으리로다", text.getStringExtra("text"));
        Text reader = open(text);
        assertEquals("시편 23편", ((Toolbar) reader.findViewById(R.id.toolbar)).getTitle());
        assertEquals("여호와는 나의 목자시니\n내게 부족함이 없으리로다", text(reader.getWindow().getDecorView(), R.id.text));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-xhdpi")
    public void worshipColumnsFitTheScreenAtItsDensity() throws Exception {
        loadBulletin();
        RecyclerView rows = (RecyclerView) openTab(launch(), Tab1_New4_old.class).findViewById(R.id.recycler_view);
        // 320 dp at density 2 are 640 px: a title row takes them all, a centre column 41.5 %
        // (132 dp), an empty centre 10 % (32 dp).
        assertEquals(640, row(rows, 0).findViewById(R.id.centerText).getLayoutParams().width);
        // 41.5 % of 320 dp is 132.8 dp, cut to 132 dp and doubled for density 2 gives 264 px, not
        // 41.5 % of 640 px (265.6), so the width is worked out in dp first.
        assertEquals(264, row(rows, 1).findViewById(R.id.centerText).getLayoutParams().width);
        assertEquals(64, row(rows, 2).findViewById(R.id.centerText).getLayoutParams().width);
    }

    @Test
    public void worshipServiceWithAMissingListSaysSoAndOthersStillOpen() throws Exception {
        // Removing this list file breaks the service shown first: its list gets no adapter and the
        // network toast appears, while the service at position 3 still loads its six rows.
        new File(loadBulletin(), "worship/3_image.txt").delete();
        View tab = openTab(launch(), Tab1_New4_old.class);
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.recycler_view);
        assertEquals("네트워크 상태가 좋지 않습니다!", ShadowToast.getTextOfLatestToast());
        assertNull(rows.getAdapter());
        ((Spinner) tab.findViewById(R.id.spinner)).setSelection(3);
        settle();
        assertEquals(6, rows.getAdapter().getItemCount());
    }

    @Test
    public void churchNewsTabListsTheServersNewsForTheBulletinDate() throws Exception {
        loadBulletin();
        View tab = openTab(launch(), Tab2_New.class);
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.recycler_view);
        assertEquals("교회소식", text(tab, R.id.tit));
        // Rows come from the server for the bulletin date; row 0's picture is the app's own church
        // drawable, and row 3 has no picture at all.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("성탄감사예배에 함께해 주신 모든 성도님께 감사드립니다.", rowText(rows, 0, R.id.title));
        assertEquals("새해 교회학교 교사 임명식이 다음 주일 2부 예배 때 있습니다.", rowText(rows, 3, R.id.title));
        assertEquals(R.drawable.church, shadowOf(rowPicture(rows, 0)).getCreatedFromResId());
        assertNull(rowPicture(rows, 3));
    }

    @Test
    public void meetingsTabListsTheServersMeetings() throws Exception {
        loadBulletin();
        View tab = openTab(launch(), Tab5_New.class);
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.recycler_view);
        assertEquals("모임안내", text(tab, R.id.tit));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("청년부 신년 수련회 (1월 4일~5일)", rowText(rows, 0, R.id.title));
        assertEquals("권사회 월례 기도회", rowText(rows, 4, R.id.title));
        // No mp49: the picture that its date names, from the web (the served one is 96 px square).
        Bitmap fallback = ((BitmapDrawable) rowPicture(rows, 2)).getBitmap();
        assertEquals(96, fallback.getWidth());
        assertEquals(96, fallback.getHeight());
    }

    @Test
    public void newsTabsShowTitlesTextsAndZoomablePictures() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        String news = "12월 31일(월) 밤 11시 본당에서 송구영신예배를 드립니다.\n예배 후 친교실에서 떡국을 나눕니다.";
        String news2 = "박소망 성도 가정(3교구)이 등록하셨습니다.";
        // Each entry holds the fragment, the image folder its pictures come from, and the expected
        // first title and text; two fragments share each folder.
        Object[][] tabs = {
                {Text_news.class, "news_image", "송구영신예배 안내", news},
                {Text_news_2.class, "news_image", "송구영신예배 안내", news},
                {Text_news2.class, "news2_image", "새가족 환영", news2},
                {Tab_as_Text4.class, "news2_image", "새가족 환영", news2}};
        for (Object[] t : tabs) {
            View tab = openTab(main, (Class<?>) t[0]);
            assertEquals(t[2], text(tab, R.id.title1));
            assertEquals(t[3], text(tab, R.id.text1));
            // Blocks beyond the entries present are hidden, so the fourth block shows and the
            // fifth does not.
            assertEquals(View.VISIBLE, tab.findViewById(R.id.fourthTitle).getVisibility());
            assertEquals(View.GONE, tab.findViewById(R.id.fifthTitle).getVisibility());
            for (int i = 0; i < 4; i++) {
                ImageView picture = (ImageView) tab.findViewById(TITLE_IMAGES[i]);
                assertEquals(View.VISIBLE, picture.getVisibility());
                assertNotNull(picture.getDrawable());
                // A touch at (1, 1) inside a picture opens it; each picture opens its own numbered
                // jpg, and every one is named 특별광고.
                touch(picture, 1, 1);
                Intent zoom = nextStarted(main);
                assertTrue(zoom.getStringExtra("path").endsWith(DATE + "/image/" + t[1] + "/" + (i + 1) + ".jpg"));
                assertEquals("특별광고", zoom.getStringExtra("name"));
            }
        }
    }

    @Test
    public void offeringTabsListTheOfferings() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        // Both offering fragments read the same offer files, so one set of checks covers both,
        // including entries that keep their inner newlines.
        for (Class<?> fragment : new Class<?>[] {Text_offer.class, Text_offer_2.class}) {
            View tab = openTab(main, fragment);
            assertNotNull(((ImageView) tab.findViewById(R.id.titleImage)).getDrawable());
            assertEquals("십일조", text(tab, R.id.title1));
            assertEquals("김성실 박온유 이충성 최화평", text(tab, R.id.text1));
            assertEquals("선교헌금", text(tab, R.id.title4));
            assertEquals("2교구 1구역\n3교구 2구역", text(tab, R.id.text4));
            assertEquals(View.GONE, tab.findViewById(R.id.fifthTitle).getVisibility());
        }
    }

    @Test
    public void columnTabShowsTheColumnUnderItsPicture() throws Exception {
        loadBulletin();
        View tab = openTab(launch(), Tab_as_Text3.class);
        assertNotNull(((ImageView) tab.findViewById(R.id.titleImage)).getDrawable());
        assertEquals("한 해를 보내며", text(tab, R.id.title1));
        assertTrue(text(tab, R.id.text1).startsWith("올 한 해도 우리를 지켜 주신 하나님께 감사드립니다.\n"));
        // With the sample column, the second block stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.secondTitle).getVisibility());
    }

    @Test
    public void entriesBeyondTheTabsRowsAreLeftOut() throws Exception {
        File bulletin = loadBulletin();
        String entries = "";
        // Builds 31 '#'-separated entries numbered 1 to 31; the text tabs have 30 blocks, so the
        // last block reads 30 and entry 31 is dropped instead of crashing.
        for (int i = 1; i <= 31; i++) entries += i + "#";
        for (String folder : new String[] {"news", "news2", "offer", "column"}) {
            Files.write(new File(bulletin, folder + "/title.txt").toPath(), entries.getBytes());
            Files.write(new File(bulletin, folder + "/text.txt").toPath(), entries.getBytes());
        }
        GetNewJoobo main = launch();
        for (Class<?> fragment : new Class<?>[] {Tab_as_Text4.class, Text_news.class, Text_news_2.class,
                Text_news2.class, Text_offer.class, Text_offer_2.class}) {
            View tab = openTab(main, fragment);
            assertEquals("30", text(tab, R.id.title30));
            assertEquals("30", text(tab, R.id.text30));
        }
        // The column tab has only eight blocks, so its last block reads 8 and the rest of the
        // entries are dropped.
        View column = openTab(main, Tab_as_Text3.class);
        assertEquals("8", text(column, R.id.title8));
        assertEquals("8", text(column, R.id.text8));
    }

    @Test
    public void missingFilesAndNoServerLeaveTabsEmptyWithoutCrashing() throws Exception {
        File bulletin = loadBulletin();
        // Deletes one worship list, the news title and text files with the first news picture, and
        // the offer title and text files.
        new File(bulletin, "worship/3.txt").delete();
        for (String f : new String[] {"news/title.txt", "news/text.txt", "image/news_image/title1.jpg",
                "offer/title.txt", "offer/text.txt"}) {
            new File(bulletin, f).delete();
        }
        GetNewJoobo main = launch(); // the worship tab shows first

        View worship = openTab(main, Tab1_New4_old.class);
        assertEquals("네트워크 상태가 좋지 않습니다!", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) worship.findViewById(R.id.recycler_view)).getAdapter());

        System.setProperty("http.proxyPort", "1"); // from here on the server does not answer
        View news = openTab(main, Text_news.class);
        // Without the news title and text files the first block is hidden, and the first picture
        // hides with its deleted jpg while the second still shows.
        assertEquals(View.GONE, news.findViewById(R.id.firstTitle).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.titleImage).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.titleImage2).getVisibility());
        assertEquals(View.GONE, openTab(main, Text_offer_2.class).findViewById(R.id.firstTitle).getVisibility());

        View churchNews = openTab(main, Tab2_New.class);
        // Even with no answer from the server, the news list gets an adapter that has no rows.
        assertEquals(0, ((RecyclerView) churchNews.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Clearing the toasts shows that the meetings tab raises its own toast, not one left over
        // from earlier tabs.
        ShadowToast.reset();
        View meetings = openTab(main, Tab5_New.class);
        assertEquals("네트워크 상태가 좋지 않습니다!", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) meetings.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void serverRowsWithoutPictureShowNoneOnAHolderThatShowedOne() throws Exception {
        // Meetings rows name pictures under mp49 and news rows under thumbnail; 'church' gives a
        // picture and 'no' does not, and news row c has no thumbnail key.
        serve("[{\"name\": \"a\", \"mp49\": \"church\"}, {\"name\": \"b\", \"mp49\": \"no\"}]",
                "[{\"name\": \"a\", \"thumbnail\": \"church\"}, {\"name\": \"b\", \"thumbnail\": \"no\"}, {\"name\": \"c\"}]");
        loadBulletin();
        GetNewJoobo main = launch();
        for (Class<?> fragment : new Class<?>[] {Tab2_New.class, Tab5_New.class}) {
            RecyclerView rows = (RecyclerView) openTab(main, fragment).findViewById(R.id.recycler_view);
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(holder, 0);
            settle();
            // Binding row 0 and letting its load finish, then rebinding the same holder to row 1,
            // checks that the holder drops the picture it was showing.
            adapter.bindViewHolder(holder, 1); // the list reuses the row's holder, as on scrolling
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.thumbnail).getVisibility());
            // Only the news list has a third row to check.
            if (fragment != Tab2_New.class) continue;
            adapter.bindViewHolder(holder, 0);
            settle();
            adapter.bindViewHolder(holder, 2); // a news row with no thumbnail at all
            assertNull(((ImageView) holder.itemView.findViewById(R.id.thumbnail)).getDrawable());
            assertNull(((ImageView) holder.itemView.findViewById(R.id.image)).getDrawable());
        }
    }

    @Test
    public void meetingsTabSaysSoWhenTheServerSendsNoList() throws Exception {
        // The meetings body is not JSON, so that list gets no adapter and the toast shows; the
        // news body is an empty array.
        serve("<html>busy</html>", "[]");
        loadBulletin();
        View tab = openTab(launch(), Tab5_New.class);
        assertEquals("네트워크 상태가 좋지 않습니다!", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) tab.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void leavingTheAppBeforeItsListsLoadDoesNotCrash() throws Exception {
        loadBulletin();
        // Built by hand instead of with launch so the controller can pause, stop and destroy it
        // later.
        ActivityController<GetNewJoobo> app = Robolectric.buildActivity(GetNewJoobo.class).setup();
        ((FragmentTabHost) app.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag(Tab5_New.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle(); // both tabs' loads wait in the background
        System.setProperty("http.proxyPort", "1"); // the meetings download fails
        // The activity is torn down while both loads are still pending; the test passes only if
        // settling afterwards throws nothing.
        app.pause().stop().destroy();
        settle();
    }

    /** Restarts the stub server with the given meetings (getJSON.php) and news (getJSON4.php) bodies. */
    private void serve(String meetings, String news) throws Exception {
        // Builds a minimal server tree: an empty bulletin folder for DATE, version 1, the meetings
        // body and the news body for DATE.
        File root = temp.getRoot();
        new File(root, "bulletin/" + DATE).mkdirs();
        new File(root, "server/getJSON4").mkdirs();
        Files.write(new File(root, "server/version.txt").toPath(), "1".getBytes("UTF-8"));
        Files.write(new File(root, "server/getJSON.json").toPath(), meetings.getBytes("UTF-8"));
        Files.write(new File(root, "server/getJSON4/" + DATE + ".json").toPath(), news.getBytes("UTF-8"));
        // The running server is replaced by one on a free port, and the proxy property is pointed
        // at it so later requests get these bodies.
        server.stop();
        server = new BulletinServer(root, 0);
        server.start();
        System.setProperty("http.proxyPort", "" + server.port());
    }

    /** A row's view, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Each call creates a new holder of the position's view type and binds it outside the
        // list's layout, so the returned view is new and shared with nothing on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The picture a row shows once its adapter's image loads have finished. */
    private Drawable rowPicture(RecyclerView list, int position) throws InterruptedException {
        ImageView picture = (ImageView) row(list, position).findViewById(R.id.thumbnail);
        // Picasso shows a finished load as its PicassoDrawable; placeholders and errors are plain.
        for (int i = 0; i < 20 && picture.getDrawable() != null
                && !picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            settle();
        }
        return picture.getDrawable();
    }

    /** A finger tap on a list row, delivered to the list as the system does. */
    private void tap(RecyclerView list, int position) throws InterruptedException {
        // The row must already be laid out, because findViewByPosition returns null for a position
        // the layout manager has not placed.
        View row = list.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the list, so the row's centre is in the list's coordinates
        // and the list routes the event to the row as it would a real tap.
        touch(list, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, both with down time t, make one press
        // that the view treats as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
