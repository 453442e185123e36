/*
 * Shows a sliding menu panel with six buttons. onCreateView reads up to four '#'-separated titles
 * for the first four buttons from a text file under the external-storage folder for
 * GetNewJoobo.mostRecentDate, slides the panel in and sets fixed labels on the last two. A tap on
 * a button only starts that button's animation; this fragment listens to every animation, and
 * onAnimationEnd decides what to open by which Animation object finished. Buttons one to four open
 * ImageViewZoom with the matching menu image and title, the fifth opens StaffList and the sixth
 * opens Frontpush, so each button needs its own Animation instance for the dispatch to tell them
 * apart.
 */
package com.jalsarix.poongsunga;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint("ValidFragment")
public class TabMenu2 extends Fragment implements Animation.AnimationListener {


    /**
     * The container that slides in when the view is created.
     */
    private View panel;

    /**
     * Full path of the titles file itself, not of its folder; stays null when external storage is
     * not mounted.
     */
    String Save_Path;

    /**
     * Titles of the first four buttons, also passed as the "name" extra when their images open.
     */
    String menu1;
    String menu2;
    String menu3;
    String menu4;


    /**
     * Each button has its own instance, and onAnimationEnd compares references to know which
     * button was tapped.
     */
    Animation animSideDown1;
    Animation animSideDown2;
    Animation animSideDown3;
    Animation animSideDown4;
    Animation animSideDown5;
    Animation animSideDown6;
    Animation animSideDown7;
    Animation animSideDown8;
    Animation animSideDown9;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied.
        View view = inflater
                .inflate(R.layout.frag_layout_41, null);

        panel = view.findViewById(R.id.panel01);

        String ext = Environment.getExternalStorageState();
        // Only a mounted volume gets a path; other states, read-only included, leave Save_Path
        // null.
        if (ext.equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "img"
                    + File.separator
                    + "menu2"
                    + File.separator + "menutitle.txt";
        }


        // Without mounted storage, or if reading fails with an IOException, menu1–menu4 stay null
        // and the first four buttons show no title; so does a title the file holds no field for.
        if (Save_Path != null) try (FileInputStream fis = new FileInputStream(Save_Path)) {
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
            String temp;
            String data = "";

            // Lines are joined with nothing between them, so a title can run across a line break:
            // "A#B" then "C#D" gives "A#BC#D", which yields the titles A, BC and D.
            while( (temp = bufferReader.readLine()) != null ){
                data += temp;
            }


            // menu titles are separated by '#'
            String[] parts = data.split("#");

            // String.split drops trailing empty fields, so "A#B##" yields only A and B and menu3
            // and menu4 stay null, while an empty field in the middle becomes "". Fields after the
            // fourth are ignored, and each title is trimmed, so " A " becomes "A".
            if (parts.length > 0) menu1 = parts[0].replace("\uFEFF", "").trim();
            if (parts.length > 1) menu2 = parts[1].replace("\uFEFF", "").trim();
            if (parts.length > 2) menu3 = parts[2].replace("\uFEFF", "").trim();
            if (parts.length > 3) menu4 = parts[3].replace("\uFEFF", "").trim();


        }catch (IOException e){
        }





        // The slide-in plays on every view creation, not only the first.
        Animation panelAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.translate_left22);


        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(panelAnimation);

        final Button btn_1 = (Button) view.findViewById(R.id.btndash1);
        final Button btn_2 = (Button) view.findViewById(R.id.btndash2);
        final Button btn_3 = (Button) view.findViewById(R.id.btndash3);
        final Button btn_4 = (Button) view.findViewById(R.id.btndash4);
        final Button btn_5 = (Button) view.findViewById(R.id.btndash5);
        final Button btn_6 = (Button) view.findViewById(R.id.btndash6);


        btn_1.setText(menu1);
        btn_2.setText(menu2);
        btn_3.setText(menu3);
        btn_4.setText(menu4);

        // The last two labels are fixed and do not come from the file.
        btn_5.setText("교회전화");
        btn_6.setText("관리자메뉴");

        // Reloaded with each view; the fields then point to the instances the new buttons start,
        // which are what onAnimationEnd compares against.
        animSideDown1 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.alpha_translate);

        animSideDown2 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.alpha_translate2);

        animSideDown3 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.scale);

        animSideDown4 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate);

        animSideDown5 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.incorrect_shake);

        animSideDown6 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);

        animSideDown7 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.incorrect_shake);

        animSideDown8 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);

        animSideDown9 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);

        // The fragment is the listener for every animation; only onAnimationEnd does any work.
        animSideDown1.setAnimationListener(this);
        animSideDown2.setAnimationListener(this);
        animSideDown3.setAnimationListener(this);
        animSideDown4.setAnimationListener(this);
        animSideDown5.setAnimationListener(this);
        animSideDown6.setAnimationListener(this);
        animSideDown7.setAnimationListener(this);
        animSideDown8.setAnimationListener(this);
        animSideDown9.setAnimationListener(this);

        btn_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click only starts the animation; the screen it leads to opens when the
                // animation ends, in onAnimationEnd.
                btn_1.startAnimation(animSideDown1);
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_2.startAnimation(animSideDown2);
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_3.startAnimation(animSideDown3);
            }
        });

        btn_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_4.startAnimation(animSideDown4);
            }
        });
        btn_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_5.startAnimation(animSideDown5);
            }
        });
        btn_6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_6.startAnimation(animSideDown6);
            }
        });




        return view;
    }


    /**
     * Required by Animation.AnimationListener; nothing happens when an animation starts.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Chooses the action by reference equality with the fields, not by animation resource, so two
     * buttons sharing a resource still map to different actions.
     */
    @Override
    public void onAnimationEnd(Animation animation) {


        if (animation == animSideDown1){

            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // The image sits beside menutitle.txt, in the menu2 folder under the
            // GetNewJoobo.mostRecentDate folder, and is named after the button: menu1.jpg for the
            // first.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "img"
                    + File.separator
                    + "menu2"
                    + File.separator + "menu1.jpg";

            intent.putExtra("path", path);
            // The title read from the file, or null if it was not read.
            intent.putExtra("name", menu1);

            startActivity(intent);

        }else if (animation ==animSideDown2){

            // Same folder as the first button's image, with menu2.jpg.
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "img"
                    + File.separator
                    + "menu2"
                    + File.separator + "menu2.jpg";

            intent.putExtra("path", path);
            intent.putExtra("name", menu2);

            startActivity(intent);

        }else if (animation ==animSideDown3){
            // Third button: menu3.jpg with the third title.
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "img"
                    + File.separator
                    + "menu2"
                    + File.separator + "menu3.jpg";

            intent.putExtra("path", path);
            intent.putExtra("name", menu3);

            startActivity(intent);


        }else if (animation ==animSideDown4){

            // Fourth button: menu4.jpg with the fourth title.
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "img"
                    + File.separator
                    + "menu2"
                    + File.separator + "menu4.jpg";

            intent.putExtra("path", path);
            intent.putExtra("name", menu4);

            startActivity(intent);

        }else if (animation ==animSideDown5){
            // Fifth button: starts StaffList with no extras.
            Intent intent = new Intent(getActivity(), StaffList.class);
            startActivity(intent);

        }else if (animation ==animSideDown6){

            // Sixth button: starts Frontpush with no extras.
            Intent intent = new Intent(getActivity(), Frontpush.class);
            startActivity(intent);

        }

    }

    /**
     * Required by the interface; a repeat triggers nothing.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
