/*
 * Binds the item_ranking_place_horizontal_dark layout to the same set of field names and types as
 * ItemRankingPlaceHorizontalBinding. Apart from the class name, this binding differs only in the
 * layout resource that inflate uses. The two classes are separate types, so code that takes one
 * will not accept the other. The flow is the same: inflate creates the root and calls bind, and
 * bind either finds every child by id and returns a complete holder, or throws a
 * NullPointerException naming the first id it cannot find.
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
 * Because every field is final and filled only by bind, an instance always refers to one fully
 * resolved view tree.
 */
public final class ItemRankingPlaceHorizontalDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView avgTextView;

  @NonNull
  public final ImageView crownImageView;

  /**
   * The root view itself, cast in bind rather than found as a child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout horizontalRatingPositionRoot;

  @NonNull
  public final ImageView placeLockImageView;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id in the dark
   * layout is expected to be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView placeTextView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView trendTextView;

  private ItemRankingPlaceHorizontalDarkBinding(@NonNull LinearLayout rootView,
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
  public static ItemRankingPlaceHorizontalDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingPlaceHorizontalDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root, which bind requires. When
    // attachToParent is true, the parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_ranking_place_horizontal_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingPlaceHorizontalDarkBinding bind(@NonNull View rootView) {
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

      // This cast does not change id. A root that is not a LinearLayout raises a
      // ClassCastException instead of the named error, after the first three lookups have
      // succeeded.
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

      // rootView is cast again for the private root, so it and horizontalRatingPositionRoot refer
      // to the same view.
      return new ItemRankingPlaceHorizontalDarkBinding((LinearLayout) rootView, avatarImageView,
          avgTextView, crownImageView, horizontalRatingPositionRoot, placeLockImageView,
          placeTextView, progressContainer, progressTextView, trendTextView);
    }
    // Example: if trendTextView is the only view missing, all earlier lookups pass and id holds
    // R.id.trendTextView, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
