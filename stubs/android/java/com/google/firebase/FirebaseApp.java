// Stand-in for Firebase's app object (firebase-common). Firebase's servers, which issue push tokens,
// are not reachable here, so the real libraries cannot work; this keeps the one call the app makes.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context);
        return instance;
    }

    static synchronized Context context() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return instance.context;
    }

    /** The install's push token: made once, kept in the app's preferences, as Firebase keeps its own. */
    public static String installToken() {
        android.content.SharedPreferences prefs = context().getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = java.util.UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
