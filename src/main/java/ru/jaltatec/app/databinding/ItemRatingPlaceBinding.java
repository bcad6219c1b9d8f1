package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.item_rating_place, a column header of the group rating.
 */
public final class ItemRatingPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView medalImageview;

  @NonNull
  public final TextView placeTextView;

  private ItemRatingPlaceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView medalImageview,
      @NonNull TextView placeTextView) {
    this.rootView = rootView;
    this.medalImageview = medalImageview;
    this.placeTextView = placeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rating_place, parent, false);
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
  public static ItemRatingPlaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.medalImageview;
      ImageView medalImageview = ViewBindings.findChildViewById(rootView, id);
      if (medalImageview == null) {
        break missingId;
      }

      id = R.id.placeTextView;
      TextView placeTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeTextView == null) {
        break missingId;
      }

      return new ItemRatingPlaceBinding((FrameLayout) rootView, medalImageview, placeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
