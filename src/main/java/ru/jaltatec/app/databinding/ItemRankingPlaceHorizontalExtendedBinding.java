/*
 * Binds the views of the item_ranking_place_horizontal_extended layout to typed fields. inflate
 * builds the view tree and passes its root to bind, which finds each required child by id and
 * hands them all to the private constructor. bind can also wrap a tree inflated elsewhere, as long
 * as its root is a ConstraintLayout and every looked-up id exists below it. The resulting object
 * holds fixed view references and has no other state.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

public final class ItemRankingPlaceHorizontalExtendedBinding implements ViewBinding {
  /**
   * Backing field for getRoot. bind fills it with the same object as horizontalRatingPositionRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group achieveGroup;

  @NonNull
  public final ImageView achieveImageView;

  @NonNull
  public final TextView achieveLabelTextView;

  @NonNull
  public final ImageView achieveLockImageView;

  @NonNull
  public final TextView achievePlaceTextView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView avgTextView;

  @NonNull
  public final ImageView crownImageView;

  /**
   * The layout root exposed under its own id rather than a child. This field and rootView point at
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout horizontalRatingPositionRoot;

  @NonNull
  public final ImageView placeLockImageView;

  /**
   * Declared as AppCompatTextView, so the assignment in bind casts to it. If the view at this id
   * has another class, bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView placeTextView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView trendTextView;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup.
   */
  private ItemRankingPlaceHorizontalExtendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group achieveGroup, @NonNull ImageView achieveImageView,
      @NonNull TextView achieveLabelTextView, @NonNull ImageView achieveLockImageView,
      @NonNull TextView achievePlaceTextView, @NonNull ImageView avatarImageView,
      @NonNull TextView avgTextView, @NonNull ImageView crownImageView,
      @NonNull ConstraintLayout horizontalRatingPositionRoot,
      @NonNull ImageView placeLockImageView, @NonNull AppCompatTextView placeTextView,
      @NonNull FrameLayout progressContainer, @NonNull TextView progressTextView,
      @NonNull TextView trendTextView) {
    this.rootView = rootView;
    this.achieveGroup = achieveGroup;
    this.achieveImageView = achieveImageView;
    this.achieveLabelTextView = achieveLabelTextView;
    this.achieveLockImageView = achieveLockImageView;
    this.achievePlaceTextView = achievePlaceTextView;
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

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingPlaceHorizontalExtendedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root, so its layout_
    // attributes are not applied until some container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingPlaceHorizontalExtendedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not parent. Parent
    // is still passed so that the root's layout params are generated from it. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.item_ranking_place_horizontal_extended, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingPlaceHorizontalExtendedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found.
    int id;
    // Each step sets id before searching, and any null result breaks out of this block to the
    // throw below. A full pass returns from inside, so the throw is reached only when a view is
    // missing. Lookups run in a fixed order, so only the first missing id of the thirteen is
    // reported.
    missingId: {
      id = R.id.achieveGroup;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself.
      Group achieveGroup = ViewBindings.findChildViewById(rootView, id);
      if (achieveGroup == null) {
        break missingId;
      }

      id = R.id.achieveImageView;
      ImageView achieveImageView = ViewBindings.findChildViewById(rootView, id);
      if (achieveImageView == null) {
        break missingId;
      }

      id = R.id.achieveLabelTextView;
      TextView achieveLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (achieveLabelTextView == null) {
        break missingId;
      }

      id = R.id.achieveLockImageView;
      ImageView achieveLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (achieveLockImageView == null) {
        break missingId;
      }

      id = R.id.achievePlaceTextView;
      TextView achievePlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (achievePlaceTextView == null) {
        break missingId;
      }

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

      // No lookup for this field, because it is the root itself; a cast is enough. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout horizontalRatingPositionRoot = (ConstraintLayout) rootView;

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

      // The second cast of rootView yields the same object already held in
      // horizontalRatingPositionRoot.
      return new ItemRankingPlaceHorizontalExtendedBinding((ConstraintLayout) rootView,
          achieveGroup, achieveImageView, achieveLabelTextView, achieveLockImageView,
          achievePlaceTextView, avatarImageView, avgTextView, crownImageView,
          horizontalRatingPositionRoot, placeLockImageView, placeTextView, progressContainer,
          progressTextView, trendTextView);
    }
    // getResourceName gives "package:type/entry". For example, a missing trendTextView reports
    // "ru.jaltatec.app:id/trendTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no try block. A layout that
    // lacks any looked-up id fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
