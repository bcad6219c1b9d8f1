// Stand-in for Firebase Cloud Messaging's entry point: gives this install's push token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * Returns an already completed Task, where Firebase's completes asynchronously.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        try {
            return Tasks.forResult(FirebaseApp.installToken());
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }
}
