/*
 * Builds a dashboard list of up to eight entries whose icons are PNG files numbered 000 to 007
 * under a dated folder on external storage, and opens a different screen for each tapped row.
 * onCreateView works out the folder from GetNewJoobo.mostRecentDate, decodes the icons and fills
 * dataArr in order. Entry 0 is always added, while entries 1 to 7 are added only when their PNG
 * exists. MyAdapter reads that same list and, each time it draws a row, sets a click listener on
 * the fragment's list field. That listener dispatches by position to the book, quiz, video,
 * column, external app and extra book screens.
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
import android.util.Log;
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

/**
 * Holds the view and data shared between onCreateView and the nested adapter, which reads list and
 * dataArr directly.
 */
public class Tab222_old extends Fragment {

    /**
     * Assigned in onCreateView; MyAdapter.getView attaches the click listener to this field, so it
     * must be set before any row is drawn.
     */
    ListView list;

    /**
     * Ordered menu entries; the index of an entry here is the position the click handler switches
     * on.
     */
    ArrayList<MyData> dataArr;
    MyAdapter mAdapter;
    /**
     * Icon folder, set only when external storage is mounted; otherwise it stays unset.
     */
    String Save_Path;

    public Tab222_old() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dashlist1, null);

        // Only the mounted state, which is readable and writable, sets the path; read-only or
        // removed storage leaves Save_Path unset.
        String ext = Environment.getExternalStorageState();
        if (ext.equals(Environment.MEDIA_MOUNTED)) {
            // For a mostRecentDate folder named D, the path ends in .../Android/data/<app
            // package>/D/image/newtab, and icons are read from .../newtab/000.png and the files
            // that follow it.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android"+ File.separator+ "data"+File.separator+"com.jalsarix.poongsunga"+File.separator+ GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "newtab"  ;
        }

        // These handles only test whether each icon exists; decoding below uses the matching
        // imageInSD strings.
        File file000 = new File(Save_Path+"/000.png");
        File file001 = new File(Save_Path+"/001.png");
        File file002 = new File(Save_Path+"/002.png");
        File file003 = new File(Save_Path+"/003.png");
        File file004 = new File(Save_Path+"/004.png");
        File file005 = new File(Save_Path+"/005.png");
        File file006 = new File(Save_Path+"/006.png");
        File file007 = new File(Save_Path+"/007.png");


        // XML파일에 작업해놓은 listView를 여기에 연결
        list = (ListView) view.findViewById(R.id.listView);

        //실제 보여질 아이템의 정보를 담을 ArrayList생섬.
        dataArr = new ArrayList<MyData>();

        //실제 보여질 아이템들의 정보를 채워 넣기.

        String imageInSD0 = Save_Path + "/000.png";

        String imageInSD1 =  Save_Path + "/001.png";
        String imageInSD2 =  Save_Path + "/002.png" ;
        String imageInSD3 =  Save_Path + "/003.png";
        String imageInSD4 =  Save_Path + "/004.png";
        String imageInSD5 =  Save_Path + "/005.png";
        String imageInSD6 =  Save_Path + "/006.png";
        String imageInSD7 =  Save_Path + "/007.png";

        // Entry 0 has no existence check: if 000.png is missing or unreadable, decodeFile returns
        // null and the row shows no image, but the entry still takes position 0.
        dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD0), "요약설교", "지난주일 요약설교입니다. 전자책으로 되어 있어서 한장씩 넘겨가면서 보실 수 있습니다."));
        // Each later entry is appended only when its icon exists, so an entry's position equals
        // its file number only when every lower-numbered file is present. For example, without
        // 001.png the video entry from 002.png lands at position 1.
        if(file001.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD1), "설교퀴즈", "지난주일 설교의 퀴즈문제입니다. 문제를 다 풀면 점수를 보낼 수 있습니다."));
        }
        if(file002.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD2), "설교영상", "지난주일의 설교 영상입니다."));
        }
        if(file003.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD3), "신앙칼럼", "목사님의 신앙칼럼입니다."));
        }
        if(file004.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD4), "설교앱북", "목사님의 전자책과 영상설교를 모아놓은 설교앱입니다."));
        }
        if(file005.exists()) {
            // Entries from files 005 to 007 carry only an icon, with an empty title and
            // description.
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD5), "", ""));
        }
        if(file006.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD6), "", ""));
        }
        if(file007.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD7), "", ""));
        }

        //어댑터 생성.
        mAdapter = new MyAdapter(this.getActivity(),
                R.layout.dash_list_item, dataArr);

        // 리스트뷰에 어뎁터 연결
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Rows are drawn through MyAdapter.getView once the list lays out, and that is where the
        // click listener gets attached.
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
         * Decoded icon; null when decoding failed, which leaves the row's image empty.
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
        /**
         * Obtained from the context, so the adapter must be built after the fragment is attached;
         * before that, getActivity() gives no context.
         */
        LayoutInflater Inflater;

        MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {

            context = _context;
            layoutId = _layoutId;
            myDataArr = _myDataArr;
            Inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reads the list reference passed in, so the count always matches dataArr's current
            // size.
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

            // Reuses a recycled row when the ListView passes one and inflates only otherwise; all
            // three views are set below, so no old content survives reuse.
            if (convertView == null) {
                convertView = Inflater.inflate(layoutId, parent, false);
            }
            // 이미지 할당
            ImageView leftImg = (ImageView) convertView
                    .findViewById(R.id.left_image);
            leftImg.setImageBitmap(myDataArr.get(position).myImg);

            // 이름 할당
            TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            nameTv.setText(myDataArr.get(position).name);

            // 상세정보 할당
            TextView phoneTv = (TextView) convertView
                    .findViewById(R.id.phone_tv);
            phoneTv.setText(myDataArr.get(position).phone);

            // Set on the fragment's list on every row draw, replacing the previous listener; each
            // copy acts the same because it depends only on the clicked position.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position,
                                        long id) {
                    // Position 0 opens the page-curl book viewer with mp_50 set to sermon.
                    if(position == 0){
                        Intent intent = new Intent(getActivity()  ,CurlActivity_Orgbook1.class);
                        intent.putExtra("mp_50","sermon");
                        startActivity(intent);
                    } else if(position == 1) {

                        // Before the quiz opens, deletes any of the 21 files 0.aaa through 20.aaa
                        // in the dated quiz folder, skipping those that do not exist, so none
                        // remain when ShowTest starts.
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
                            // Reads video/1.txt under the dated folder; its text becomes the
                            // videofilename extra.
                            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android"+ File.separator+ "data"+File.separator+"com.jalsarix.poongsunga"+File.separator+ GetNewJoobo.mostRecentDate + File.separator + "video"+ File.separator + "1.txt";
                            FileInputStream fis = new FileInputStream(path);
                            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

                            String temp = "";
                            // Lines are joined with no separator, so lines ab and cd give abcd.
                            while ((temp = bufferReader.readLine()) != null) {
                                txt += temp;
                            }
                            fis.close();
                            Intent i = new Intent(getActivity(), NewYoutubeActivity.class);
                            // Strips the U+FEFF byte order mark that can lead UTF-8 text, then
                            // trims surrounding whitespace.
                            i.putExtra("videofilename", txt.replace("\ufeff","").trim());
                            Log.e("Log","ASDFASD: "+txt.replace("\ufeff",""));
                            // Limits the intent to this app's own package when it resolves the
                            // activity.
                            i.setPackage(getActivity().getPackageName());

                            startActivity(i) ;
                        } catch (IOException e) {
                            // A missing or unreadable text file is only logged, and no screen
                            // opens.
                            Log.e("Log", "" + e.getLocalizedMessage());
                        }

                    } else if(position == 3) {

                        // Position 3 opens the Text screen with no extras.
                        Intent intent = new Intent(getActivity(), Text.class);
                        startActivity(intent);

                    } else if(position == 4) {

                        // Position 4 launches another installed app by package name; if that app
                        // is not installed, it opens the app's store listing.
                        PackageManager pm = getContext().getPackageManager();
                        boolean isInstalled = isPackageInstalled("com.jalsarix.shintan", pm);

                        if(isInstalled) {
                            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.jalsarix.shintan");
                            startActivity(intent);
                        } else {
                            try {
                                // Tries the market: scheme first; if no app handles it,
                                // ActivityNotFoundException falls back to the web store page.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.jalsarix.shintan")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.shintan")));
                            }

                        }

                    } else if(position == 5) {

                        // Positions 5 to 7 open the same book viewer with identical fixed extras,
                        // differing only in mp_50: t6, t7 or t8.
                        Intent i = new Intent(getActivity(),CurlActivity_Orgbook1.class);
                        i.putExtra("num","0");
                        i.putExtra("num4","0");
                        i.putExtra("name_d","name");
                        i.putExtra("mp_49","0");
                        i.putExtra("mp_50","t6");
                        startActivity(i);

                    } else if(position == 6) {

                        Intent i = new Intent(getActivity(),CurlActivity_Orgbook1.class);
                        i.putExtra("num","0");
                        i.putExtra("num4","0");
                        i.putExtra("name_d","name");
                        i.putExtra("mp_49","0");
                        i.putExtra("mp_50","t7");
                        startActivity(i);

                    } else if(position == 7) {

                        Intent i = new Intent(getActivity(),CurlActivity_Orgbook1.class);
                        i.putExtra("num","0");
                        i.putExtra("num4","0");
                        i.putExtra("name_d","name");
                        i.putExtra("mp_49","0");
                        i.putExtra("mp_50","t8");
                        startActivity(i);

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
