/*
 * Wraps one inflated item_rating_subject_top row: a ConstraintLayout root and seven child views,
 * four text views and three image views, each held in a public final field. The inflate overloads
 * create the tree and then run bind, which is also the entry point for a tree inflated elsewhere.
 * bind resolves the children one by one and stops at the first absent id with a
 * NullPointerException, so a partial binding never exists.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.item_rating_subject_top, a row of the personal subject top.
 */
public final class ItemRatingSubjectTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avgTextView;

  @NonNull
  public final ImageView crownImageView;

  @NonNull
  public final ImageView placeImageView;

  @NonNull
  public final ImageView placeLock;

  @NonNull
  public final TextView placeTextView;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView trendTextView;

  private ItemRatingSubjectTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avgTextView,
      @NonNull ImageView crownImageView,
      @NonNull ImageView placeImageView,
      @NonNull ImageView placeLock,
      @NonNull TextView placeTextView,
      @NonNull TextView subjectName,
      @NonNull TextView trendTextView) {
    this.rootView = rootView;
    this.avgTextView = avgTextView;
    this.crownImageView = crownImageView;
    this.placeImageView = placeImageView;
    this.placeLock = placeLock;
    this.placeTextView = placeTextView;
    this.subjectName = subjectName;
    this.trendTextView = trendTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingSubjectTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the root's own layout_ attributes go unused
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingSubjectTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets parent shape the root's layout params
    // while the add stays under this method's control.
    View root = inflater.inflate(R.layout.item_rating_subject_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. The first missing view stops the bind with a
   * NullPointerException that names its id.
   */
  @NonNull
  public static ItemRatingSubjectTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in field declaration order, from avgTextView first to trendTextView last. If
    // both placeLock and subjectName were missing, the error would name placeLock, because the
    // block exits at the first null.
    missingId: {
      id = R.id.avgTextView;
      TextView avgTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgTextView == null) {
        break missingId;
      }

      id = R.id.crownImageView;
      ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
        break missingId;
      }

      id = R.id.placeImageView;
      ImageView placeImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeImageView == null) {
        break missingId;
      }

      id = R.id.placeLock;
      ImageView placeLock = ViewBindings.findChildViewById(rootView, id);
      if (placeLock == null) {
        break missingId;
      }

      id = R.id.placeTextView;
      TextView placeTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeTextView == null) {
        break missingId;
      }

      id = R.id.subjectName;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.trendTextView;
      TextView trendTextView = ViewBindings.findChildViewById(rootView, id);
      if (trendTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. The children are passed in constructor order,
      // which matches the field order above.
      return new ItemRatingSubjectTopBinding((ConstraintLayout) rootView, avgTextView, crownImageView, placeImageView, placeLock, placeTextView, subjectName, trendTextView);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
