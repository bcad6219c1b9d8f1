/*
 * Binds item_rating_by_subject_parallel: a ConstraintLayout root with eleven views below it, five
 * ImageViews, five TextViews and one plain View. bind checks the eleven ids one after another in a
 * fixed order and throws at the first one absent. It then casts the root and passes all twelve
 * views to the private constructor. inflate only creates the tree and hands it to bind, so an
 * instance exists only after every lookup has passed.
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
 * Typed handles to the views of R.layout.item_rating_by_subject_parallel, a group of a weekly page of the rating by subject.
 */
public final class ItemRatingBySubjectParallelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView avgTextView;

  @NonNull
  public final ImageView crownImageview;

  @NonNull
  public final ImageView groupFrameImageview;

  @NonNull
  public final ImageView groupImageview;

  @NonNull
  public final TextView groupTextView;

  @NonNull
  public final TextView leftAnchorTextView;

  @NonNull
  public final ImageView medalImageview;

  @NonNull
  public final TextView medalPlaceTextView;

  @NonNull
  public final TextView rightAnchorTextView;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View shadowView;

  /**
   * bind must pass the twelve views in this order. The five ImageViews and five TextViews can be
   * swapped among themselves without a compile error.
   */
  private ItemRatingBySubjectParallelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView,
      @NonNull TextView avgTextView,
      @NonNull ImageView crownImageview,
      @NonNull ImageView groupFrameImageview,
      @NonNull ImageView groupImageview,
      @NonNull TextView groupTextView,
      @NonNull TextView leftAnchorTextView,
      @NonNull ImageView medalImageview,
      @NonNull TextView medalPlaceTextView,
      @NonNull TextView rightAnchorTextView,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.avgTextView = avgTextView;
    this.crownImageview = crownImageview;
    this.groupFrameImageview = groupFrameImageview;
    this.groupImageview = groupImageview;
    this.groupTextView = groupTextView;
    this.leftAnchorTextView = leftAnchorTextView;
    this.medalImageview = medalImageview;
    this.medalPlaceTextView = medalPlaceTextView;
    this.rightAnchorTextView = rightAnchorTextView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBySubjectParallelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBySubjectParallelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view passed to bind is the layout root, not the parent. A
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_rating_by_subject_parallel, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. The first missing view stops the bind with a
   * NullPointerException that names its id.
   */
  @NonNull
  public static ItemRatingBySubjectParallelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block. Each failed lookup breaks out with id left at that lookup's id, skips the
    // return, and reaches the error path below.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.avgTextView;
      TextView avgTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgTextView == null) {
        break missingId;
      }

      id = R.id.crownImageview;
      ImageView crownImageview = ViewBindings.findChildViewById(rootView, id);
      if (crownImageview == null) {
        break missingId;
      }

      id = R.id.groupFrameImageview;
      ImageView groupFrameImageview = ViewBindings.findChildViewById(rootView, id);
      if (groupFrameImageview == null) {
        break missingId;
      }

      id = R.id.groupImageview;
      ImageView groupImageview = ViewBindings.findChildViewById(rootView, id);
      if (groupImageview == null) {
        break missingId;
      }

      id = R.id.groupTextView;
      TextView groupTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTextView == null) {
        break missingId;
      }

      id = R.id.leftAnchorTextView;
      TextView leftAnchorTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftAnchorTextView == null) {
        break missingId;
      }

      id = R.id.medalImageview;
      ImageView medalImageview = ViewBindings.findChildViewById(rootView, id);
      if (medalImageview == null) {
        break missingId;
      }

      id = R.id.medalPlaceTextView;
      TextView medalPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (medalPlaceTextView == null) {
        break missingId;
      }

      id = R.id.rightAnchorTextView;
      TextView rightAnchorTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnchorTextView == null) {
        break missingId;
      }

      // The last of the eleven lookups. If only shadowView is absent, ten lookups pass first and
      // the message names this id.
      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemRatingBySubjectParallelBinding((ConstraintLayout) rootView, arrowImageView, avgTextView, crownImageview, groupFrameImageview, groupImageview, groupTextView, leftAnchorTextView, medalImageview, medalPlaceTextView, rightAnchorTextView, shadowView);
    }
    // Resolves the failed id to its resource name. If medalImageview and shadowView are both
    // absent, the block stops at medalImageview, so the message ends in id/medalImageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
