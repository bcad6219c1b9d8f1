/*
 * Binds the item_ranking_place_horizontal layout, whose root is a LinearLayout, to typed fields
 * for the avatar, crown, lock, place, progress, average and trend views. inflate creates the
 * layout and passes the root to bind. bind resolves each child by id in alphabetical order of
 * field name, fails fast with a NullPointerException naming the first id it cannot find, and
 * otherwise returns one immutable holder.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * All fields are final and non-null once bind returns, so callers can use any of them without
 * checking.
 */
public final class ItemRankingPlaceHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView avgTextView;

  @NonNull
  public final ImageView crownImageView;

  /**
   * This is the root itself; bind casts rootView instead of searching for a child, so it matches
   * getRoot.
   */
  @NonNull
  public final LinearLayout horizontalRatingPositionRoot;

  @NonNull
  public final ImageView placeLockImageView;

  /**
   * Typed as AppCompatTextView, so the view in the layout must be that class or a subclass of it
   * for the stored reference to be valid.
   */
  @NonNull
  public final AppCompatTextView placeTextView;

  /**
   * Held as a FrameLayout, so callers can reach its container methods without casting.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView trendTextView;

  private ItemRankingPlaceHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView avgTextView,
      @NonNull ImageView crownImageView,
      @NonNull LinearLayout horizontalRatingPositionRoot, @NonNull ImageView placeLockImageView,
      @NonNull AppCompatTextView placeTextView, @NonNull FrameLayout progressContainer,
      @NonNull TextView progressTextView, @NonNull TextView trendTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.avgTextView = avgTextView;
    this.crownImageView = crownImageView;
    this.horizontalRatingPositionRoot = horizontalRatingPositionRoot;
    this.placeLockImageView = placeLockImageView;
    this.placeTextView = placeTextView;
    this.progressContainer = progressContainer;
    this.progressTextView = progressTextView;
    this.trendTextView = trendTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingPlaceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingPlaceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root instead of the parent. The parent, if given, only
    // supplies layout params, and attaching happens through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_place_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingPlaceHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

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

      // id is not updated here. A root that is not a LinearLayout causes a ClassCastException,
      // raised only after avatarImageView, avgTextView and crownImageView have been found.
      LinearLayout horizontalRatingPositionRoot = (LinearLayout) rootView;

      id = R.id.placeLockImageView;
      ImageView placeLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeLockImageView == null) {
        break missingId;
      }

      id = R.id.placeTextView;
      AppCompatTextView placeTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeTextView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.trendTextView;
      TextView trendTextView = ViewBindings.findChildViewById(rootView, id);
      if (trendTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as
      // horizontalRatingPositionRoot, so both fields hold the same object.
      return new ItemRankingPlaceHorizontalBinding((LinearLayout) rootView, avatarImageView,
          avgTextView, crownImageView, horizontalRatingPositionRoot, placeLockImageView,
          placeTextView, progressContainer, progressTextView, trendTextView);
    }
    // Example: if crownImageView is missing, id still holds R.id.crownImageView, and the exception
    // message ends with that resource's full name. The lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
