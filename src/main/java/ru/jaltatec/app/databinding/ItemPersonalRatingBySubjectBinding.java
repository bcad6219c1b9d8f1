/*
 * Binds the item_personal_rating_by_subject layout to six typed fields, one of which is the root
 * itself. inflate builds the layout and hands its root to bind; bind looks up the five children by
 * id, in alphabetical order of field name, and stops at the first one it cannot find. Either a
 * fully bound holder is returned, or a NullPointerException naming the missing id is thrown.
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

public final class ItemPersonalRatingBySubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeBackground;

  @NonNull
  public final ImageView placeLock;

  @NonNull
  public final TextView placeTextView;

  /**
   * This is the root view itself, cast rather than looked up, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ratingBySubjectRoot;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subjectNameTextView;

  private ItemPersonalRatingBySubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeBackground, @NonNull ImageView placeLock,
      @NonNull TextView placeTextView, @NonNull ConstraintLayout ratingBySubjectRoot,
      @NonNull TextView statusTextView, @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.placeBackground = placeBackground;
    this.placeLock = placeLock;
    this.placeTextView = placeTextView;
    this.ratingBySubjectRoot = ratingBySubjectRoot;
    this.statusTextView = statusTextView;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalRatingBySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalRatingBySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root instead of the parent.
    // Attaching is done below with addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_personal_rating_by_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalRatingBySubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.placeBackground;
      ImageView placeBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeBackground == null) {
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

      // This cast leaves id unchanged, and it throws a ClassCastException rather than the named
      // error if the root is not a ConstraintLayout. It runs only after placeBackground, placeLock
      // and placeTextView have been found.
      ConstraintLayout ratingBySubjectRoot = (ConstraintLayout) rootView;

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

      return new ItemPersonalRatingBySubjectBinding((ConstraintLayout) rootView, placeBackground,
          placeLock, placeTextView, ratingBySubjectRoot, statusTextView, subjectNameTextView);
    }
    // For example, if only subjectNameTextView is absent, the last assignment left id at
    // R.id.subjectNameTextView, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
