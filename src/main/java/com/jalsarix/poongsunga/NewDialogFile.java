/*
 * Hosts a non-cancelable light alert telling the user the app has a data update. The activity sets
 * no layout of its own, and requestWindowFeature runs before any content exists, as Android
 * requires. The positive button starts ZipDown and the negative button only closes, and both
 * finish this activity.
 */
package com.jalsarix.poongsunga;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class NewDialogFile extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog();
    }

    public void createDialog() {

        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("데이터 업데이트")
                .setMessage(getApplicationContext().getResources().getString(R.string.app_name) + "에 데이터 업데이트가 있습니다.")
                .setCancelable(false)
                .setPositiveButton("업데이트 하기(권장)", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(NewDialogFile.this, ZipDown.class);
                        startActivity(i);
                        // Finishing removes this contentless host so returning from ZipDown
                        // doesn't land on it.
                        finish();
                    }
                }).setNegativeButton("나중에 하기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        })
                .show();
    }
}
