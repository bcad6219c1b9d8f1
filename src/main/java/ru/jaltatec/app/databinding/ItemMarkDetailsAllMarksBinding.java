/*
 * Binds item_mark_details_all_marks, a ConstraintLayout root holding one MaterialButton. bind
 * finds the button among the root's children, then casts the root itself for both getRoot and
 * allMarksRoot, so those two always return the same object.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed references to the views of item_mark_details_all_marks. Every field is non-null once bound.
 */
public final class ItemMarkDetailsAllMarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allMarksButton;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout allMarksRoot;

  /**
   * Private: bind is the only caller, and it passes the cast root in both the first and the third
   * position.
   */
  private ItemMarkDetailsAllMarksBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton allMarksButton, @NonNull ConstraintLayout allMarksRoot) {
    this.rootView = rootView;
    this.allMarksButton = allMarksButton;
    this.allMarksRoot = allMarksRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDetailsAllMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDetailsAllMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mark_details_all_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDetailsAllMarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allMarksButton;
      MaterialButton allMarksButton = ViewBindings.findChildViewById(rootView, id);
      if (allMarksButton == null) {
        break missingId;
      }

      // This field needs no lookup, because the root view is the value. It cannot be missing, only
      // of the wrong type, and the wrong type throws ClassCastException here.
      ConstraintLayout allMarksRoot = (ConstraintLayout) rootView;

      return new ItemMarkDetailsAllMarksBinding((ConstraintLayout) rootView, allMarksButton, allMarksRoot);
    }
    // Reached only when the button lookup fails, with id still equal to R.id.allMarksButton, so
    // the message ends in id/allMarksButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
