/*
 * Holds typed references to the views of the item_feed_rating_top layout, so callers reach them
 * without repeated lookups. A caller either uses inflate, which builds the layout and passes its
 * root to bind, or calls bind on a root that is already inflated. bind finds every required child
 * by id, and only when all of them are present does it build the holder through the private
 * constructor. If any child is missing, binding stops with a NullPointerException that names that
 * id, so a partly bound instance is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Every field is final and is set once in the constructor. All public fields are non-null, because
 * bind reaches the constructor only after each lookup has succeeded.
 */
public final class ItemFeedRatingTopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that ratingTopRoot holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView1;

  @NonNull
  public final ImageView avatarImageView2;

  @NonNull
  public final ImageView avatarImageView3;

  @NonNull
  public final ImageView averagePlaceholderAvatarImageView;

  @NonNull
  public final View averagePlaceholderBackground;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on it
   * can show or hide several views together.
   */
  @NonNull
  public final Group averagePlaceholderGroup;

  @NonNull
  public final TextView averagePlaceholderTitle;

  @NonNull
  public final TextView averagePlaceholderValueTextView;

  @NonNull
  public final ImageView oliveImage;

  @NonNull
  public final ImageView podiumImage1;

  @NonNull
  public final ImageView podiumImage2;

  @NonNull
  public final ImageView podiumImage3;

  /**
   * This is not looked up as a child; bind fills it with the root view itself after a cast.
   */
  @NonNull
  public final ConstraintLayout ratingTopRoot;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as a LinearLayout, so callers can use its container methods without casting.
   */
  @NonNull
  public final LinearLayout topDynamicContainer;

  /**
   * Like averagePlaceholderGroup, this Group changes the visibility of all the views it references
   * at once.
   */
  @NonNull
  public final Group topDynamicGroup;

  @NonNull
  public final TextView topDynamicTitleTextView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ItemFeedRatingTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView1, @NonNull ImageView avatarImageView2,
      @NonNull ImageView avatarImageView3, @NonNull ImageView averagePlaceholderAvatarImageView,
      @NonNull View averagePlaceholderBackground, @NonNull Group averagePlaceholderGroup,
      @NonNull TextView averagePlaceholderTitle, @NonNull TextView averagePlaceholderValueTextView,
      @NonNull ImageView oliveImage, @NonNull ImageView podiumImage1,
      @NonNull ImageView podiumImage2, @NonNull ImageView podiumImage3,
      @NonNull ConstraintLayout ratingTopRoot, @NonNull TextView statusTextView,
      @NonNull TextView titleTextView, @NonNull LinearLayout topDynamicContainer,
      @NonNull Group topDynamicGroup, @NonNull TextView topDynamicTitleTextView) {
    this.rootView = rootView;
    this.avatarImageView1 = avatarImageView1;
    this.avatarImageView2 = avatarImageView2;
    this.avatarImageView3 = avatarImageView3;
    this.averagePlaceholderAvatarImageView = averagePlaceholderAvatarImageView;
    this.averagePlaceholderBackground = averagePlaceholderBackground;
    this.averagePlaceholderGroup = averagePlaceholderGroup;
    this.averagePlaceholderTitle = averagePlaceholderTitle;
    this.averagePlaceholderValueTextView = averagePlaceholderValueTextView;
    this.oliveImage = oliveImage;
    this.podiumImage1 = podiumImage1;
    this.podiumImage2 = podiumImage2;
    this.podiumImage3 = podiumImage3;
    this.ratingTopRoot = ratingTopRoot;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
    this.topDynamicContainer = topDynamicContainer;
    this.topDynamicGroup = topDynamicGroup;
    this.topDynamicTitleTextView = topDynamicTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRatingTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params,
    // so those attributes have no effect until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRatingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_feed_rating_top, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRatingTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block and goes straight to the error code after it. The block can only
    // be left normally through its return, so that error code runs only when a view is missing.
    missingId: {
      id = R.id.avatarImageView1;
      ImageView avatarImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView1 == null) {
        break missingId;
      }

      id = R.id.avatarImageView2;
      ImageView avatarImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView2 == null) {
        break missingId;
      }

      id = R.id.avatarImageView3;
      ImageView avatarImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView3 == null) {
        break missingId;
      }

      id = R.id.averagePlaceholderAvatarImageView;
      ImageView averagePlaceholderAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderAvatarImageView == null) {
        break missingId;
      }

      id = R.id.averagePlaceholderBackground;
      View averagePlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderBackground == null) {
        break missingId;
      }

      id = R.id.averagePlaceholderGroup;
      Group averagePlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderGroup == null) {
        break missingId;
      }

      id = R.id.averagePlaceholderTitle;
      TextView averagePlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.averagePlaceholderValueTextView;
      TextView averagePlaceholderValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderValueTextView == null) {
        break missingId;
      }

      id = R.id.oliveImage;
      ImageView oliveImage = ViewBindings.findChildViewById(rootView, id);
      if (oliveImage == null) {
        break missingId;
      }

      id = R.id.podiumImage1;
      ImageView podiumImage1 = ViewBindings.findChildViewById(rootView, id);
      if (podiumImage1 == null) {
        break missingId;
      }

      id = R.id.podiumImage2;
      ImageView podiumImage2 = ViewBindings.findChildViewById(rootView, id);
      if (podiumImage2 == null) {
        break missingId;
      }

      id = R.id.podiumImage3;
      ImageView podiumImage3 = ViewBindings.findChildViewById(rootView, id);
      if (podiumImage3 == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value. If the root is not a
      // ConstraintLayout, this throws a ClassCastException instead of the named error, and only
      // after the twelve lookups above have succeeded.
      ConstraintLayout ratingTopRoot = (ConstraintLayout) rootView;

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topDynamicContainer;
      LinearLayout topDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topDynamicContainer == null) {
        break missingId;
      }

      id = R.id.topDynamicGroup;
      Group topDynamicGroup = ViewBindings.findChildViewById(rootView, id);
      if (topDynamicGroup == null) {
        break missingId;
      }

      id = R.id.topDynamicTitleTextView;
      TextView topDynamicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (topDynamicTitleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both rootView and ratingTopRoot
      // refer to the same object.
      return new ItemFeedRatingTopBinding((ConstraintLayout) rootView, avatarImageView1,
          avatarImageView2, avatarImageView3, averagePlaceholderAvatarImageView,
          averagePlaceholderBackground, averagePlaceholderGroup, averagePlaceholderTitle,
          averagePlaceholderValueTextView, oliveImage, podiumImage1, podiumImage2, podiumImage3,
          ratingTopRoot, statusTextView, titleTextView, topDynamicContainer, topDynamicGroup,
          topDynamicTitleTextView);
    }
    // Example: if every view up to podiumImage3 resolves but statusTextView does not, id still
    // holds R.id.statusTextView. The message then ends with that resource's full name, whose last
    // part is id/statusTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
