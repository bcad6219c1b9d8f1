/*
 * Binds the item_group_rating_by_subject layout: a ConstraintLayout root with three ImageViews and
 * three TextViews below it. bind checks the six children in a fixed order, one id at a time, and
 * stops at the first one that is absent. The root is exposed twice, through getRoot and through
 * ratingBySubjectRoot. The inflate overloads only create the tree and delegate to bind, so every
 * instance, however made, has passed the same checks.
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
 * Typed references to the views of item_group_rating_by_subject. Every field is non-null once bound.
 */
public final class ItemGroupRatingBySubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView classBackgroundImageView;

  @NonNull
  public final TextView classNameTextView;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout ratingBySubjectRoot;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subjectNameTextView;

  @NonNull
  public final ImageView trendBackgroundImageView;

  @NonNull
  public final ImageView trendStrokeImageView;

  /**
   * bind passes the same root object in the first slot and in the fourth, ratingBySubjectRoot. The
   * TextView and ImageView arguments must keep this order in bind's call, because the compiler
   * cannot catch a swap between two of the same type.
   */
  private ItemGroupRatingBySubjectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView classBackgroundImageView, @NonNull TextView classNameTextView, @NonNull ConstraintLayout ratingBySubjectRoot, @NonNull TextView statusTextView, @NonNull TextView subjectNameTextView, @NonNull ImageView trendBackgroundImageView, @NonNull ImageView trendStrokeImageView) {
    this.rootView = rootView;
    this.classBackgroundImageView = classBackgroundImageView;
    this.classNameTextView = classNameTextView;
    this.ratingBySubjectRoot = ratingBySubjectRoot;
    this.statusTextView = statusTextView;
    this.subjectNameTextView = subjectNameTextView;
    this.trendBackgroundImageView = trendBackgroundImageView;
    this.trendStrokeImageView = trendStrokeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRatingBySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRatingBySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, which bind casts.
    // The optional parent only supplies layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.item_group_rating_by_subject, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRatingBySubjectBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any failed lookup breaks out with id still set to that lookup's id, skips the
    // return, and falls through to the error path after the block.
    missingId: {
      id = R.id.classBackgroundImageView;
      ImageView classBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (classBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.classNameTextView;
      TextView classNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (classNameTextView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, before statusTextView and the later ids are checked.
      ConstraintLayout ratingBySubjectRoot = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and exit at the first null. If both statusTextView and
      // trendStrokeImageView are absent, only statusTextView is reported.
      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      id = R.id.trendBackgroundImageView;
      ImageView trendBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (trendBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.trendStrokeImageView;
      ImageView trendStrokeImageView = ViewBindings.findChildViewById(rootView, id);
      if (trendStrokeImageView == null) {
        break missingId;
      }

      return new ItemGroupRatingBySubjectBinding((ConstraintLayout) rootView, classBackgroundImageView, classNameTextView, ratingBySubjectRoot, statusTextView, subjectNameTextView, trendBackgroundImageView, trendStrokeImageView);
    }
    // getResourceName turns the failed id into a full resource name, for example one ending in
    // id/statusTextView, so the exception names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
