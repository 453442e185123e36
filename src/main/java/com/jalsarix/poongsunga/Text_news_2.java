/*
 * Builds a news screen from files already stored on external storage, in a folder named by
 * GetNewJoobo.mostRecentDate. onCreateView decodes up to four title images, each of which opens
 * ImageViewZoom on a companion image when tapped. It then collects 30 row layouts, 30 title views
 * and 30 body views into lists ordered by position. Next it starts ReadFile2, which reads
 * news/title.txt and news/text.txt on a background thread and splits each file on '#'. Back on the
 * UI thread, ReadFile2 reveals and fills one row per entry, so the lists must be complete before
 * it is started.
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
 * Shows the news for the folder named by GetNewJoobo.mostRecentDate. This is up to four tappable
 * title images plus up to 30 title/text rows, which are filled in from news/title.txt and
 * news/text.txt off the UI thread.
 */
public class Text_news_2 extends Fragment {
    /**
     * Paths to the four title images are set in onCreateView. The showAlert methods later reuse
     * imgFile and fill imgFile22 to imgFile44 with the companion images that are opened on tap.
     */
    File imgFile, imgFile2, imgFile3, imgFile4, imgFile22, imgFile33, imgFile44;
    private View view;
    /**
     * Written by ReadFile2.doInBackground and read by onPostExecute. Each stays null if its file
     * was never read.
     */
    String[] titleList, textList;
    /**
     * Index i in each list is news entry i: titleTextViews gets title.txt entry i and textViews
     * gets text.txt entry i. Both lists hold 30 views in ascending id order.
     */
    ArrayList<TextView> titleTextViews, textViews;
    /**
     * Row containers in the same order as titleTextViews; row i is made visible only when
     * title.txt has an entry i.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    Bitmap myBitmap;
    String Save_Path;
    AlertDialog alert;

    public Text_news_2() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in the field so that every findViewById below searches this
        // layout.
        view = inflater.inflate(R.layout.tab_news, container, false);
        // All paths here sit under external storage, in
        // Android/data/com.jalsarix.poongsunga/<mostRecentDate>/. GetNewJoobo.mostRecentDate must
        // already be set when the view is created, or the folder segment becomes "null".
        imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title1.jpg");
        // Built the same way as imgFile, with only the file name changing (title2 to title4). A
        // change to the folder layout must be repeated in all of these paths and in the showAlert
        // and ReadFile2 paths.
        imgFile2 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title2.jpg");
        imgFile3 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title3.jpg");
        imgFile4 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "title4.jpg");

        // Created before the AsyncTask starts, because onPostExecute indexes into this list.
        titleTextViews = new ArrayList<TextView>();

        // The image view is decoded, shown and made tappable only when the file exists. Otherwise
        // its visibility is left as the layout sets it, and it gets no touch listener.
        if(imgFile.exists()){
            ImageView titleImage = (ImageView) view.findViewById(R.id.titleImage);

            // Decoded on the UI thread at full size, in the same pass that builds the view.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            titleImage.setImageBitmap(myBitmap);
            titleImage.setVisibility(View.VISIBLE);

            // Opens the companion image when the finger lifts, not when it first touches.
            titleImage.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {



                    // Only the release triggers the action, so a single tap calls showAlert once
                    // and not once per DOWN/MOVE/UP event.
                    if(event.getAction() == MotionEvent.ACTION_UP) {



                        showAlert();

                    }



                    // Returning true for every event, ACTION_DOWN included, is what lets this
                    // listener receive the later ACTION_UP. If it returned false on DOWN, the UP
                    // would never arrive and showAlert would never run.
                    return true;

                }

            });


        }


        // Same pattern as the first image: title2.jpg is shown and tapping it calls showAlert2.
        if(imgFile2.exists()){
            ImageView titleImage2 = (ImageView) view.findViewById(R.id.titleImage2);

            Bitmap myBitmap2 = BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
            titleImage2.setImageBitmap(myBitmap2);
            titleImage2.setVisibility(View.VISIBLE);
            titleImage2.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {



                    if(event.getAction() == MotionEvent.ACTION_UP) {



                        showAlert2();

                    }



                    return true;

                }

            });


        }

        // Same pattern for title3.jpg, which calls showAlert3 on release.
        if(imgFile3.exists()){
            ImageView titleImage3 = (ImageView) view.findViewById(R.id.titleImage3);

            Bitmap myBitmap3 = BitmapFactory.decodeFile(imgFile3.getAbsolutePath());
            titleImage3.setImageBitmap(myBitmap3);
            titleImage3.setVisibility(View.VISIBLE);
            titleImage3.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {



                    if(event.getAction() == MotionEvent.ACTION_UP) {



                     showAlert3();

                    }



                    return true;

                }

            });


        }

        // Same pattern for title4.jpg, which calls showAlert4 on release.
        if(imgFile4.exists()){
            ImageView titleImage4 = (ImageView) view.findViewById(R.id.titleImage4);

            Bitmap myBitmap4 = BitmapFactory.decodeFile(imgFile4.getAbsolutePath());
            titleImage4.setImageBitmap(myBitmap4);
            titleImage4.setVisibility(View.VISIBLE);
            titleImage4.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {



                    if(event.getAction() == MotionEvent.ACTION_UP) {



                       showAlert4();

                    }



                    return true;

                }

            });


        }

        // The title views are looked up one by one; their order in titleTextViews below decides
        // which title.txt entry each one receives.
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
        TextView title16= (TextView) view.findViewById(R.id.title16);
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

        // The insertion order must match the order of relativeLayouts. For example, entry 0 sets
        // title1 and makes firstTitle visible, so reordering either list would put titles into the
        // wrong rows.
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

        // Body views get text.txt entries by position, independent of how many titles there are.
        textViews = new ArrayList<TextView>();

        // Each view is cast to CharacterWrapTextView and stored as a plain TextView. The cast
        // makes a mismatched layout fail here, while the view is being created.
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
        TextView text16= (CharacterWrapTextView) view.findViewById(R.id.text16);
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

        // Row containers that onPostExecute switches to VISIBLE, one for each title entry.
        relativeLayouts = new ArrayList<RelativeLayout>();

        // The ids are ordinal words spelled as in the layout (for example ninethTitle and
        // twentyfirthTitle), so they must be used exactly as written.
        RelativeLayout r1 = (RelativeLayout)view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout)view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout)view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout)view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout)view.findViewById(R.id.fifthTitle);
        RelativeLayout r6= (RelativeLayout)view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout)view.findViewById(R.id.seventhTitle);
        RelativeLayout r8= (RelativeLayout)view.findViewById(R.id.eighthTitle);
        RelativeLayout r9= (RelativeLayout)view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout)view.findViewById(R.id.tenthTitle);
        RelativeLayout r11 = (RelativeLayout)view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout)view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout)view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout)view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout)view.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16= (RelativeLayout)view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout)view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18= (RelativeLayout)view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19= (RelativeLayout)view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout)view.findViewById(R.id.twentythTitle);
        RelativeLayout r21 = (RelativeLayout)view.findViewById(R.id.twentyfirthTitle);
        RelativeLayout r22 = (RelativeLayout)view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 = (RelativeLayout)view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout)view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout)view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26= (RelativeLayout)view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout)view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28= (RelativeLayout)view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29= (RelativeLayout)view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout)view.findViewById(R.id.thirtythTitle);

        // Added in the same order as titleTextViews, so relativeLayouts.get(i) and
        // titleTextViews.get(i) describe the same row.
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

        // Started last, after all three lists are filled, so onPostExecute never finds them empty.
        // A new task is started each time the view is created, and the text files are read again.
        new ReadFile2().execute();

        return view;
    }

    /**
     * Called on release over the first title image. It opens a full-screen zoom view of a separate
     * image in the same folder, not of the title image itself.
     */
    public void showAlert() {
        // Opens 1.jpg rather than title1.jpg, and overwrites the imgFile field that onCreateView
        // had pointed at title1.jpg. GetNewJoobo.mostRecentDate is read again at tap time, so the
        // folder may differ from the one used when the view was built.
        imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "1.jpg");



