package com.jalsarix.poongsunga;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The church phone list (교회전화): names from tel/title.txt and numbers from tel/text.txt of the
 * current date folder, paired by position. Entries are separated by '#', '$' is a line break and a
 * leading BOM is dropped, as in the other title.txt/text.txt readers. A tap opens the dialler with
 * the row's number. Missing files leave the list empty and say so.
 */
public class StaffList extends AppCompatActivity {
    ArrayList<String> rows = new ArrayList<String>();
    ArrayList<String> numbers = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stafflist);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("교회전화");

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator
                + GetNewJoobo.mostRecentDate + File.separator + "tel" + File.separator;
        try {
            String[] titleList = read(path + "title.txt");
            String[] textList = read(path + "text.txt");
            for (int i = 0; i < titleList.length && i < textList.length; i++) {
                String number = textList[i].replace("$", "").trim();
                if (number.length() == 0) continue;
                rows.add(titleList[i].replace("$", "\n").trim() + "  " + number);
                numbers.add(number);
            }
        } catch (IOException e) {
        }

        if (rows.isEmpty()) {
            ((TextView) findViewById(R.id.message)).setVisibility(View.VISIBLE);
        }

        ListView list = (ListView) findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers.get(position))));
            }
        });
    }

    String[] read(String path) throws IOException {
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
        String content = "";
        String temp;
        while ((temp = bufferReader.readLine()) != null)
            content += temp;
        bufferReader.close();
        return content.replace("\uFEFF", "").split("#");
    }
}
