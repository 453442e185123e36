/*
 * Builds the offer tab: it inflates a layout with a header image and thirty numbered slots, then
 * fills them from a dated folder on external storage. onCreateView decodes the image straight away
 * and gathers the slot views into three parallel lists, where index i is slot i+1. It then starts
 * ReadFile2. That task reads title.txt and text.txt off the main thread into titleList and
 * textList. Back on the main thread, it makes one slot visible per entry, in order. The lists must
 * be filled before the task starts, because onPostExecute indexes all three with the same counter.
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
 * Tab fragment that fills up to 30 title/body slots from files under
 * Android/data/com.jalsarix.poongsunga/<GetNewJoobo.mostRecentDate>/offer/ on external storage.
 */
public class Text_offer extends Fragment {

    /**
     * Root of the inflated layout; every findViewById below searches it, and onCreateView returns
     * it.
     */
    private View view;
    Bitmap myBitmap;
    /**
     * Parallel slot lists: entry i of titleTextViews, textViews and relativeLayouts all belong to
     * slot i+1. The order they are added in, not their id names, decides which file entry lands
     * where.
     */
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Results of splitting title.txt and text.txt on '#'. They stay null until ReadFile2 reads
     * each file without an IOException, and onPostExecute checks for that.
     */
    String[] titleList,textList;
    String Save_Path;

    @Override

    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to container
        // itself; passing true would add it twice.
        view = inflater.inflate (R.layout.tab_offer, container, false);
        // The path is the external storage root, then Android/data/com.jalsarix.poongsunga, then
        // GetNewJoobo.mostRecentDate, then offer/1.jpg. ReadFile2 reads its two text files from
        // this same offer folder.
        File imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" +
                File.separator + GetNewJoobo.mostRecentDate + File.separator + "offer" + File.separator + "1.jpg");

        titleTextViews = new ArrayList<TextView>();
        ImageView titleImage = (ImageView) view.findViewById(R.id.titleImage);
        // BitmapFactory.decodeFile returns null rather than throwing when the file is missing or
        // cannot be decoded, which leaves the image view empty. This local shadows the field of
        // the same name.
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        // Passing a null bitmap clears the ImageView, so a missing 1.jpg shows no image instead of
        // raising an error.
        titleImage.setImageBitmap(myBitmap);


        // Each lookup returns null if the layout lacks that id. Adding a null would make
        // onPostExecute throw a NullPointerException when it reaches that slot.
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

        // title1 goes in at index 0, so the first '#'-separated entry of title.txt is shown in
        // title1.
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


        textViews = new ArrayList<TextView>();
        // Each view is cast to CharacterWrapTextView, so a layout that declares one of these ids
        // as some other view type throws ClassCastException here. The views are kept as TextView
        // because only setVisibility and setText are called on them.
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

        relativeLayouts = new ArrayList<RelativeLayout>();
        // The id names are used as they are spelled in the layout. r1 sits at index 0 and pairs
        // with title1 and text1, so relativeLayouts.get(i) is the container made visible when
        // titleTextViews.get(i) gets text.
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


        // Started only after all three lists are complete. execute runs doInBackground on a worker
        // thread and onPostExecute on the main thread, which is why onPostExecute may change
        // views.
        new ReadFile2().execute();

        // The view is returned before the files are read, so the slots fill in once the task
        // finishes.
        return view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        // Adds nothing to the default; all setup happens in onCreateView.
        super.onViewCreated (view,  savedInstanceState);
    }

    /**
     * Inner, non-static class, so it can write titleList and textList and reach the slot lists of
     * the fragment that started it. It ignores its String parameters, and its Integer result is 0
     * on every path, so onPostExecute decides what to show from the two arrays alone.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;

            try {
                // title.txt in the same offer folder as 1.jpg.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"+
                        File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate
                        + File.separator + "offer" + File.separator + "title.txt";
                // A missing file throws FileNotFoundException, which is an IOException. If
                // title.txt is missing, control jumps to the catch before text.txt is opened, both
                // arrays stay null, and no slot is shown.
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

                String content = "";
                String temp = "";
                // readLine drops line terminators, so lines are joined directly: "A#B" then "C"
                // becomes "A#BC". Entries therefore break only at '#', and a line break inside a
                // body has to be written as '$'.
                while((temp = bufferReader.readLine()) != null)
                    content += temp;
                fis.close();

                // Entries are separated by '#'; a leading BOM is dropped
                // String.split drops trailing empty strings, so "A#B#" gives two entries. An empty
                // file gives one empty entry, so slot 1 is still shown, with blank text.
                titleList = (content.replace("\uFEFF", "").split("#"));

                // If title.txt was read but this file is missing, titleList is already set and
                // textList stays null. Titles then appear with no bodies.
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"+
                        File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate
                        + File.separator + "offer" + File.separator + "text.txt";
                fis = new FileInputStream(path);
                bufferReader = new BufferedReader(new InputStreamReader(fis));
                content = "";
                while((temp = bufferReader.readLine()) != null)
                    content += temp;
                fis.close();

                // Split the same way as titleList, without the comment's example repeated:
                // "One#Two#Three" gives three bodies for slots 1 to 3.
                textList = (content.replace("\uFEFF", "").split("#"));

            } catch (IOException ex) {
            }
            // Returned after a failed read as well, because the catch is empty.
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // There are 30 slots, so entries past the 30th of either file are not shown.
            int counter = 0;
            // Null when title.txt could not be read. In that case no title container is made
            // visible.
            if (titleList != null) {
                for(String title : titleList) {
                    // Stops once all slots are used, so a 31st entry never reaches get(30), which
                    // would throw IndexOutOfBoundsException.
                    if (counter == relativeLayouts.size()) break;
                    // The container of the slot is made visible, and its title TextView at the
                    // same index gets the text.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes spaces around '#': "Sale # New" splits to "Sale " and " New",
                    // which are shown as "Sale" and "New".
                    titleTextViews.get(counter).setText(title.trim());
                    counter++;
                }
            }
            // Reset so bodies start again at slot 1. Titles and bodies are counted separately, so
            // with three titles and two bodies, slot 3 shows a title and an empty body area.
            counter = 0;
            if (textList != null) {
                // '$' marks a line break in the body text
                for(String text : textList) {
                    if (counter == textViews.size()) break;
                    // The body view itself is made visible here, not its slot container; only the
                    // title loop above changes containers.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' is replaced before trimming, so "Line one$Line two$" becomes "Line
                    // one\nLine two\n" and trim then drops the trailing newline. A leading '$' is
                    // dropped the same way.
                    textViews.get(counter).setText(text.replace("$", "\n").trim());
                    counter++;
                }
            }
        }
    }
}