        // Only the absolute path is passed in the intent. The activity starts whether or not 1.jpg
        // exists, so ImageViewZoom has to handle a missing file.
        Intent myIntent = new Intent(getActivity(), ImageViewZoom.class);
        myIntent.putExtra("path", imgFile.getAbsolutePath());
        // The same fixed display name is sent by all four showAlert methods.
        myIntent.putExtra("name", "특별광고");
        startActivity(myIntent);

    }
    /**
     * Same as showAlert but for 2.jpg, which it stores in imgFile22. This one is reached from the
     * second title image.
     */
    public void showAlert2() {
        imgFile22 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "2.jpg");


        Intent myIntent = new Intent(getActivity(), ImageViewZoom.class);
        myIntent.putExtra("path", imgFile22.getAbsolutePath());
        myIntent.putExtra("name", "특별광고");
        startActivity(myIntent);

    }
    /**
     * Same as showAlert but for 3.jpg, which it stores in imgFile33. This one is reached from the
     * third title image.
     */
    public void showAlert3() {

        imgFile33 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "3.jpg");

        Intent myIntent = new Intent(getActivity(), ImageViewZoom.class);
        myIntent.putExtra("path", imgFile33.getAbsolutePath());
        myIntent.putExtra("name", "특별광고");
        startActivity(myIntent);
    }
    /**
     * Same as showAlert but for 4.jpg, which it stores in imgFile44. This one is reached from the
     * fourth title image.
     */
    public void showAlert4() {

        imgFile44 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "news_image" + File.separator + "4.jpg");

        Intent myIntent = new Intent(getActivity(), ImageViewZoom.class);
        myIntent.putExtra("path", imgFile44.getAbsolutePath());
        myIntent.putExtra("name", "특별광고");
        startActivity(myIntent);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Reads the two news text files off the UI thread, then fills the views on the UI thread. Any
     * params passed to execute are ignored.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        protected void onPreExecute() {


        }

        /**
         * Runs on a worker thread and only assigns titleList and textList. All view changes are
         * left to onPostExecute, which AsyncTask runs on the UI thread after this method returns.
         */
        protected Integer doInBackground(String... params) {
            // Always returns 0, and onPostExecute does not use the value it receives.
            Integer result = 0;

            try {
                /**************공지내용 읽기****************/
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "news" + File.separator + "title.txt";
                // If title.txt is missing, the IOException is thrown here, skips the rest of the
                // try block including the read of text.txt, and leaves both lists null.
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                // readLine drops line terminators, so the lines are joined with no separator. For
                // example, "Ab\ncd#Ef" becomes "Abcd#Ef", and only '#' marks where one entry ends.
                String temp = "";
                String text = "";
                // The text is read with the platform default charset.
                while ((temp = bufferReader.readLine()) != null)
                    text += temp;
                fis.close();
                // Removes every U+FEFF byte-order mark, wherever it appears, so the first title
                // does not start with an invisible character.
                text = text.replace("\uFEFF", "");
                // For example, "A#B#C" gives three titles. A trailing '#' is dropped by
                // String.split, so "A#B#" still gives two. An empty file gives one empty entry, so
                // row 0 is shown with empty text.
                titleList = text.split("#");


                // Built the same way as title.txt. Reading stops if this file is missing, but
                // titleList has already been set, so the titles still appear.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.poongsunga"+ File.separator + GetNewJoobo.mostRecentDate + File.separator + "news" + File.separator + "text.txt";
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2= new BufferedReader(new InputStreamReader(fis2));
                String temp2 = "";
                String text2 = "";
                while ((temp2 = bufferReader2.readLine()) != null)
                    text2 += temp2;
                fis2.close();
                text2 = text2.replace("\uFEFF", "");
                // Split on '#' like the titles. Entries are paired with titles only by index, so
                // the two files can hold different numbers of entries.
                textList = text2.split("#");

            } catch (IOException e) {

            }

            return result;
        }

        /**
         * Runs on the UI thread, so it may touch views. It assumes the three lists from
         * onCreateView are still the current ones.
         */
        @Override
        protected void onPostExecute(Integer result) {
            // Shared position counter: it counts titles first and is reset before the body texts
            // are counted.
            int counter = 0;

            // The lists stay null when a news file could not be read
            if (titleList != null) {
                for(String title : titleList){

                    // Index i of titleList drives row i of relativeLayouts and titleTextViews.
                    // Entries past the 30th are not shown.
                    if (counter == relativeLayouts.size()) break;
                    // Rows are revealed only here, so a row with no title entry keeps its layout
                    // visibility.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // Trimming removes spaces that sit around '#' in the file. For example, " A #
                    // B" shows "A" and "B".
                    titleTextViews.get(counter).setText(title.trim());
                    counter++;

                }
            }

            // Reset so that body text i goes to textViews index i, regardless of how many titles
            // were shown.
            counter = 0;

            // Null when text.txt could not be read, either because it failed itself or because
            // title.txt failed first.
            if (textList != null) {
                for(String text : textList){
                    if (counter == textViews.size()) break;
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' in the file marks a line break and is turned into a newline before
                    // trimming. For example, "Line1$Line2$" becomes "Line1\nLine2", because the
                    // trailing newline is trimmed away.
                    textViews.get(counter).setText(text.replace("$", "\n").trim());
                    counter++;
                }
            }

        }
    }

}
