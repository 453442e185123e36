package com.jalsarix.poongsunga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Says the answer was right (정답입니다!); 다음 문제 goes on to the next ShowTest with number,
 * name and mp49 as received and counter + 1. ShowTest has already added 1 to number.
 */
public class AnswerTrueN extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());

        final Intent i = getIntent();
        String counterExtra = i.getStringExtra("counter");
        // A missing counter extra counts as 0.
        final int counter = (counterExtra == null ? 0 : Integer.parseInt(counterExtra)) + points();

        Button next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerTrueN.this, ShowTest.class);
                intent.putExtra("number", i.getStringExtra("number"));
                intent.putExtra("name", i.getStringExtra("name"));
                intent.putExtra("mp49", i.getStringExtra("mp49"));
                intent.putExtra("counter", counter + "");
                startActivity(intent);
                finish();
            }
        });
    }

    int layout() {
        return R.layout.answertruen;
    }

    /** What this answer adds to counter. */
    int points() {
        return 1;
    }
}
