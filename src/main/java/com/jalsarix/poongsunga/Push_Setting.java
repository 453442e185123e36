/*
 * Settings screen with a toolbar and one switch that subscribes the device to the Firebase Cloud
 * Messaging topic "poongsunga" when turned on and unsubscribes when turned off. The listener is
 * attached after the switch is inflated, so its starting state from the layout triggers no call;
 * only later toggles do.
 */
package com.jalsarix.poongsunga;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.firebase.messaging.FirebaseMessaging;

public class Push_Setting extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("푸시알림 설정");

        Switch s = findViewById(R.id.pushswitch);
        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Messages the server sends to this topic reach every subscribed device.
                    FirebaseMessaging.getInstance().subscribeToTopic("poongsunga");

                }else{
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("poongsunga");
                }
            }
        });
    }
}
