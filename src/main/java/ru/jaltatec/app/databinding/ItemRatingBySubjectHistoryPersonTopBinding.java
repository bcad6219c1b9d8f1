/*
 * Binds the layout item_rating_by_subject_history_person_top, a ConstraintLayout root holding one
 * ImageView and one TextView. inflate builds the tree and passes it to bind. bind must find both
 * children before it casts the root and creates the instance.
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
 * Typed handles to the views of R.layout.item_rating_by_subject_history_person_top: an avatar with an average mark change.
 */
public final class ItemRatingBySubjectHistoryPersonTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView averagePlaceholderAvatarImageView;

  @NonNull
  public final TextView averageTextView;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private ItemRatingBySubjectHistoryPersonTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView averagePlaceholderAvatarImageView,
      @NonNull TextView averageTextView) {
    this.rootView = rootView;
    this.averagePlaceholderAvatarImageView = averagePlaceholderAvatarImageView;
    this.averageTextView = averageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBySubjectHistoryPersonTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBySubjectHistoryPersonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view, which bind casts, is the layout root
    // and not the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_rating_by_subject_history_person_top, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. The first missing view stops the bind with a
   * NullPointerException that names its id.
   */
  @NonNull
  public static ItemRatingBySubjectHistoryPersonTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block. A null lookup breaks out with id still set, skipping the return.
    missingId: {
      id = R.id.averagePlaceholderAvatarImageView;
      ImageView averagePlaceholderAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderAvatarImageView == null) {
        break missingId;
      }

      id = R.id.averageTextView;
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      // The cast comes after both lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemRatingBySubjectHistoryPersonTopBinding((ConstraintLayout) rootView, averagePlaceholderAvatarImageView, averageTextView);
    }
    // If averageTextView is absent, the image lookup passes and id ends as R.id.averageTextView.
    // getResourceName turns that into a name ending in id/averageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
