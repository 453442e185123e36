/*
 * Reads four menu labels from subject.txt in the date folder on external storage and puts them,
 * with two fixed labels, on six buttons. Each button press is turned into a screen launch. The
 * labels are read once per onCreateView into the menu1 to menu4 fields. onAnimationEnd later reads
 * those same fields and rebuilds the date folder to pair each menuN.jpg with its label for
 * ImageViewZoom. Buttons 5 and 6 start activities with no extras, and the panel itself slides in
 * each time the view is created.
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

/**
 * Same menu screen as Tab41. The date folder here comes from GetNewJoobo.mostRecentDate, and
 * button 5 opens StaffList. Each button plays its own animation, and its screen opens only when
 * that animation ends.
 */
@SuppressLint("ValidFragment")
public class Tab41_2 extends Fragment implements Animation.AnimationListener {

    /**
     * The button handlers start only the first six of these. onAnimationEnd tells them apart by
     * reference, which works because each is a separately loaded object even when two come from
     * the same resource, as animSideDown5 and animSideDown7 do.
     */
    Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4,
            animSideDown5, animSideDown6, animSideDown7, animSideDown8, animSideDown9;
    private View panel;
    /**
     * Holds the subject.txt path once storage has been found mounted. It is never reset to null,
     * so a later onCreateView with storage unmounted still tries the earlier path.
     */
    String Save_Path;
    /**
     * Filled from the file and read again in onAnimationEnd as the title passed to ImageViewZoom;
     * each stays null when the file holds no field for it.
     */
    String menu1;
    String menu2;
    String menu3;
    String menu4;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent the view is returned unattached, and the root's layout parameters
        // from XML are not resolved against the container.
        View view = inflater.inflate(R.layout.frag_layout_41, null);
        panel = (View) view.findViewById(R.id.panel01);


        //파일에서 읽어오는 부분

        String ext = Environment.getExternalStorageState();
        // When storage is not mounted on a first call, the path stays null, the file step below is
        // skipped and the four labels show empty.
        if (ext.equals(Environment.MEDIA_MOUNTED)) {
            // For a date folder D this yields <external
            // storage>/Android/data/com.jalsarix.poongsunga/D/image/menu2/subject.txt.
            // onAnimationEnd must build the same folder so that each menuN.jpg matches its label.
            Save_Path = Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "image"
                    + File.separator + "menu2" + File.separator + "subject.txt";
        }
        // Any IOException, such as a missing file, is swallowed, and try-with-resources still
        // closes the stream.
        if (Save_Path != null) try (FileInputStream fis = new FileInputStream(Save_Path)) {
            BufferedReader bufferReader = new BufferedReader(
                    new InputStreamReader(fis));
            String strTmp = "";
            String tmp;
            // readLine strips line ends and nothing is added back, so the lines "Home#Sched" and
            // "ule#Map" become "Home#Schedule#Map", which gives three labels.
            while ((tmp = bufferReader.readLine()) != null) {
                strTmp += tmp;
            }
            // For example, "A#B#C#D" gives four labels. A label with no field in the file is left
            // unset, and any fields after the fourth are ignored.
            String[] temp = strTmp.split("#");
            // Every U+FEFF character is removed before trimming, so a byte order mark at the start
            // of the file does not show in the first label. split drops trailing empty fields, so
            // "A#B##" sets just two labels, while an empty file sets menu1 to an empty string.
            if (temp.length > 0) menu1 = temp[0].replace("\ufeff", "").trim();
            if (temp.length > 1) menu2 = temp[1].replace("\ufeff", "").trim();
            if (temp.length > 2) menu3 = temp[2].replace("\ufeff", "").trim();
            if (temp.length > 3) menu4 = temp[3].replace("\ufeff", "").trim();
        } catch (IOException e) {
        }


        Animation panelAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.translate_left22);
        panel.setVisibility(View.VISIBLE);
        // translate_left22 plays on the panel every time the view is built, including when the
        // fragment's view is recreated.
        panel.startAnimation(panelAnimation);

        final Button btn_1 = (Button) view.findViewById(R.id.btndash1);
        final Button btn_2 = (Button) view.findViewById(R.id.btndash2);
        final Button btn_3 = (Button) view.findViewById(R.id.btndash3);
        final Button btn_4 = (Button) view.findViewById(R.id.btndash4);
        final Button btn_5 = (Button) view.findViewById(R.id.btndash5);
        final Button btn_6 = (Button) view.findViewById(R.id.btndash6);

        // If storage is not mounted or subject.txt could not be read, menu1 to menu4 are still null
        // at this point, as is any label the file holds no field for.
        btn_1.setText(menu1);
        btn_2.setText(menu2);
        btn_3.setText(menu3);
        btn_4.setText(menu4);
        // Fixed labels; the file never changes buttons 5 and 6.
        btn_5.setText("교회전화");
        btn_6.setText("관리자메뉴");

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

        // The fragment listens to all nine, so the button handlers only start an animation and
        // leave navigation to onAnimationEnd.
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
                // Only starts the animation on this button; ImageViewZoom opens when it finishes.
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
                // animSideDown5 comes from incorrect_shake, the same resource as animSideDown7,
                // but only this instance leads to StaffList.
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
     * Only the end of an animation matters here, so start and repeat are left empty.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Identity test: only the very object that button 1 started reaches this branch.
        if (animation == animSideDown1) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // Same GetNewJoobo folder as Save_Path. menu1.jpg is paired with the label menu1,
            // which ImageViewZoom receives as "name".
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "image"
                    + File.separator + "menu2" + File.separator + "menu1.jpg";
            intent.putExtra("path", path);
            // If the labels were never read, menu1 is null and ImageViewZoom receives a null name
            // extra.
            intent.putExtra("name", menu1);
            startActivity(intent);
        } else if (animation == animSideDown2) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // Like each image branch, this uses the date held when the animation ends, which can
            // differ from the one used for Save_Path if GetNewJoobo.mostRecentDate changed in
            // between.
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "image"
                    + File.separator + "menu2" + File.separator + "menu2.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", menu2);
            startActivity(intent);
        } else if (animation == animSideDown3) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "image"
                    + File.separator + "menu2" + File.separator + "menu3.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", menu3);
            startActivity(intent);
        } else if (animation == animSideDown4) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.poongsunga"
                    + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator
                    + "image"
                    + File.separator + "menu2" + File.separator + "menu4.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", menu4);
            startActivity(intent);
        } else if (animation == animSideDown5) {
            // StaffList and Frontpush are started without any extras.
            Intent intent = new Intent(getActivity(), StaffList.class);
            startActivity(intent);
        } else if (animation == animSideDown6) {
            Intent intent = new Intent(getActivity(), Frontpush.class);
            startActivity(intent);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
