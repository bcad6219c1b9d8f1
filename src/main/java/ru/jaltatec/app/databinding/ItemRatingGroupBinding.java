/*
 * Holds typed references to the five child views of one inflated item_rating_group tree and its
 * ConstraintLayout root, so callers reach them without findViewById. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order and either
 * returns the finished binding or throws, naming the first id it could not find. The constructor
 * is private, so bind is the only way an instance is made, and its fields never change after that.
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
 * Typed handles to the views of R.layout.item_rating_group, a group of a subject row of the group rating.
 */
public final class ItemRatingGroupBinding implements ViewBinding {
  /**
   * The tree's root as returned by getRoot; every child field below lives inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView classBackgroundImageView;

  @NonNull
  public final TextView classNameTextView;

  @NonNull
  public final ImageView groupFrameImageview;

  @NonNull
  public final TextView placeChangeTextView;

  @NonNull
  public final TextView youTextView;

  private ItemRatingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView classBackgroundImageView,
      @NonNull TextView classNameTextView,
      @NonNull ImageView groupFrameImageview,
      @NonNull TextView placeChangeTextView,
      @NonNull TextView youTextView) {
    this.rootView = rootView;
    this.classBackgroundImageView = classBackgroundImageView;
    this.classNameTextView = classNameTextView;
    this.groupFrameImageview = groupFrameImageview;
    this.placeChangeTextView = placeChangeTextView;
    this.youTextView = youTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the layout_
    // attributes on the root are not applied and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but never attached here, so parent still supplies
    // matching layout params. The add below happens only on request, and when attachToParent is
    // true parent must not be null.
    View root = inflater.inflate(R.layout.item_rating_group, parent, false);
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
  public static ItemRatingGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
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

      id = R.id.groupFrameImageview;
      ImageView groupFrameImageview = ViewBindings.findChildViewById(rootView, id);
      if (groupFrameImageview == null) {
        break missingId;
      }

      id = R.id.placeChangeTextView;
      TextView placeChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeChangeTextView == null) {
        break missingId;
      }

      id = R.id.youTextView;
      TextView youTextView = ViewBindings.findChildViewById(rootView, id);
      if (youTextView == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemRatingGroupBinding((ConstraintLayout) rootView, classBackgroundImageView, classNameTextView, groupFrameImageview, placeChangeTextView, youTextView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // classNameTextView is absent, id is R.id.classNameTextView and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
