/*
 * Entry screen that either forwards straight to MainActivity or first asks the user to pick
 * between two skin sets. onCreate reads MyApp.getFirstStart(); when it returns true, MainActivity
 * starts at once. Otherwise two tappable layouts record the choice through MyApp.setCurrentSkins
 * and then start MainActivity. The remaining lifecycle overrides only call the superclass, and
 * some also log.
 */
package com.norlavik.worldofskins.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.R;

public class FirstStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, lets the content draw under the system bars; the flags are set on
        // the content view before the layout is inflated.
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Log.e("onCreate: ", true + "");
        setContentView(R.layout.first_start);
        // On API 23 and above, every system UI flag on the decor view is cleared back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(0);
        }

        MyApp myApp = (MyApp) getApplicationContext();
        // Neither branch finishes this activity; both hand off through launchMain.
        if (myApp.getFirstStart()) launchMain();
        else {
            RelativeLayout boys = findViewById(R.id.BoysFirst);
            boys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boys layout stores true and the girls layout stores false; the value is
                    // set before launchMain so it is in place when MainActivity starts.
                    myApp.setCurrentSkins(true);
                    launchMain();
                }
            });
            RelativeLayout girls = findViewById(R.id.GirlsFirst);
            girls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myApp.setCurrentSkins(false);
                    launchMain();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume: ", true + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause: ", true + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("DESTROY: ", true + "");
    }

    /**
     * Plain explicit intent with no extras, so the skin choice reaches MainActivity only through
     * MyApp.
     */
    private void launchMain() {
        Intent intent = new Intent(FirstStart.this, MainActivity.class);
        startActivity(intent);
    }
}
