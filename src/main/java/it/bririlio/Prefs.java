/*
 * Stores login and launch state in the app's default shared preferences, one key per value. A
 * single lazily created instance serves all callers, but it keeps no fields of its own. Every
 * getter and setter takes a Context and reads or writes the preferences anew, so values survive
 * restarts and every caller sees the same data. Setters use apply(), which updates the in-memory
 * copy at once and writes to disk later.
 */
package it.bririlio;

import android.content.Context;

import androidx.preference.PreferenceManager;

public class Prefs {

    private static volatile Prefs instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads. The local copy means the common path reads the volatile field only once.
     */
    public static Prefs getInstance() {
        Prefs localInstance = instance;
        if (localInstance == null) {
            synchronized (Prefs.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Prefs();
                }
            }
        }
        return localInstance;
    }

    public void setFirstLaunch(boolean isFirst, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("firstLaunch", isFirst).apply();
    }

    public boolean isFirstLaunch(Context ctx) {
        // An install that has never stored this key counts as a first launch, so the default is
        // true.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("firstLaunch", true);
    }

    public void setUserToken(String token, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("userToken", token).apply();
    }

    public String getUserToken(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("userToken", "");
    }

    /**
     * Clears only the token, name and surname. The remember-login flag, the notification token and
     * the first-launch flag keep their values.
     */
    public void logout(Context ctx) {
        setUserToken("", ctx);
        setUserName("", ctx);
        setUserSurname("", ctx);
    }

    public void setUserName(String userName, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("userName", userName).apply();
    }

    public String getUserName(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("userName", "");
    }

    public void setUserSurname(String userSurname, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("userSurname", userSurname).apply();
    }

    public String getUserSurname(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("userSurname", "");
    }

    public void setRememberLogin(boolean remember, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("rememberLogin", remember).apply();
    }

    public boolean isRememberLogin(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("rememberLogin", false);
    }

    public void setNotificationToken(String notificationToken, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("notificationToken", notificationToken).apply();
    }

    public String getNotificationToken(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("notificationToken", "");
    }
}
