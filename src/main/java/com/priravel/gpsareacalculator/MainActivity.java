/*
 * Splash screen. On creation it writes a preference, calls proversion, stores a user row keyed by
 * the current time, and adds the SQ_METER area unit for that user. After three seconds it opens
 * Tutorial with a slide animation and finishes itself. Pressing back sends the user to the home
 * screen instead of closing the screen.
 */
package com.priravel.gpsareacalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    private SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    private static int SPLASH_TIME_OUT = 3000;
    public static final String AppInstalled = "AppInstalled";
    public static final String installed = "false";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The current time in milliseconds becomes the user id string, so every launch passes a
        // new id to addLoggedInUser.
        long id =  Calendar.getInstance().getTimeInMillis();
        sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(MainActivity.this);

        sharedpreferences = getSharedPreferences(AppInstalled, Context.MODE_PRIVATE);
        if(sharedpreferences!=null)
        {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(installed,"false");
            editor.commit();
            sqlLiteDataBaseHandler.proversion();
        }
        sqlLiteDataBaseHandler.addLoggedInUser(String.valueOf(id), "abc", "abc", "123");
        sqlLiteDataBaseHandler.addAreaUnit(sqlLiteDataBaseHandler.getUser_id(), "SQ_METER");

        // The Handler posts to the main thread's looper. finish then removes the splash, so
        // pressing back in Tutorial does not return here.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent i = new Intent(MainActivity.this, Tutorial.class);
                startActivity(i);
                // The animation applies to the transition just started by startActivity.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        }, SPLASH_TIME_OUT);

    }
    @Override
    public void onBackPressed()
    {
        appExit();
    }


    /**
     * Launching the home category moves this task to the background instead of finishing the
     * activity.
     */
    public void appExit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
