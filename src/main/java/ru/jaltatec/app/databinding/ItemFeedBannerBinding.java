/*
 * Gives typed access to a banner item: an ImageView inside a MaterialCardView root. bind finds the
 * image by id and fails with the id's resource name if it is absent; inflate builds the tree and
 * calls bind.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.jaltatec.app.R;

/**
 * Typed references to the views of item_feed_banner. Every field is non-null once bound.
 */
public final class ItemFeedBannerBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot exposes card methods without a cast by the caller.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bannerImageView;

  private ItemFeedBannerBinding(@NonNull MaterialCardView rootView, @NonNull ImageView bannerImageView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the card as the returned root; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_feed_banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBannerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, leaving this block early always means bannerImageView is missing.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemFeedBannerBinding((MaterialCardView) rootView, bannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
