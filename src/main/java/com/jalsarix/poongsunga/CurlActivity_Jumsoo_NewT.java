/*
 * Shows the quiz result and offers a restart. onCreate reads the extras and the quiz file once.
 * The mp49, name and Save_Path fields hold what the retry click needs after onCreate has returned.
 */
package com.jalsarix.poongsunga;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

/**
 * The quiz score: counter right answers out of the questions in quiz/1.txt, counted as ShowTest
 * splits the file (the piece before the first "question" marker is not a question), shown out of
 * 100 as e.g. "80점". 다시 풀기 clears quiz/0.aaa..20.aaa and starts the quiz again from number 1,
 * as the menus do.
 */
public class CurlActivity_Jumsoo_NewT extends AppCompatActivity {
    String mp49, name, Save_Path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curlactivity_jumsoo_newt);
        Intent i = getIntent();
        mp49 = i.getStringExtra("mp49");
        name = i.getStringExtra("name");
        String counterExtra = i.getStringExtra("counter");
        // A missing extra reads as 0, but a non-numeric one throws NumberFormatException here.
        int counter = counterExtra == null ? 0 : Integer.parseInt(counterExtra);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(name);

        // With no date folder, mostRecentDate is null and the path holds the text "null". 1.txt is
        // then not found and total stays 0.
        Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator
                + GetNewJoobo.mostRecentDate + File.separator + "quiz";
        int total = 0;
        try {
            FileInputStream fis = new FileInputStream(Save_Path + "/1.txt");
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            // Takes the pieces after splitting on "question", minus the leading one: "intro
            // question A question B" gives 3 pieces, so 2 questions. split drops trailing empty
            // pieces, so a file that ends right at a marker counts one question fewer.
            total = new String(buffer).split("question").length - 1;
        } catch (Exception e) {
        }

        TextView score = (TextView) findViewById(R.id.score);
        // Integer division rounds down: 7 right out of 9 gives 700 / 9 = 77점. When there are no
        // questions it shows 0점 instead of dividing by zero.
        score.setText((total > 0 ? counter * 100 / total : 0) + "점");

        Button retry = (Button) findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers 0 through 20, so 21 names; files that are not there are skipped.
                for (int i2 = 0; i2 <= 20; i2++) {
                    File f = new File(Save_Path + "/" + i2 + ".aaa");
                    if (f.exists()) {
                        f.delete();
                    }
                }
                Intent intent = new Intent(CurlActivity_Jumsoo_NewT.this, ShowTest.class);
                intent.putExtra("number", "1");
                intent.putExtra("mp49", mp49);
                intent.putExtra("name", name);
                // The restarted quiz counts right answers from 0 again.
                intent.putExtra("counter", "0");
                startActivity(intent);
                finish();
            }
        });
    }
}
