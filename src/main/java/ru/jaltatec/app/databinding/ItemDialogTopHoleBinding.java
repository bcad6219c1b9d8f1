/*
 * inflate and bind both end in the constructor with just the cast FrameLayout root, so no child
 * lookup can fail here.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.jaltatec.app.R;

/**
 * Binding for R.layout.item_dialog_top_hole, the handle drawn at the top of a bottom sheet. It
 * binds no child view, only the root.
 */
public final class ItemDialogTopHoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDialogTopHoleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTopHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTopHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_top_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTopHoleBinding bind(@NonNull View rootView) {
    // With no child lookup, this null check and the cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemDialogTopHoleBinding((FrameLayout) rootView);
  }
}
