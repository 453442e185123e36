package com.jalsarix.poongsunga;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * The launcher. It picks the newest bulletin folder on external storage, shows every screen as a
 * tab, and asks the server whether a newer bulletin or a required app update is there.
 */
public class GetNewJoobo extends AppCompatActivity {

    // The newest date folder (e.g. "20181230") under Android/data/com.jalsarix.poongsunga, or null.
    public static String mostRecentDate;

    // Tab2222 opens NewMenu whenever its view is made, so it stays last.
    private static final Class<?>[] TABS = {Tab1_New4_old.class, Tab2_New.class, Tab5_New.class,
            Text_news.class, Text_news2.class, Text_news_2.class, Text_offer.class, Text_offer_2.class,
            Tab_as_Text3.class, Tab_as_Text4.class, Tab222.class, Tab222_old.class, Tab222_old2.class,
            Tab222_2.class, Tab222_2_new.class, Tab222_2_old.class, Tab222_2_old2.class, Tab41.class,
            Tab41_2.class, TabMenu2.class, TabMenu2_2.class, Tab2222.class};
    private static final String[] LABELS = {"예배순서", "교회소식", "모임", "소식1", "소식2", "소식3",
            "헌금1", "헌금2", "칼럼", "소식4", "메뉴1", "메뉴2", "메뉴3", "메뉴4", "메뉴5", "메뉴6", "메뉴7",
            "안내1", "안내2", "안내3", "안내4", "설교앱"};

    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getnewjoobo);

        mostRecentDate = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File[] dirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga").listFiles();
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir.isDirectory() && dir.getName().matches("[0-9]{8}")
                            && (mostRecentDate == null || dir.getName().compareTo(mostRecentDate) > 0))
                        mostRecentDate = dir.getName();
                }
            }
        }

        FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < TABS.length; i++)
            tabHost.addTab(tabHost.newTabSpec(TABS[i].getSimpleName()).setIndicator(LABELS[i]), TABS[i], null);

        new GetNewest().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.getnewjoobo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.push_setting) {
            startActivity(new Intent(this, Push_Setting.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server for the newest bulletin date and the current app version. A newer app
     * version opens NewDialogFile2; otherwise a newer date (or no local bulletin) opens
     * NewDialogFile. No answer shows the network toast.
     */
    class GetNewest extends AsyncTask<String, String, JSONObject> {

        protected JSONObject doInBackground(String... args) {
            try {
                return jsonParser.makeHttpRequest(
                        "http://appbook.example/smartappbook/church/joobo/getNewest.php", "GET",
                        new ArrayList<NameValuePair>());
            } catch (Exception e) {
                Log.e("Log", "" + e.getLocalizedMessage());
                return null;
            }
        }

        protected void onPostExecute(JSONObject json) {
            try {
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                if (json.getInt("version") > versionCode) {
                    startActivity(new Intent(GetNewJoobo.this, NewDialogFile2.class));
                } else if (mostRecentDate == null || json.getString("date").compareTo(mostRecentDate) > 0) {
                    startActivity(new Intent(GetNewJoobo.this, NewDialogFile.class));
                }
            } catch (Exception e) {
                Toast.makeText(GetNewJoobo.this, "네트워크 상태가 좋지 않습니다!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
