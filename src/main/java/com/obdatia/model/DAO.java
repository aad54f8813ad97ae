/*
 * Keeps the session (user name, fantasy team name, token) as strings in the private "session"
 * SharedPreferences file; each getter returns null until a value is written.
 */
package com.obdatia.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class DAO {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static String getUserName(Context context) {
        return preferences(context).getString("user_name", null);
    }

    public static String getFantaTeamName(Context context) {
        return preferences(context).getString("fanta_team_name", null);
    }

    public static String getToken(Context context) {
        return preferences(context).getString("token", null);
    }

    public static void setToken(Context context, String token) {
        preferences(context).edit().putString("token", token).apply();
    }

    public static void setSession(Context context, String userName, String fantaTeamName, String token) {
        // One edit writes all three keys together; apply updates memory at once and saves to disk
        // in the background.
        preferences(context).edit().putString("user_name", userName)
                .putString("fanta_team_name", fantaTeamName).putString("token", token).apply();
    }

    public static String getLanguageCode(Context context) {
        // Ignores context and reads the JVM's default locale, e.g. "en".
        return Locale.getDefault().getLanguage();
    }
}
