/*
 * Fills a news tab from files in the GetNewJoobo.mostRecentDate folder. onCreateView decodes up to
 * four thumbnails on the UI thread and wires each one to open its full-size image in
 * ImageViewZoom. It then gathers the 30 row layouts, title views and text views into three
 * index-aligned lists and starts ReadFile2. ReadFile2 reads news2/title.txt and news2/text.txt on
 * a worker thread into titleList and textList. Its onPostExecute then fills and reveals the
 * matching views on the UI thread, so the lists must be complete before the task is started.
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
 * Shows up to four tappable images and up to 30 title/text pairs for the date folder named by
 * GetNewJoobo.mostRecentDate, all read from files under
 * Android/data/com.jalsarix.poongsunga on external storage.
 */
public class Tab_as_Text4 extends Fragment {
    /**
     * Root view inflated in onCreateView; ReadFile2 reaches its children only through the three
     * lists below, never through this field.
     */
    private View v;
    String Save_Path;
    /**
     * Holds the title1.jpg thumbnail path after onCreateView, then is reassigned to the full-size
     * 1.jpg path by showAlert, so its value depends on whether the first image has been tapped.
     */
    File imgFile;
    /**
     * Thumbnail paths for the second to fourth images; the full-size paths opened by showAlert2 to
     * showAlert4 are kept separately in imgFile22, imgFile33 and imgFile44, so a tap never
     * overwrites these.
     */
    File imgFile2;
    File imgFile22;
    File imgFile3;
    File imgFile33;
    File imgFile4;
    File imgFile44;
    Bitmap myBitmap;

    AlertDialog alert;
    /**
     * The three view lists each hold 30 entries and are index-aligned: position i in
     * titleTextViews, textViews and relativeLayouts serves entry i of titleList or textList, so
     * the order of the add calls below decides which file entry lands in which row.
     */
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;
    ArrayList<TextView> titleTextViews;
    /**
     * Written by ReadFile2.doInBackground on a worker thread and read in onPostExecute on the UI
     * thread, which AsyncTask runs after the background step. They stay null until a read
     * succeeds, and a later failed read by the same fragment instance leaves the earlier values in
     * place.
     */
    String[] titleList;
    String[] textList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        v = inflater.inflate(R.layout.tab_news2, container, false);

