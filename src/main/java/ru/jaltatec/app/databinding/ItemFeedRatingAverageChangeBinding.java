/*
 * Binds the item_feed_rating_average_change layout, whose root is a LinearLayoutCompat, to typed
 * fields. inflate builds the tree and hands it to bind. bind looks up the avatar ImageView and
 * then the value TextView, and throws a NullPointerException naming the first ID that is missing.
 * The root is exposed twice, through getRoot and through ratingAverageChangeRoot.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

public final class ItemFeedRatingAverageChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView averagePlaceholderValueTextView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it
   * among the children.
   */
  @NonNull
  public final LinearLayoutCompat ratingAverageChangeRoot;

  private ItemFeedRatingAverageChangeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView avatarImageView,
      @NonNull TextView averagePlaceholderValueTextView,
      @NonNull LinearLayoutCompat ratingAverageChangeRoot) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.averagePlaceholderValueTextView = averagePlaceholderValueTextView;
    this.ratingAverageChangeRoot = ratingAverageChangeRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRatingAverageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRatingAverageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached, so bind gets the item's own root. The parent only supplies layout
    // parameters, and attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_feed_rating_average_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRatingAverageChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.averagePlaceholderValueTextView;
      TextView averagePlaceholderValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (averagePlaceholderValueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, but only after
      // both lookups have found their views.
      LinearLayoutCompat ratingAverageChangeRoot = (LinearLayoutCompat) rootView;

      return new ItemFeedRatingAverageChangeBinding((LinearLayoutCompat) rootView, avatarImageView,
          averagePlaceholderValueTextView, ratingAverageChangeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
