/*
 * Shows a news tab built from files stored on external storage, under a folder named by
 * GetNewJoobo.mostRecentDate. onCreateView inflates the layout and shows up to four header images
 * whose files exist. It then gathers thirty row containers, thirty title views and thirty body
 * views into three lists that share the same index, and starts ReadFile2. ReadFile2 reads
 * title.txt and text.txt off the main thread and splits each on '#' into titleList and textList;
 * onPostExecute then writes entry i into row i. Tapping a header image opens ImageViewZoom on the
 * matching full-size picture through one of the four showAlert methods.
 */
package com.jalsarix.poongsunga;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class Text_news extends Fragment {
    /**
     * Title views for rows 1 to 30. Index i here matches index i of relativeLayouts and textViews,
     * and onPostExecute relies on that match.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Row containers; onPostExecute makes one visible for each title entry that arrives.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Body views; onPostExecute makes one visible for each text entry, counted separately from the
     * titles.
     */
    ArrayList<TextView> textViews;
    /**
     * Written by ReadFile2 on a background thread and read in onPostExecute on the main thread. It
     * stays null if title.txt cannot be read.
     */
    String[] titleList;
    /**
     * Stays null if either file fails, because text.txt is only read after title.txt has been read
     * without error.
     */
    String[] textList;
    private View view;
    /**
     * Holds the title1.jpg thumbnail after onCreateView; showAlert repoints it at the full-size
     * 1.jpg.
     */
    File imgFile;
    /**
     * Thumbnail fields for title2.jpg to title4.jpg, checked and decoded once in onCreateView.
     */
    File imgFile2;
    File imgFile3;
    File imgFile4;
    /**
     * Full-size picture fields, set by showAlert2 to showAlert4 just before the viewer is
     * launched.
     */
    File imgFile22;
    File imgFile33;
    File imgFile44;
    AlertDialog alert;
    Bitmap myBitmap;
    String Save_Path;

    public Text_news() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.tab_news, container, false);
        // Each thumbnail path is external storage, then Android/data, then the app's package
        // folder, then mostRecentDate, then image/news_image/titleN.jpg. If mostRecentDate is
        // null, string concatenation inserts the text "null" and the file is simply not found.
        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title1.jpg");
        imgFile2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title2.jpg");
        imgFile3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title3.jpg");
        imgFile4 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title4.jpg");
        // The three lists are created anew each time the view is built, so a rebuilt view never
        // keeps entries that point at the old view's widgets.
        titleTextViews = new ArrayList<>();
        // The image is only made visible and given a touch listener when its thumbnail exists.
        // Otherwise it keeps whatever visibility the layout gives it.
        if (imgFile.exists()) {
            ImageView movieImage = (ImageView) view.findViewById(R.id.titleImage);
            // decodeFile returns null for a file it cannot decode. The view then shows no picture
            // but is still made visible and still reacts to taps.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            movieImage.setImageBitmap(myBitmap);
            movieImage.setVisibility(View.VISIBLE);
            // Returning true consumes every event of the gesture, which is what lets ACTION_UP
            // arrive. The viewer therefore opens once per tap, when the finger lifts.
            movieImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Text_news.this.showAlert();
                    }
                    return true;
                }
            });
        }

        // Same steps as the first image, bound to titleImage2 and showAlert2.
        if (imgFile2.exists()) {
            ImageView movieImage = (ImageView) view.findViewById(R.id.titleImage2);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
            movieImage.setImageBitmap(myBitmap);
            movieImage.setVisibility(View.VISIBLE);
            movieImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Text_news.this.showAlert2();
                    }
                    return true;
                }
            });
        }

        // Same steps, bound to titleImage3 and showAlert3.
        if (imgFile3.exists()) {
            ImageView movieImage = (ImageView) view.findViewById(R.id.titleImage3);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile3.getAbsolutePath());
            movieImage.setImageBitmap(myBitmap);
            movieImage.setVisibility(View.VISIBLE);
            movieImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Text_news.this.showAlert3();
                    }
                    return true;
                }
            });
        }

        // Same steps, bound to titleImage4 and showAlert4.
        if (imgFile4.exists()) {
            ImageView movieImage = (ImageView) view.findViewById(R.id.titleImage4);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile4.getAbsolutePath());
            movieImage.setImageBitmap(myBitmap);
            movieImage.setVisibility(View.VISIBLE);
            movieImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Text_news.this.showAlert4();
                    }
                    return true;
                }
            });
        }

        // Row n uses titleN, textN and the nth container. The add calls below keep list index n-1
        // equal to row n, so their order must stay the same across all three lists.
        TextView title1 = (TextView) view.findViewById(R.id.title1);
        TextView title2 = (TextView) view.findViewById(R.id.title2);
        TextView title3 = (TextView) view.findViewById(R.id.title3);
        TextView title4 = (TextView) view.findViewById(R.id.title4);
        TextView title5 = (TextView) view.findViewById(R.id.title5);
        TextView title6 = (TextView) view.findViewById(R.id.title6);
        TextView title7 = (TextView) view.findViewById(R.id.title7);
        TextView title8 = (TextView) view.findViewById(R.id.title8);
        TextView title9 = (TextView) view.findViewById(R.id.title9);
        TextView title10 = (TextView) view.findViewById(R.id.title10);
        TextView title11 = (TextView) view.findViewById(R.id.title11);
        TextView title12 = (TextView) view.findViewById(R.id.title12);
        TextView title13 = (TextView) view.findViewById(R.id.title13);
        TextView title14 = (TextView) view.findViewById(R.id.title14);
        TextView title15 = (TextView) view.findViewById(R.id.title15);
        TextView title16 = (TextView) view.findViewById(R.id.title16);
        TextView title17 = (TextView) view.findViewById(R.id.title17);
        TextView title18 = (TextView) view.findViewById(R.id.title18);
        TextView title19 = (TextView) view.findViewById(R.id.title19);
        TextView title20 = (TextView) view.findViewById(R.id.title20);
        TextView title21 = (TextView) view.findViewById(R.id.title21);
        TextView title22 = (TextView) view.findViewById(R.id.title22);
        TextView title23 = (TextView) view.findViewById(R.id.title23);
        TextView title24 = (TextView) view.findViewById(R.id.title24);
        TextView title25 = (TextView) view.findViewById(R.id.title25);
        TextView title26 = (TextView) view.findViewById(R.id.title26);
        TextView title27 = (TextView) view.findViewById(R.id.title27);
        TextView title28 = (TextView) view.findViewById(R.id.title28);
        TextView title29 = (TextView) view.findViewById(R.id.title29);
        TextView title30 = (TextView) view.findViewById(R.id.title30);

        titleTextViews.add(title1);
        titleTextViews.add(title2);
        titleTextViews.add(title3);
        titleTextViews.add(title4);
        titleTextViews.add(title5);
        titleTextViews.add(title6);
        titleTextViews.add(title7);
        titleTextViews.add(title8);
        titleTextViews.add(title9);
        titleTextViews.add(title10);
        titleTextViews.add(title11);
        titleTextViews.add(title12);
        titleTextViews.add(title13);
        titleTextViews.add(title14);
        titleTextViews.add(title15);
        titleTextViews.add(title16);
        titleTextViews.add(title17);
        titleTextViews.add(title18);
        titleTextViews.add(title19);
        titleTextViews.add(title20);
        titleTextViews.add(title21);
        titleTextViews.add(title22);
        titleTextViews.add(title23);
        titleTextViews.add(title24);
        titleTextViews.add(title25);
        titleTextViews.add(title26);
        titleTextViews.add(title27);
        titleTextViews.add(title28);
        titleTextViews.add(title29);
        titleTextViews.add(title30);

        textViews = new ArrayList<>();

        // The cast to CharacterWrapTextView throws ClassCastException if the layout declares any
        // of these ids as another type. After the cast the views are only used through the
        // TextView interface.
        TextView text1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        TextView text2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        TextView text3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        TextView text4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        TextView text5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        TextView text6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        TextView text7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        TextView text8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        TextView text9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        TextView text10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        TextView text11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        TextView text12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        TextView text13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        TextView text14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        TextView text15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        TextView text16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        TextView text17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        TextView text18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        TextView text19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        TextView text20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        TextView text21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        TextView text22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        TextView text23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        TextView text24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        TextView text25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        TextView text26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        TextView text27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        TextView text28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        TextView text29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        TextView text30 = (CharacterWrapTextView) view.findViewById(R.id.text30);


        textViews.add(text1);
        textViews.add(text2);
        textViews.add(text3);
        textViews.add(text4);
        textViews.add(text5);
        textViews.add(text6);
        textViews.add(text7);
        textViews.add(text8);
        textViews.add(text9);
        textViews.add(text10);
        textViews.add(text11);
        textViews.add(text12);
        textViews.add(text13);
        textViews.add(text14);
        textViews.add(text15);
        textViews.add(text16);
        textViews.add(text17);
        textViews.add(text18);
        textViews.add(text19);
        textViews.add(text20);
        textViews.add(text21);
        textViews.add(text22);
        textViews.add(text23);
        textViews.add(text24);
        textViews.add(text25);
        textViews.add(text26);
        textViews.add(text27);
        textViews.add(text28);
        textViews.add(text29);
        textViews.add(text30);

        relativeLayouts = new ArrayList<>();

        // The container ids use ordinal words rather than numbers. Only the order of the add calls
        // below decides which row index each container gets.
        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout r6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout r8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout r9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout r11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout r21 = (RelativeLayout) view.findViewById(R.id.twentyfirthTitle);
        RelativeLayout r22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        relativeLayouts.add(r1);
        relativeLayouts.add(r2);
        relativeLayouts.add(r3);
        relativeLayouts.add(r4);
        relativeLayouts.add(r5);
        relativeLayouts.add(r6);
        relativeLayouts.add(r7);
        relativeLayouts.add(r8);
        relativeLayouts.add(r9);
        relativeLayouts.add(r10);
        relativeLayouts.add(r11);
        relativeLayouts.add(r12);
        relativeLayouts.add(r13);
        relativeLayouts.add(r14);
        relativeLayouts.add(r15);
        relativeLayouts.add(r16);
        relativeLayouts.add(r17);
        relativeLayouts.add(r18);
        relativeLayouts.add(r19);
        relativeLayouts.add(r20);
        relativeLayouts.add(r21);
        relativeLayouts.add(r22);
        relativeLayouts.add(r23);
        relativeLayouts.add(r24);
        relativeLayouts.add(r25);
        relativeLayouts.add(r26);
        relativeLayouts.add(r27);
        relativeLayouts.add(r28);
        relativeLayouts.add(r29);
        relativeLayouts.add(r30);

        // Started only after all three lists are full, because onPostExecute reaches into them by
        // row index. Starting it earlier could make get(counter) run past the end of a list that
        // is still short.
        new ReadFile2().execute();

        return view;
    }

    /**
     * Opens the full-size 1.jpg, not the title1.jpg thumbnail shown on screen, and overwrites
     * imgFile with that path. The existence of 1.jpg is not checked, so ImageViewZoom receives the
     * path either way. The name extra is the same fixed string in all four show methods.
     */
    public void showAlert() {
        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "1.jpg");
        Intent i = new Intent(getActivity(), ImageViewZoom.class);
        i.putExtra("path", imgFile.getAbsolutePath());
        i.putExtra("name", "특별광고");
        startActivity(i);
    }
    /**
     * Same as showAlert, for 2.jpg. The path goes into imgFile22, so the imgFile2 thumbnail field
     * is left unchanged.
     */
    public void showAlert2() {
        imgFile22 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "2.jpg");
        Intent i = new Intent(getActivity(), ImageViewZoom.class);
        i.putExtra("path", imgFile22.getAbsolutePath());
        i.putExtra("name", "특별광고");
        startActivity(i);
    }
    /**
     * Same as showAlert, for 3.jpg, stored in imgFile33.
     */
    public void showAlert3() {
        imgFile33 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "3.jpg");
        Intent i = new Intent(getActivity(), ImageViewZoom.class);
        i.putExtra("path", imgFile33.getAbsolutePath());
        i.putExtra("name", "특별광고");
        startActivity(i);
    }
    /**
     * Same as showAlert, for 4.jpg, stored in imgFile44.
     */
    public void showAlert4() {
        imgFile44 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "4.jpg");
        Intent i = new Intent(getActivity(), ImageViewZoom.class);
        i.putExtra("path", imgFile44.getAbsolutePath());
        i.putExtra("name", "특별광고");
        startActivity(i);
    }

    /**
     * Only defers to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Loads both text files off the main thread, then fills the rows on the main thread. The
     * Integer result carries no information, because doInBackground always returns 0.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        /**
         * No setup is needed before the background read.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try{
                // Lines are joined with no separator, so line breaks in the file are lost and
                // entries are marked off only by '#'. For example, the lines "Alpha#Be" and
                // "ta#Gamma" become "Alpha#Beta#Gamma", which splits into three titles.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news" + File.separator + "title.txt";
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                String myString = "";
                while ((temp = bufferReader.readLine()) != null)
                    myString += temp;
                fis.close();
                // Removes every U+FEFF character, such as a byte order mark at the start of the
                // file. Without this, the mark would become part of the first title.
                myString = myString.replace("\uFEFF","");
                // String.split drops trailing empty strings, so a final '#' adds no empty row. A
                // leading '#' or a doubled "##" does add one: "#A" gives an empty first title,
                // with "A" second.
                titleList = myString.split("#");

                // Reached only if title.txt was read without error. Any IOException from either
                // file skips the rest of the block, so textList stays null or keeps the value from
                // an earlier run on this fragment instance.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news" + File.separator + "text.txt";
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
                String temp2;
                String myString2 = "";
                while ((temp2 = bufferReader2.readLine()) != null)
                    myString2 += temp2;
                fis2.close();
                myString2 = myString2.replace("\uFEFF","");
                // Newlines from the file were dropped while joining, so '$' inside an entry is
                // what later becomes a line break, in onPostExecute.
                textList = myString2.split("#");
            }catch (IOException e){
                // Missing or unreadable news files leave the lists unset
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread, so the view calls below are allowed. Titles and texts are
            // counted on their own. With 5 titles and 3 texts, rows 1 to 5 get visible titles and
            // only rows 1 to 3 get body text.
            int counter = 0;
            if (titleList != null) {
                for(String title : titleList){
                    // Entry i of titleList fills row i. The lists hold 30 rows, so entries past
                    // the 30th are not shown. Rows past the last entry keep the visibility the
                    // layout gives them.
                    if (counter == relativeLayouts.size()) break;
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes spaces around each entry, for example the space before "B" in
                    // "A# B".
                    titleTextViews.get(counter).setText(title.trim());
                    counter++;
                }
            }
            counter = 0;
            if (textList != null) {
                for(String text : textList){
                    // Same cap as the title loop: text entries past the size of textViews are not
                    // shown.
                    if (counter == textViews.size()) break;
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // Each '$' is replaced before trimming. For example, " Line one$Line two "
                    // becomes "Line one", a line break, then "Line two".
                    textViews.get(counter).setText(text.replace("$","\n").trim());
                    counter++;
                }
            }
        }
    }
}