        // Every thumbnail and full-size image path is built from GetNewJoobo.mostRecentDate. Shape:
        // <external>/Android/data/com.jalsarix.poongsunga/<date>/image/news2_image/title1.jpg.
        imgFile = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "title1.jpg");

        imgFile2 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "title2.jpg");

        imgFile3 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "title3.jpg");

        imgFile4 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "title4.jpg");

        titleTextViews = new ArrayList<TextView>();

        // A thumbnail is handled only when its file exists; otherwise its ImageView keeps the
        // layout's settings and gets no listener. decodeFile reads the whole image at full size on
        // the UI thread and returns null for a file it cannot decode; the view is then still made
        // visible and tappable, just with no picture.
        if (imgFile.exists()) {

            ImageView myImage = (ImageView) v.findViewById(R.id.titleImage);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                    .getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);
            // Returning true for every event keeps the whole gesture with this listener, and the
            // full image opens only on ACTION_UP, when the finger lifts; the parameter v here is
            // the touched view and hides the fragment's v field.
            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP)
                        showAlert();
                    return true;
                }
            });

        }

        // The second to fourth thumbnails repeat the same steps with their own view ids, each
        // opening through its own method, showAlert2 to showAlert4.
        if (imgFile2.exists()) {

            ImageView myImage2 = (ImageView) v.findViewById(R.id.titleImage2);
            Bitmap myBitmap2 = BitmapFactory.decodeFile(imgFile2
                    .getAbsolutePath());
            myImage2.setImageBitmap(myBitmap2);
            myImage2.setVisibility(View.VISIBLE);
            myImage2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP)
                        showAlert2();
                    return true;
                }
            });

        }

        if (imgFile3.exists()) {

            ImageView myImage3 = (ImageView) v.findViewById(R.id.titleImage3);
            Bitmap myBitmap3 = BitmapFactory.decodeFile(imgFile3
                    .getAbsolutePath());
            myImage3.setImageBitmap(myBitmap3);
            myImage3.setVisibility(View.VISIBLE);
            myImage3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP)
                        showAlert3();
                    return true;
                }
            });

        }

        if (imgFile4.exists()) {

            ImageView myImage4 = (ImageView) v.findViewById(R.id.titleImage4);
            Bitmap myBitmap4 = BitmapFactory.decodeFile(imgFile4
                    .getAbsolutePath());
            myImage4.setImageBitmap(myBitmap4);
            myImage4.setVisibility(View.VISIBLE);
            myImage4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP)
                        showAlert4();
                    return true;
                }
            });

        }

        // All ids title1 to title30 must exist in tab_news2; a missing id gives null here, and
        // onPostExecute would throw when it reaches that index.
        TextView title1 = (TextView) v.findViewById(R.id.title1);
        TextView title2 = (TextView) v.findViewById(R.id.title2);
        TextView title3 = (TextView) v.findViewById(R.id.title3);
        TextView title4 = (TextView) v.findViewById(R.id.title4);
        TextView title5 = (TextView) v.findViewById(R.id.title5);

        TextView title6 = (TextView) v.findViewById(R.id.title6);
        TextView title7 = (TextView) v.findViewById(R.id.title7);
        TextView title8 = (TextView) v.findViewById(R.id.title8);
        TextView title9 = (TextView) v.findViewById(R.id.title9);
        TextView title10 = (TextView) v.findViewById(R.id.title10);

        TextView title11 = (TextView) v.findViewById(R.id.title11);
        TextView title12 = (TextView) v.findViewById(R.id.title12);
        TextView title13 = (TextView) v.findViewById(R.id.title13);
        TextView title14 = (TextView) v.findViewById(R.id.title14);
        TextView title15 = (TextView) v.findViewById(R.id.title15);

        TextView title16 = (TextView) v.findViewById(R.id.title16);
        TextView title17 = (TextView) v.findViewById(R.id.title17);
        TextView title18 = (TextView) v.findViewById(R.id.title18);
        TextView title19 = (TextView) v.findViewById(R.id.title19);
        TextView title20 = (TextView) v.findViewById(R.id.title20);

        TextView title21 = (TextView) v.findViewById(R.id.title21);
        TextView title22 = (TextView) v.findViewById(R.id.title22);
        TextView title23 = (TextView) v.findViewById(R.id.title23);
        TextView title24 = (TextView) v.findViewById(R.id.title24);
        TextView title25 = (TextView) v.findViewById(R.id.title25);

        TextView title26 = (TextView) v.findViewById(R.id.title26);
        TextView title27 = (TextView) v.findViewById(R.id.title27);
        TextView title28 = (TextView) v.findViewById(R.id.title28);
        TextView title29 = (TextView) v.findViewById(R.id.title29);
        TextView title30 = (TextView) v.findViewById(R.id.title30);

        // Added in row order, so titleList entry 0 goes to title1 and entry 29 to title30.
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
        // Each cast succeeds only if the layout view with that id is a CharacterWrapTextView,
        // otherwise a ClassCastException is thrown here; the list then stores them as plain
        // TextView.
        TextView text1 = (CharacterWrapTextView) v.findViewById(R.id.text1);
        TextView text2 = (CharacterWrapTextView) v.findViewById(R.id.text2);
        TextView text3 = (CharacterWrapTextView) v.findViewById(R.id.text3);
        TextView text4 = (CharacterWrapTextView) v.findViewById(R.id.text4);
        TextView text5 = (CharacterWrapTextView) v.findViewById(R.id.text5);

        TextView text6 = (CharacterWrapTextView) v.findViewById(R.id.text6);
        TextView text7 = (CharacterWrapTextView) v.findViewById(R.id.text7);
        TextView text8 = (CharacterWrapTextView) v.findViewById(R.id.text8);
        TextView text9 = (CharacterWrapTextView) v.findViewById(R.id.text9);
        TextView text10 = (CharacterWrapTextView) v.findViewById(R.id.text10);

        TextView text11 = (CharacterWrapTextView) v.findViewById(R.id.text11);
        TextView text12 = (CharacterWrapTextView) v.findViewById(R.id.text12);
        TextView text13 = (CharacterWrapTextView) v.findViewById(R.id.text13);
        TextView text14 = (CharacterWrapTextView) v.findViewById(R.id.text14);
        TextView text15 = (CharacterWrapTextView) v.findViewById(R.id.text15);

        TextView text16 = (CharacterWrapTextView) v.findViewById(R.id.text16);
        TextView text17 = (CharacterWrapTextView) v.findViewById(R.id.text17);
        TextView text18 = (CharacterWrapTextView) v.findViewById(R.id.text18);
        TextView text19 = (CharacterWrapTextView) v.findViewById(R.id.text19);
        TextView text20 = (CharacterWrapTextView) v.findViewById(R.id.text20);

        TextView text21 = (CharacterWrapTextView) v.findViewById(R.id.text21);
        TextView text22 = (CharacterWrapTextView) v.findViewById(R.id.text22);
        TextView text23 = (CharacterWrapTextView) v.findViewById(R.id.text23);
        TextView text24 = (CharacterWrapTextView) v.findViewById(R.id.text24);
        TextView text25 = (CharacterWrapTextView) v.findViewById(R.id.text25);

        TextView text26 = (CharacterWrapTextView) v.findViewById(R.id.text26);
        TextView text27 = (CharacterWrapTextView) v.findViewById(R.id.text27);
        TextView text28 = (CharacterWrapTextView) v.findViewById(R.id.text28);
        TextView text29 = (CharacterWrapTextView) v.findViewById(R.id.text29);
        TextView text30 = (CharacterWrapTextView) v.findViewById(R.id.text30);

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
        // Row containers whose visibility onPostExecute turns on, one per title entry; their ids
        // must match tab_news2 exactly.
        RelativeLayout r1 = (RelativeLayout) v.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout) v.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout) v.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout) v.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout) v.findViewById(R.id.fifthTitle);
        RelativeLayout r6 = (RelativeLayout) v.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout) v.findViewById(R.id.seventhTitle);
        RelativeLayout r8 = (RelativeLayout) v.findViewById(R.id.eighthTitle);
        RelativeLayout r9 = (RelativeLayout) v.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout) v.findViewById(R.id.tenthTitle);
        RelativeLayout r11 = (RelativeLayout) v.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout) v.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout) v.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout) v.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout) v.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16 = (RelativeLayout) v.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout) v.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 = (RelativeLayout) v.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 = (RelativeLayout) v.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout) v.findViewById(R.id.twentythTitle);
        RelativeLayout r21 = (RelativeLayout) v.findViewById(R.id.twentyfirthTitle);
        RelativeLayout r22 = (RelativeLayout) v.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 = (RelativeLayout) v.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout) v.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout) v.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26 = (RelativeLayout) v.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout) v.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 = (RelativeLayout) v.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 = (RelativeLayout) v.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout) v.findViewById(R.id.thirtythTitle);

        // relativeLayouts.get(i) is revealed together with titleTextViews.get(i) by the same
        // index, so both lists must follow the same row order.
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

        // Started only after all three lists are complete, because onPostExecute indexes into
        // them; the view is returned before any title or text is filled, and the rows appear once
        // the reads finish.
        new ReadFile2().execute();

        return v;
    }

    /**
     * Opens the full-size image for the first thumbnail: the tab shows title1.jpg, while 1.jpg
     * from the same news2_image folder goes to ImageViewZoom. The path is rebuilt from
     * GetNewJoobo.mostRecentDate at tap time, so it follows the value current then, not the one
     * used for the thumbnail.
     */
    public void showAlert() {
        imgFile = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "1.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        // ImageViewZoom receives the absolute path under the "path" extra and a fixed caption
        // under "name"; all four methods pass the same caption.
        intent.putExtra("path", imgFile.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Works like showAlert but for 2.jpg, and stores the path in imgFile22 so the imgFile2
     * thumbnail path stays unchanged.
     */
    public void showAlert2() {
        imgFile22 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "2.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile22.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * 3.jpg follows the same scheme, stored in imgFile33 apart from the imgFile3 thumbnail path.
     */
    public void showAlert3() {
        imgFile33 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "3.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile33.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * 4.jpg follows the same scheme, stored in imgFile44 apart from the imgFile4 thumbnail path.
     */
    public void showAlert4() {
        imgFile44 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                File.separator + "image" + File.separator + "news2_image" + File.separator + "4.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile44.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Non-static inner class, so it writes titleList and textList of the enclosing fragment
     * directly; it takes no parameters, and the result it returns is always 0.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        public ReadFile2() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... params) {
            // read the '#'-separated titles and texts
            Integer result = 0;

            // title.txt is read first: if opening or reading it throws, text.txt is never tried
            // and both arrays keep their earlier values. If only text.txt fails, titleList has
            // already been replaced and the rows still get their titles.
            try {
                String path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                        + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                        File.separator + "news2" + File.separator + "title.txt";

                FileInputStream fis = new FileInputStream(path);

                // InputStreamReader uses the platform default charset. readLine drops line
                // terminators and the lines are joined with nothing between them, so the file's
                // own line breaks carry no meaning: the lines "A#B" and "C#" become "A#BC#".
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String content = "";
                String temp;
                while((temp=bufferReader.readLine())!=null){
                    content += temp;
                }
                fis.close();

                // Removes every U+FEFF character, the byte order mark some editors write at the
                // start of a UTF-8 file, which would otherwise stay at the front of the first
                // title.
                content = content.replace("\uFEFF", "");
                // String.split drops trailing empty strings, so a closing '#' adds no entry:
                // "T1#T2#" gives ["T1", "T2"], while "A##B" gives ["A", "", "B"]. An empty file
                // gives [""], a single empty entry that still reveals the first row with a blank
                // title.
                titleList = content.split("#");

                path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                        + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                        File.separator + "news2" + File.separator + "text.txt";

                fis = new FileInputStream(path);

                bufferReader = new BufferedReader(new InputStreamReader(fis));
                content = "";
                while((temp=bufferReader.readLine())!=null) {
                    content += temp;
                }
                fis.close();

                content = content.replace("\uFEFF", "");
                // The same split rule applies here; the two files' entry counts are never
                // compared, so there can be more titles than texts or the reverse.
                textList = content.split("#");

            } catch (IOException e) {

            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A null titleList means title.txt has never been read successfully; the rows then
            // keep the visibility the layout gives them.
            int counter = 0;
            if (titleList != null) {
                for (String title : titleList) {
                    // There are only 30 rows, so entries past the 30th are not shown.
                    if (counter == relativeLayouts.size()) break;
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes spaces left around the '#' separators, so " First title #"
                    // yields "First title".
                    titleTextViews.get(counter).setText(title.trim());
                    counter++;
                }
            }

            counter = 0;
            if (textList != null) {
                // Texts are placed independently of the title loop: each entry reveals its own
                // text view by index, even where no title exists at that index.
                for (String text : textList) {
                    if (counter == textViews.size()) break;
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // Because the file's line breaks were lost when the lines were joined, '$'
                    // marks a line break: "Line one$Line two$" becomes "Line one\nLine two\n", and
                    // trim then removes the final break.
                    textViews.get(counter).setText(text.replace("$", "\n").trim());
                    counter++;
                }
            }
        }
    }
}
