/*
 * Saves one logged-in flag in a private SharedPreferences file. Writes go through an editor opened
 * once in the constructor, and reads come straight from the preferences.
 */
package com.priravel.gpsareacalculator.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static String TAG = SessionManager.class.getSimpleName();
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    private static final String PREF_NAME = "GPSCalculatorLogin";
    // Shared Preferences
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        // commit writes synchronously on the calling thread, so the flag is stored by the time
        // setLogin returns.
        editor.commit();
    }

    public boolean isLoggedIn() {
        // Gives false when the flag has never been written.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
