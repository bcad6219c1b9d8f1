/*
 * Binds the item_shared_rating layout. inflate builds the tree and passes its root to bind. bind
 * finds four children by id, takes the root by cast, and gives them to the private constructor.
 * bind can also wrap a tree built elsewhere, if its root is a ConstraintLayout holding every
 * looked-up id.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

public final class ItemSharedRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material Components button. Like the other fields, bind checks it only for presence and
   * class.
   */
  @NonNull
  public final MaterialButton openAllButton;

  /**
   * The root itself under its layout id. It is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ratingCard;

  @NonNull
  public final RecyclerView ratingRecyclerView;

  @NonNull
  public final TextView ratingTitleTextView;

  /**
   * A ConstraintLayout Barrier, whose position follows the views it references. It is bound like
   * any child, so a layout without it fails in bind.
   */
  @NonNull
  public final Barrier topBarrier;

  private ItemSharedRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton openAllButton, @NonNull ConstraintLayout ratingCard,
      @NonNull RecyclerView ratingRecyclerView, @NonNull TextView ratingTitleTextView,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.openAllButton = openAllButton;
    this.ratingCard = ratingCard;
    this.ratingRecyclerView = ratingRecyclerView;
    this.ratingTitleTextView = ratingTitleTextView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root and not parent. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_shared_rating, parent, false);
    // Attaching by hand needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, leaving id on the missing view. The first absent id in order
    // openAllButton, ratingRecyclerView, ratingTitleTextView, topBarrier is the one reported.
    missingId: {
      id = R.id.openAllButton;
      MaterialButton openAllButton = ViewBindings.findChildViewById(rootView, id);
      if (openAllButton == null) {
        break missingId;
      }

      // Taken by cast, as the root is not among its own children. This throws ClassCastException
      // if the root is another type.
      ConstraintLayout ratingCard = (ConstraintLayout) rootView;

      id = R.id.ratingRecyclerView;
      RecyclerView ratingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingTitleTextView;
      TextView ratingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTextView == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      return new ItemSharedRatingBinding((ConstraintLayout) rootView, openAllButton, ratingCard,
          ratingRecyclerView, ratingTitleTextView, topBarrier);
    }
    // For example, an absent openAllButton is reported as "ru.jaltatec.app:id/openAllButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it surfaces directly to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
