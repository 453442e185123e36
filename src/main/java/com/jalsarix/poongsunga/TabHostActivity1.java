/*
 * Sets up the tabbed screen: onCreate parses the starting tab from the launch intent, builds one
 * root folder under external storage from GetNewJoobo.mostRecentDate, reads the video id from it,
 * then adds the tabs in a fixed order, sizes and colours their indicators and selects the starting
 * tab. A tab-change listener recolours the titles each time the selection moves, so the current
 * one stands out. The remaining methods are dialogs: confirmExit finishes only from its positive
 * button, finishExit only shows a message, and showInto shows a local page and records "initial"
 * as "no" in the PREF preferences.
 */
package com.jalsarix.poongsunga;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Hosts five tabs: the sermon e-book, the sermon video, the sermon quiz, the text sermon and the
 * church picture, each started with the extras the menus pass. The starting tab comes from the
 * "tabNum" extra.
 */
public class TabHostActivity1 extends TabActivity {

    public TabHost tabHost = null;
    /**
     * Reused to hold each tab's title view while its text size is set.
     */
    public TextView x = null;
    public TextView tv = null;
    public TextView text;
    WebView browser;
    /**
     * Index into the tab order set by the addTab calls; a value of 10 is mapped to 0.
     */
    int tabNum;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost_main);
        final Intent intent = getIntent();   //인텐트 값 넘겨받기
        Bundle extras = intent.getExtras();
        SharedPreferences pref = getSharedPreferences("PREF", MODE_PRIVATE);
        String initial = pref.getString("initial", "nil");

        // The launch intent must carry "tabNum" as a decimal string: Integer.parseInt throws on a
        // missing or non-numeric value, while "3" gives 3.
        String tabName = extras.getString("tabNum");
        tabNum = Integer.parseInt(tabName);

        if(tabNum==0){

        }

        if(tabNum ==2){


        }


        // Any other value is used as it is; TabHost.setCurrentTab ignores an index outside 0 to 4
        // and leaves the selection unchanged.
        if(tabNum==10){
            tabNum = 0;
        }

        tabHost = (TabHost)findViewById(android.R.id.tabhost);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Every title is reset to white first, so only the current tab keeps the highlight
                // colour set below.
                for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }

                TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
                tv.setTextColor(Color.parseColor("#ffc107"));
            }
        });


        // Shared root for the video id file and the church image; it uses whatever value
        // GetNewJoobo.mostRecentDate holds when onCreate runs.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate;
        // The video id is video/1.txt with its lines joined and any BOM removed; empty if unreadable.
        String videoId = "";
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(root + File.separator + "video" + File.separator + "1.txt")));
            String temp;
            while ((temp = br.readLine()) != null) {
                // Lines are joined with nothing between them, so a line "ab" followed by "cd"
                // gives "abcd".
                videoId += temp;
            }
        } catch (IOException e) {
        }

        // The order of these addTab calls fixes the indices that tabNum refers to: 0 e-book, 1
        // video, 2 quiz, 3 text sermon, 4 church picture.
        tabHost.addTab(this.tabHost.newTabSpec("tab1").setIndicator("설교앱북", ContextCompat.getDrawable(this, R.drawable.ico01sss)).setContent(new Intent(this,CurlActivity_Orgbook1.class).putExtra("mp_50", "sermon")));
        x = (TextView)this.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        x.setTextSize(12);

        // The id is also trimmed here, so leading or trailing spaces in the file do not reach the
        // video tab.
        tabHost.addTab(this.tabHost.newTabSpec("tab2").setIndicator("설교동영상", ContextCompat.getDrawable(this, R.drawable.ico02sss)).setContent(new Intent(this,NewYoutubeActivity.class).putExtra("videofilename", videoId.replace("\uFEFF", "").trim())));
        x = (TextView)this.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
        x.setTextSize(12);

        tabHost.addTab(this.tabHost.newTabSpec("tab3").setIndicator("설교퀴즈", ContextCompat.getDrawable(this, R.drawable.ico03sss)).setContent(new Intent(this,ShowTest.class).putExtra("number", "1").putExtra("mp49", "0").putExtra("name", "설교퀴즈")));
        x = (TextView)this.tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
        x.setTextSize(12);

        tabHost.addTab(this.tabHost.newTabSpec("tab4").setIndicator("요약설교", ContextCompat.getDrawable(this, R.drawable.ico04sss)).setContent(new Intent(this,Text_sermon.class)));
        x = (TextView)this.tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
        x.setTextSize(12);

        tabHost.addTab(this.tabHost.newTabSpec("tab5").setIndicator("교회소개", ContextCompat.getDrawable(this, R.drawable.ico05sss)).setContent(new Intent(this,ImageViewZoom.class).putExtra("path", new File(root + File.separator + "image" + File.separator + "church.jpg").getAbsolutePath()).putExtra("name", "교회 안내")));
        x = (TextView)this.tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title);
        x.setTextSize(12);


        // 60 dp in pixels, truncated by the cast: a density of 1.5 gives 90 px and 2.0 gives 120
        // px.
        tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = (int)(60 * getResources().getDisplayMetrics().density);
        tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = (int)(60 * getResources().getDisplayMetrics().density);
        tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = (int)(60 * getResources().getDisplayMetrics().density);
        tabHost.getTabWidget().getChildAt(3).getLayoutParams().height = (int)(60 * getResources().getDisplayMetrics().density);
        tabHost.getTabWidget().getChildAt(4).getLayoutParams().height = (int)(60 * getResources().getDisplayMetrics().density);

        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#22252c"));
        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#22252c"));
        tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor("#22252c"));
        tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.parseColor("#22252c"));
        tabHost.getTabWidget().getChildAt(4).setBackgroundColor(Color.parseColor("#22252c"));

        tabHost.getTabWidget().setStripEnabled(false);   // 하단의 상한선을 없앤다.

        // Tab 0 is already current after the first addTab, and TabHost ignores a switch to the
        // current tab; selecting tab 1 first makes sure a real change happens, so the listener
        // colours the titles even when tabNum is 0.
        tabHost.setCurrentTab(1);
        tabHost.setCurrentTab(tabNum);

    }


    /**
     * Back closes this activity at once, without the confirmExit dialog.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Finishes only from the positive button; the negative button has no listener and just
     * dismisses the dialog.
     */
    public void confirmExit() {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("이하늘목사 설교앱")
                .setMessage("종료하시겠습니까?")
                .setPositiveButton("예", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("아니오", null)
                .show();
    }

    /**
     * Shows an information message; its close button only dismisses it, and the activity keeps
     * running.
     */
    public void finishExit() {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setMessage("우선 임시로 이하늘목사님 설교 몇편을 이곳에 올려놓았습니다. 서비스를 신청하시면 이하늘목사님의 매 주일설교를 저희가 앱북으로 제작해서 이곳에 매주 올려드리며 수백편까지 올라갈 수 있습니다.")
                .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("", null)
                .show();
    }

    public void showInto(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setTitle("설교퀴즈");

        WebView wv = new WebView(this);
        wv.loadUrl("file:///mnt/sdcard/Android/data/com.jalsarix.pastorapp/w/2.html");
        // Returning true after loading the url itself keeps followed links inside this WebView
        // instead of handing them to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        alert.setView(wv);
        alert.setNegativeButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.show();

        // The flag is written right after show, which does not wait for the dialog, so it is saved
        // whether or not the page is read; commit writes it synchronously.
        SharedPreferences sharedPref = getSharedPreferences("PREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("initial", "no");
        editor.commit();
    };


}
