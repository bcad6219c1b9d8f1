package ru.jaltatec.app.core.fragments;

import android.accounts.AccountManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Base of the screen presenters. onAttachView keeps the view and, when a lifecycle is given,
 * watches it: when that lifecycle is destroyed every subscription in compositeDisposable is
 * cleared and the view is dropped, so getView() returns null from then on.
 * Declared in Java so that subclasses may take the lifecycle as nullable or not and Kotlin code
 * may read the view as {@code view}.
 */
public abstract class BasePresenter<V extends CoreView> {

    @Inject
    public AccountManager accountManager;

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private V view;

    public V getView() {
        return view;
    }

    public void onAttachView(V view, Lifecycle lifecycle) {
        this.view = view;
        if (lifecycle != null) {
            lifecycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    onDetachView();
                }
            });
        }
    }

    /**
     * Clears (not disposes) the subscriptions, so a presenter kept across a configuration change
     * can be attached to the new view and subscribe again.
     */
    protected void onDetachView() {
        compositeDisposable.clear();
        view = null;
    }
}
