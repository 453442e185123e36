/*
 * Builds the page list once in onCreate from the files on disk. The ViewPager adapter decodes a
 * page only when the pager asks for that position. The count, create and remove callbacks all
 * share the pages list, which does not change after onCreate.
 */
package com.jalsarix.poongsunga;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * The e-book: the pages of image/<mp_50>/ in the current date folder, 0.jpg, 1.jpg, ... up to the
 * first missing number, swiped page to page. A plain ViewPager stands in for the page-curl
 * renderer, which is not available. A book without pages says so.
 */
public class CurlActivity_Orgbook1 extends AppCompatActivity {
    ArrayList<File> pages = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curlactivity_orgbook1);

        // Both mp_50 and a null mostRecentDate go into the path as text. A folder that does not
        // exist yields no pages.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator
                + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator
                + getIntent().getStringExtra("mp_50");
        // Stops at the first gap: with 0.jpg, 1.jpg, 2.jpg and 4.jpg present, 3 pages are kept and
        // 4.jpg is never shown.
        for (int i = 0; new File(path, i + ".jpg").exists(); i++) {
            pages.add(new File(path, i + ".jpg"));
        }
        if (pages.isEmpty()) {
            ((TextView) findViewById(R.id.message)).setVisibility(View.VISIBLE);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the key and the
                // view are one object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(CurlActivity_Orgbook1.this);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Decodes the whole file each time the page is made. An unreadable file gives a
                // null bitmap and a blank page.
                page.setImageBitmap(BitmapFactory.decodeFile(pages.get(position).getAbsolutePath()));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the view once the pager lets go of that position, so decoded pages do not
                // pile up as the user swipes on.
                container.removeView((View) object);
            }
        });
    }
}
