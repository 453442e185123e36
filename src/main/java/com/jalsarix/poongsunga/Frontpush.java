/*
 * Posts the notice text on a background task and shows the server's reply on the UI thread. Each
 * tap of send starts a new SendPush with the text as it is at that moment. The notice and result
 * fields link the click handler and the task's callback to the same views.
 */
package com.jalsarix.poongsunga;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The admin screen (관리자메뉴): sends the typed notice for topic "poongsunga" to the server's push
 * endpoint and shows the answer, the server's "message" or "전송에 실패했습니다".
 */
public class Frontpush extends AppCompatActivity {
    EditText notice;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frontpush);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("관리자메뉴");

        notice = (EditText) findViewById(R.id.notice);
        result = (TextView) findViewById(R.id.result);
        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read on the UI thread before the task starts, so an empty field
                // sends an empty message.
                new SendPush().execute(notice.getText().toString());
            }
        });
    }

    class SendPush extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("topic", "poongsunga"));
            params.add(new BasicNameValuePair("message", args[0]));
            return new JSONParser().makeHttpRequest(
                    "http://appbook.example/smartappbook/church/push/send.php", "POST", params);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            String answer = "전송에 실패했습니다";
            // JSONParser returns an empty object when the request fails, so json is not null here.
            // optInt then gives 0, which counts as failure, like any success value other than 1.
            if (json.optInt("success") == 1) {
                answer = json.optString("message");
            }
            result.setText(answer);
            Toast.makeText(Frontpush.this, answer, Toast.LENGTH_SHORT).show();
        }
    }
}
