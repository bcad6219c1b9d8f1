/*
 * Binds item_person, whose root is a LinearLayout rather than a ConstraintLayout, holding three
 * ImageViews and two TextViews. Views come either through inflate, which creates the tree, or
 * through bind, given a tree the caller already has. Both paths end with the five lookups in bind
 * and a single cast of the root.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.item_person. Each field is set once, by bind, and is
 * never null. bind throws rather than build an instance when any listed view is absent.
 */
public final class ItemPersonBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, so callers get LinearLayout methods without
   * a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView changeAvaButton;

  @NonNull
  public final ImageView currentMarkImageView;

  @NonNull
  public final TextView personNameTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * bind must pass the three ImageViews and the two TextViews in this order, because swapping two
   * of the same type still compiles.
   */
  private ItemPersonBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImageView, @NonNull ImageView changeAvaButton, @NonNull ImageView currentMarkImageView, @NonNull TextView personNameTextView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.changeAvaButton = changeAvaButton;
    this.currentMarkImageView = currentMarkImageView;
    this.personNameTextView = personNameTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view passed to bind is the LinearLayout root and not the
    // parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_person, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block. A failed lookup breaks out of it, skipping the return, and the error path
    // below reports the id left in id.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.changeAvaButton;
      ImageView changeAvaButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAvaButton == null) {
        break missingId;
      }

      id = R.id.currentMarkImageView;
      ImageView currentMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (currentMarkImageView == null) {
        break missingId;
      }

      id = R.id.personNameTextView;
      TextView personNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (personNameTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ItemPersonBinding((LinearLayout) rootView, avatarImageView, changeAvaButton, currentMarkImageView, personNameTextView, subtitleTextView);
    }
    // If only currentMarkImageView is absent, the first two lookups pass and id is left at
    // R.id.currentMarkImageView. The message then ends in id/currentMarkImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
