/*
 * Builds a dashboard list whose icons come from bundled drawables, and opens a screen for each
 * tapped row. onCreateView checks for two entries, image and text, under the dated newtab folder
 * on external storage. The first list entry is added only if at least one of them exists, and its
 * description depends on which ones do; six more entries always follow. MyAdapter draws rows from
 * the same dataArr and, on each row draw, sets a click listener on the fragment's list that
 * dispatches by position. For position 0, the listener checks the two files again at click time to
 * choose between the book viewer and a text screen.
 */
package com.jalsarix.poongsunga;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Tab222_old2 extends Fragment {

    ListView list;
    ArrayList<MyData> dataArr;
    MyAdapter mAdapter;
    String Save_Path;
    /**
     * Path to the image entry in the newtab folder; if it exists, the summary entry opens the book
     * viewer.
     */
    File file000;
    /**
     * Path to the text entry; if it exists on its own, the summary entry opens the text screen.
     */
    File file001;
    public Tab222_old2() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashlist1, null);

        String ext = Environment.getExternalStorageState();
        if (ext.equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android"+ File.separator+ "data"+File.separator+"com.jalsarix.poongsunga"+File.separator+ GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "newtab"  ;
        }

        // Kept as fields because the click handler tests them again, so a file added or removed
        // after the list was built changes the action but not the list.
        file000 = new File(Save_Path+"/image");
        file001 = new File(Save_Path+"/text");

        list = (ListView) view.findViewById(R.id.listView);

        dataArr = new ArrayList<MyData>();

        // Three cases add the summary entry: image only, and image with text, get the e-book
        // description, while text only gets the shorter one. When neither exists, nothing is added
        // and every later entry moves up one position.
        if(file000.exists() == true && file001.exists() == false) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "요약설교", "지난주일 요약설교 전자책니다. 한장씩 넘기면서 보실 수 있습니다."));
        } else if(file000.exists() == false && file001.exists() == true){
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "요약설교", "지난주일 요약설교입니다."));
        } else if(file000.exists() == true && file001.exists() == true){
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "요약설교", "지난주일 요약설교 전자책니다. 한장씩 넘기면서 보실 수 있습니다."));
        }

        // Always added, so when the summary entry is present these sit at positions 1 to 5.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "설교퀴즈", "지난주일 설교의 퀴즈문제입니다. 문제를 다 풀면 점수를 보낼 수도 있습니다."));
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "설교영상", "지난주일의 설교 동영상입니다."));
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "신앙칼럼", "목사님의 신앙칼럼입니다."));
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "설교앱", "목사님의 설교 전자책과 영상설교를 모아놓은 설교앱입니다.(현재는 견본이 나옴)"));
        // Icon-only entry with empty texts; when the summary entry is present it sits at position
        // 5, and no click branch handles that position.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));

        mAdapter = new MyAdapter(this.getActivity(),
                R.layout.dash_list_item, dataArr);

        // 리스트뷰에 어뎁터 연결
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(mAdapter);

        return view;
    }

    /**
     * Treats NameNotFoundException as "not installed" and any returned package info as installed;
     * the position 4 branch uses it to choose between launching the app and opening its store
     * page.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 각각의 아이템이 가지고 있는 정보
     */
    class MyData {
        /**
         * Decoded drawable icon for the row.
         */
        Bitmap myImg;
        /**
         * Title shown in name_tv and returned by getItem.
         */
        String name;
        /**
         * Description text shown in phone_tv.
         */
        String phone;

        MyData(Bitmap _myImg, String _name, String _phone) {
            myImg = _myImg;
            name = _name;
            phone = _phone;
        }
    }

    /**
     * Adapter over the fragment's MyData list that inflates layoutId for new rows and fills in the
     * icon, title and description.
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        int layoutId;
        ArrayList<MyData> myDataArr;
        LayoutInflater Inflater;

        MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {

            context = _context;
            layoutId = _layoutId;
            myDataArr = _myDataArr;
            // Obtained from the context, so the adapter must be built after the fragment is
            // attached to its activity.
            Inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reads the list reference passed in, so the count matches dataArr's current size.
            return myDataArr.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the entry's title rather than the MyData object.
            return myDataArr.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is passed; all three views are set below, so no old
            // content survives reuse.
            if (convertView == null) {
                convertView = Inflater.inflate(layoutId, parent, false);
            }

            ImageView leftImg = (ImageView) convertView
                    .findViewById(R.id.left_image);
            leftImg.setImageBitmap(myDataArr.get(position).myImg);

            TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            nameTv.setText(myDataArr.get(position).name);

            TextView phoneTv = (TextView) convertView
                    .findViewById(R.id.phone_tv);
            phoneTv.setText(myDataArr.get(position).phone);

            // Set on the fragment's list on every row draw, replacing the previous listener; each
            // copy acts the same because it depends only on the clicked position.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Uses the file state at click time: image present, with or without text,
                    // opens the book viewer; text alone opens Text_sermon; with neither, the tap
                    // does nothing.
                    if(position == 0){
                        if(file000.exists() == true && file001.exists() == false) {
                            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
                            intent.putExtra("mp_50", "sermon");
                            startActivity(intent);
                        } else if(file000.exists() == false && file001.exists() == true) {
                            Intent intent = new Intent(getActivity(), Text_sermon.class);
                            startActivity(intent);
                        } else if(file000.exists() == true && file001.exists() == true) {
                            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
                            intent.putExtra("mp_50", "sermon");
                            startActivity(intent);
                        }
                    } else if(position == 1) {

                        // Before the quiz opens, deletes any of the 21 files 0.aaa through 20.aaa
                        // in the dated quiz folder, skipping missing ones.
                        String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android"+ File.separator+ "data"+File.separator+"com.jalsarix.poongsunga"+File.separator+ GetNewJoobo.mostRecentDate + File.separator + "quiz";
                        for(int i=0; i <= 20 ; i++) {

                            File file = new File(Save_Path+"/"+i+".aaa");

                            if(file.exists() == true){
                                file.delete();
                            }

                        }

                        // The quiz screen receives number 1, mp49 0 and the quiz title as extras.
                        Intent intent = new Intent(getActivity(), ShowTest.class);
                        intent.putExtra("number","1");
                        intent.putExtra("mp49","0");
                        intent.putExtra("name","설교퀴즈");
                        startActivity(intent);

                    } else if(position == 2) {

                        String path ="";
                        String txt = "";

                        try {

                            // Joins every line of video/1.txt with no separator; if reading fails,
                            // the IOException is dropped and no screen opens.
                            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android"+ File.separator+ "data"+File.separator+"com.jalsarix.poongsunga"+File.separator+ GetNewJoobo.mostRecentDate + File.separator + "video"+ File.separator + "1.txt";
                            FileInputStream fis = new FileInputStream(path);
                            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

                            String temp = "";
                            while ((temp = bufferReader.readLine()) != null) {
                                txt += temp;
                            }
                            fis.close();
                            Intent i = new Intent(getActivity(), NewYoutubeActivity.class);
                            // Strips the U+FEFF byte order mark and trims whitespace before
                            // passing the value on.
                            i.putExtra("videofilename", txt.replace("\ufeff","").trim());
                            i.setPackage(getActivity().getPackageName());

                            startActivity(i) ;
                        } catch (IOException e) {
                        }
                    } else if(position == 3) {

                        // Position 3 opens the Text screen with no extras.
                        Intent intent = new Intent(getActivity(), Text.class);
                        startActivity(intent);

                    } else if(position == 4) {

                        // Position 4 launches another installed app by package name; if it is not
                        // installed, it opens the app's store listing.
                        PackageManager pm = getContext().getPackageManager();
                        boolean isInstalled = isPackageInstalled("com.jalsarix.sermonapp", pm);

                        if(isInstalled) {
                            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.jalsarix.sermonapp");
                            startActivity(intent);
                        } else {
                            // Tries the market: scheme first; if no app handles it,
                            // ActivityNotFoundException falls back to the web store page.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.jalsarix.sermonapp")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.sermonapp")));
                            }

                        }

                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Adds nothing beyond the base lifecycle handling.
     */
    public void onResume(){
        super.onResume();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }

}
