package ru.jaltatec.app.core.fragments;

import android.content.Context;

/**
 * What every presenter may ask of its screen. Declared in Java so that Kotlin callers can read
 * {@code view.context}, and so that screens may declare the context as nullable or not.
 * Fragments get getContext() from Fragment and finish() from CoreFragment; activities get
 * finish() from Activity.
 */
public interface CoreView {
    Context getContext();

    void showError(Throwable throwable);

    void displayProgress(boolean visibility);

    void finish();
}
