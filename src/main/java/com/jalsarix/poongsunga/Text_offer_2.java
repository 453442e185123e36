/*
 * Shows a cover image and the offer entries for the current date. onCreateView decodes 1.jpg from
 * the offer folder, then gathers thirty title views, thirty body views and thirty row layouts into
 * three lists in matching order, and then starts ReadFile2. ReadFile2 reads title.txt and text.txt
 * off the main thread into titleList and textList. Its onPostExecute then walks each list, showing
 * row i and filling title i or body i. The view lists must be complete before the task starts,
 * because onPostExecute indexes them by position.
 */
package com.jalsarix.poongsunga;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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
 * Fragment that lists up to 30 titled entries read from "title.txt" and "text.txt" in the offer
 * folder for GetNewJoobo.mostRecentDate. Views are looked up once here and filled by position
 * after the background read finishes.
 */
public class Text_offer_2 extends Fragment {


    private View view;
    Bitmap myBitmap;
    String Save_Path;
    /**
     * Entries split from title.txt and text.txt. They are written by ReadFile2 on a worker thread,
     * read in its onPostExecute, and stay null until a read succeeds.
     */
    String[] titleList;
    String[] textList;
    /**
     * Parallel lists: index i in each holds the views for the i-th entry, in the order they are
     * added below, and each list ends up with 30 elements.
     */
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_offer, container, false);


        // Same folder as the two text files read in ReadFile2. The date segment is taken from
        // GetNewJoobo.mostRecentDate when the view is created, and a null there becomes the
        // literal segment "null".
        File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "offer" + File.separator + "1" + ".jpg");


        titleTextViews = new ArrayList<>();
        ImageView myImage = (ImageView) view.findViewById(R.id.titleImage);

        // decodeFile returns null when the file is missing or is not a decodable image, so the
        // image view is then left empty instead of throwing.
        myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));


        // The title views are looked up one by one and then added in numeric order, so title1 is
        // position 0 and receives the first '#'-separated title.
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
        // Each body view is cast to CharacterWrapTextView, so a view with one of these ids of
        // another type fails here with ClassCastException. text1 becomes position 0 once added.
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
        // Row r_i holds title i, and the ids follow ordinal words so that the add order below
        // stays first to thirtieth. onPostExecute makes row i visible when there is an i-th title,
        // and nothing in this class hides a row again.
        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);

        RelativeLayout r6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 =  (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout r8 =  (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout r9 =  (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 =  (RelativeLayout) view.findViewById(R.id.tenthTitle);

        RelativeLayout r11 =  (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 =  (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 =  (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 =  (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 =  (RelativeLayout) view.findViewById(R.id.fifteenthTitle);

        RelativeLayout r16 =  (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 =  (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 =  (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 =  (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 =  (RelativeLayout) view.findViewById(R.id.twentythTitle);

        RelativeLayout r21 =  (RelativeLayout) view.findViewById(R.id.twentyfirthTitle);
        RelativeLayout r22 =  (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 =  (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 =  (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 =  (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);

        RelativeLayout r26 =  (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 =  (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 =  (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 =  (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 =  (RelativeLayout) view.findViewById(R.id.thirtythTitle);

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


        // Started last, after all three lists are complete, because onPostExecute indexes them.
        // execute has to be called on the main thread, which holds inside onCreateView.
        new ReadFile2().execute();
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Non-static inner class, so it writes the enclosing fragment's titleList and textList
     * directly and uses its view lists when done.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        protected void onPreExecute() {
        }

        protected Integer doInBackground(String... params) {
            // Returns 0 whether or not the reads succeed. onPostExecute learns of success only
            // through the two lists being non-null.
            Integer result = 0;

            try {
                // The date segment is read here on the worker thread when the task runs, not when
                // the image path was built. The image and the text can therefore come from
                // different folders if GetNewJoobo.mostRecentDate changes in between.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "offer" + File.separator + "title.txt";
                // A missing title.txt throws here, which skips the text.txt read too, so neither
                // list is assigned. A failure on text.txt leaves titleList set but textList
                // unassigned.
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

                // Enter line: "#" separates content
                String temp;
                String content = "";
                // readLine drops the line terminators and nothing is put back, so lines are joined
                // directly: "Ann" then "ual#Fund" becomes "Annual#Fund" and splits into two
                // titles. This makes '#' the only separator that survives.
                while ((temp = bufferReader.readLine()) != null) {
                    content += temp;
                }
                fis.close();


                // The U+FEFF byte order mark that some editors put at the start of a file is
                // removed before splitting. String.split drops trailing empty pieces, so "A#B#"
                // gives ["A", "B"]. A leading '#' keeps an empty first entry, so "#A" gives ["",
                // "A"] and shows an empty first title.
                titleList = content.replace("\uFEFF", "").split("#");


                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "offer" + File.separator + "text.txt";
                fis = new FileInputStream(path);
                bufferReader = new BufferedReader(new InputStreamReader(fis));

                // Enter line: "$" separates new line
                content = "";
                while ((temp = bufferReader.readLine()) != null) {
                    content += temp;
                }
                fis.close();

                // Bodies are split on '#' like titles, so body i pairs with title i by position
                // only. Any '$' stays in each piece until onPostExecute turns it into a line
                // break.
                textList = content.replace("\uFEFF", "").split("#");

            } catch (IOException e) {

            }
            return result;
        }

        protected void onPostExecute(Integer result) {

            // There are 30 views per list, so entries past the 30th are not shown. Titles and
            // bodies are counted separately, so the two files may hold different numbers of
            // entries. A list stays null when its file could not be read.
            int counter = 0;
            if (titleList != null) {
                for (String s: titleList) {
                    if (counter == relativeLayouts.size()) break;
                    // One row is shown per title read. Rows past the number of titles keep
                    // whatever visibility the layout gives them.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes spaces around each title, so "A # B" shows as "A" and "B".
                    titleTextViews.get(counter).setText(s.trim());
                    counter++;
                }
            }

            counter = 0;
            if (textList != null) {
                for (String s: textList) {
                    if (counter == textViews.size()) break;
                    // Each body view is made visible directly, counted against the body list and
                    // not against the number of titles.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' becomes a line break before trim, so "First$Second " shows as the two
                    // lines "First" and "Second". A leading or trailing '$' is trimmed away as
                    // whitespace.
                    textViews.get(counter).setText(s.replace("$", "\n").trim());
                    counter++;
                }
            }
        }

    }



}
