/*
 * Shows one sermon for the current date on its own screen. onCreate reads title.txt and then
 * text.txt from the sermon folder under GetNewJoobo.mostRecentDate, puts the title in the toolbar
 * and the body in a single text view. The up arrow returns through onBackPressed. Unlike the offer
 * list, line breaks in the files are kept, and '#' is only stripped, not used to split.
 */
package com.jalsarix.poongsunga;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Text_sermon extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);

        // The toolbar setup sits inside the try after the first read. A missing title.txt
        // therefore leaves the screen with no toolbar as action bar and no body text, recorded
        // only by the log line.
        try
        {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "sermon" + File.separator + "title.txt";
            FileInputStream fis = new FileInputStream(path);

            String temp;
            String content = "";
            // Each line is rejoined with "\n", so the file's own line breaks survive alongside
            // those made from '$'.
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            while ((temp = br.readLine()) != null)
                content += temp + "\n";
            br.close();
            fis.close();

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The '#' that ends the title entry is removed, as in the body, and the line breaks
            // are trimmed, so "Title#" gives "Title" and an empty file an empty title.
            setTitle(content.replace("#", "").trim());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "sermon" + File.separator + "text.txt";
            fis = new FileInputStream(path);

            // Enter line: "$" separates new line
            content = "";
            br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            while ((temp = br.readLine()) != null)
                content += temp + "\n";
            br.close();
            fis.close();

            // Every '#' is removed first and '$' becomes a line break below, so "Line one$Line
            // two#" shows as two lines.
            content = content.replace("#", "").trim();

            TextView txt = (TextView) findViewById(R.id.text);
            txt.setText(content.replace("$", "\n").trim());

        }
        catch (IOException e)
        {
            Log.e("Log", e.getLocalizedMessage());
        }

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // onBackPressed is not overridden here, so up navigation finishes this activity and
        // returns to the screen that opened it. Returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
