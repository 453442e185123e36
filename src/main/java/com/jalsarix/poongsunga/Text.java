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

/**
 * Shows the column title in the toolbar and the column body, both read from column/title.txt and
 * column/text.txt in the current date folder. When started with the "text" and "name" extras (a
 * worship row), it shows name as the title and text as the body instead.
 */
public class Text extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);

        if (getIntent().hasExtra("text") && getIntent().hasExtra("name")) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            setTitle(getIntent().getStringExtra("name"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The text is one '#' entry of a worship action file, so '$' is its only line break.
            ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("text").replace("$", "\n").trim());
            return;
        }

        try {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                    File.separator + "column" + File.separator + "title.txt";
            FileInputStream fis = new FileInputStream(path);

            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

            String content = "";
            String temp;
            while((temp=br.readLine())!=null){
                // Here each line keeps a trailing "\n", unlike the fragment, so the joined text
                // always ends in "\n" when the file has any line.
                content += temp + "\n";
            }
            br.close();
            fis.close();

            // The toolbar and the up button are set up only after title.txt has been read. If that
            // file is missing, the screen has neither.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The '#' that ends the title entry is removed, as in the body, and the line breaks
            // are trimmed: "ABC#\n" becomes "ABC", and an empty title.txt an empty title.
            setTitle(content.replace("#", "").trim());

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate +
                    File.separator + "column" + File.separator + "text.txt";
            fis = new FileInputStream(path);

            br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

            content = "";
            while((temp=br.readLine())!=null){
                content += temp + "\n";
            }
            br.close();
            fis.close();

            // '#' is removed outright and '$' becomes a line break. Real line breaks from the file
            // are kept as well.
            String formattedText = content.replace("#", "").trim();

            TextView txt = (TextView) findViewById(R.id.text);
            txt.setText(formattedText.replace("$", "\n").trim());
        } catch (IOException e) {
            Log.e("Log", e.getLocalizedMessage());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, returning to whatever screen opened this
        // one.
        onBackPressed();
        return true;
    }
}
