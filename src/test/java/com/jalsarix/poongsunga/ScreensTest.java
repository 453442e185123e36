/*
 * Opens the image viewer, e-book, sermon video, phone list and admin push screens from their menu
 * buttons and rows, then checks what each shows and does. Each test copies the sample bulletin,
 * launches, taps and settles, then builds the started screen from its intent. A hand-built touch
 * sequence drives the viewer's pinch zoom. One test deletes bulletin files to check the messages
 * shown when content is missing, and the admin test reaches the stub server through the proxy
 * settings AppTestBase sets.
 */
package com.jalsarix.poongsunga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Image viewer, e-book, sermon video, phone list, admin push, opened from their menus. */
public class ScreensTest extends AppTestBase {

    /** Taps a Tab222 row as a user would (the row view plays its animation, which opens the screen). */
    private static void tapRow(View tab, int position) {
        ListView list = (ListView) tab.findViewById(R.id.listView);
        // The child index is the position less the first visible one, so the row must be on
        // screen, or getChildAt gives null. Unlike MenusTest's helper this one does not settle, so
        // callers do.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, position);
    }

    @Test
    public void imageViewerShowsTheMenuPictureAndPinchZooms() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        openTab(main, Tab41.class).findViewById(R.id.btndash1).performClick();
        settle();
        Intent intent = nextStarted(main);
        assertTrue(intent.getStringExtra("path").endsWith(DATE + "/image/menu2/menu1.jpg"));
        ImageViewZoom zoom = open(intent);
        assertEquals("교회 소개", zoom.getTitle().toString());
        ImageView image = (ImageView) zoom.findViewById(R.id.image);
        // The shown bitmap is 120 pixels wide, the width the test expects of the sample picture.
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Copied, so the comparison below is against the matrix as it was before any touch.
        Matrix fitted = new Matrix(image.getImageMatrix());
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // The second finger goes down as pointer index 1, shifted into the action's pointer-index
        // bits.
        image.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // Ten moves widen the finger gap from 120 to 300 pixels in steps of 20.
        for (int span = 120; span <= 300; span += 20) {
            image.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, span));
        }
        assertNotEquals(fitted, image.getImageMatrix());
    }

    /** A two-finger event: fingers at x = 100 and x = 100 + span, same height. */
    private static MotionEvent pinch(long downTime, int action, int span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            // Finger 0 sits at x = 100 and finger 1 at 100 + span, e.g. span 300 puts it at x =
            // 400.
            coords[i].x = 100 + i * span;
            coords[i].y = 200;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event time grows with span, so each move comes after the one before; the trailing
        // values are meta state, buttons, x and y precision, device, edge flags, source and flags.
        return MotionEvent.obtain(downTime, downTime + span, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void eBookRowOpensTheSermonBookWithItsThreePages() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        tapRow(openTab(main, Tab222.class), 0);
        settle();
        Intent intent = nextStarted(main);
        assertEquals("sermon", intent.getStringExtra("mp_50"));
        CurlActivity_Orgbook1 book = open(intent);
        ViewPager pager = (ViewPager) book.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The message view stays hidden while the book has pages.
        assertEquals(View.GONE, book.findViewById(R.id.message).getVisibility());
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        settle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void videoRowPlaysTheSermonVideo() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        tapRow(openTab(main, Tab222.class), 2);
        settle();
        NewYoutubeActivity video = open(nextStarted(main));
        WebView webView = (WebView) video.findViewById(R.id.webview);
        // The video id reaches the WebView as part of an embed page URL.
        assertEquals("https://www.youtube.com/embed/sM4rtJuBo01", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void phoneButtonListsTheNumbersAndDials() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        openTab(main, Tab41.class).findViewById(R.id.btndash5).performClick();
        settle();
        StaffList staff = open(nextStarted(main));
        ListView list = (ListView) staff.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        // Row text joins the name and number with two spaces, while the dial intent below carries
        // only the number.
        assertEquals("교회 사무실  02-123-4567", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("관리실  010-1234-5678", list.getAdapter().getItem(3));
        shadowOf(list).performItemClick(0);
        Intent dial = nextStarted(staff);
        // Tapping entry 0 opens the dialler with that number rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-123-4567", dial.getDataString());
    }

    @Test
    public void missingPictureBookAndPhoneListSaySo() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a phone
        File bulletin = loadBulletin();
        // Delete results are not checked; the assertions below show the effect of the files being
        // gone.
        new File(bulletin, "image/menu2/menu1.jpg").delete();
        for (int i = 0; i < 3; i++) new File(bulletin, "image/sermon/" + i + ".jpg").delete();
        new File(bulletin, "tel/title.txt").delete();
        new File(bulletin, "tel/text.txt").delete();
        GetNewJoobo main = launch();

        View tab41 = openTab(main, Tab41.class);
        tab41.findViewById(R.id.btndash1).performClick();
        settle();
        ImageViewZoom zoom = open(nextStarted(main));
        // A missing picture hides the image and shows the message instead.
        assertEquals(View.GONE, zoom.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.message).getVisibility());

        tab41.findViewById(R.id.btndash5).performClick();
        settle();
        StaffList staff = open(nextStarted(main));
        assertEquals(0, ((ListView) staff.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, staff.findViewById(R.id.message).getVisibility());

        tapRow(openTab(main, Tab222.class), 0);
        settle();
        CurlActivity_Orgbook1 book = open(nextStarted(main));
        // With no page pictures the book has zero pages and shows its message.
        assertEquals(0, ((ViewPager) book.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, book.findViewById(R.id.message).getVisibility());
    }

    @Test
    public void adminMenuSendsTheNoticeAndShowsTheAnswer() throws Exception {
        loadBulletin();
        GetNewJoobo main = launch();
        openTab(main, Tab41.class).findViewById(R.id.btndash6).performClick();
        settle();
        Frontpush push = open(nextStarted(main));
        ((EditText) push.findViewById(R.id.notice)).setText("오늘 저녁 7시 기도회");
        push.findViewById(R.id.send).performClick();
        settle();
        // The server recorded one notice, sent to the topic poongsunga with the typed text.
        assertEquals("[poongsunga: 오늘 저녁 7시 기도회]", server.notices().toString());
        TextView result = (TextView) push.findViewById(R.id.result);
        assertEquals("오늘 저녁 7시 기도회", result.getText().toString());

        // Only this property changes; the next test's setup sets it back to the server's port.
        System.setProperty("http.proxyPort", "1"); // no server there (a stopped stub keeps its idle connection 30 s)
        push.findViewById(R.id.send).performClick();
        settle();
        // A failed send replaces the earlier answer with the failure message.
        assertEquals("전송에 실패했습니다", result.getText().toString());
    }
}
