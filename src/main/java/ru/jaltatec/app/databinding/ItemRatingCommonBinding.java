/*
 * Binds the views of the item_rating_common layout to typed fields. inflate builds the tree and
 * passes its root to bind. bind finds twelve required children by id, takes the root itself by
 * cast, and passes everything to the private constructor. bind also works on a tree inflated
 * elsewhere, provided the root is a ConstraintLayout and every id is present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

public final class ItemRatingCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classTextView;

  @NonNull
  public final TextView parallelTextView;

  @NonNull
  public final TextView place;

  @NonNull
  public final ImageView placeBackground;

  @NonNull
  public final TextView placeClass;

  @NonNull
  public final ImageView placeClassBackground;

  @NonNull
  public final ImageView placeClassLock;

  @NonNull
  public final ImageView placeLock;

  /**
   * The root under its layout id. It is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ratingCommonRoot;

  /**
   * bind only looks this RecyclerView up; it attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ratingRecyclerView;

  /**
   * Typed as plain View, so whatever view class the layout uses at this id is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View ratingRecyclerViewMask;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ItemRatingCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classTextView, @NonNull TextView parallelTextView, @NonNull TextView place,
      @NonNull ImageView placeBackground, @NonNull TextView placeClass,
      @NonNull ImageView placeClassBackground, @NonNull ImageView placeClassLock,
      @NonNull ImageView placeLock, @NonNull ConstraintLayout ratingCommonRoot,
      @NonNull RecyclerView ratingRecyclerView, @NonNull View ratingRecyclerViewMask,
      @NonNull TextView statusTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.classTextView = classTextView;
    this.parallelTextView = parallelTextView;
    this.place = place;
    this.placeBackground = placeBackground;
    this.placeClass = placeClass;
    this.placeClassBackground = placeClassBackground;
    this.placeClassLock = placeClassLock;
    this.placeLock = placeLock;
    this.ratingCommonRoot = ratingCommonRoot;
    this.ratingRecyclerView = ratingRecyclerView;
    this.ratingRecyclerViewMask = ratingRecyclerViewMask;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root. Passing parent still lets its layout
    // params be generated.
    View root = inflater.inflate(R.layout.item_rating_common, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingCommonBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the failed one.
    int id;
    // Any null lookup breaks here to the throw below; reaching the return means all twelve
    // children were found. Checks run top to bottom, so with several views absent, classTextView
    // is reported before later ones.
    missingId: {
      id = R.id.classTextView;
      TextView classTextView = ViewBindings.findChildViewById(rootView, id);
      if (classTextView == null) {
        break missingId;
      }

      id = R.id.parallelTextView;
      TextView parallelTextView = ViewBindings.findChildViewById(rootView, id);
      if (parallelTextView == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.placeBackground;
      ImageView placeBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeBackground == null) {
        break missingId;
      }

      id = R.id.placeClass;
      TextView placeClass = ViewBindings.findChildViewById(rootView, id);
      if (placeClass == null) {
        break missingId;
      }

      id = R.id.placeClassBackground;
      ImageView placeClassBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeClassBackground == null) {
        break missingId;
      }

      id = R.id.placeClassLock;
      ImageView placeClassLock = ViewBindings.findChildViewById(rootView, id);
      if (placeClassLock == null) {
        break missingId;
      }

      id = R.id.placeLock;
      ImageView placeLock = ViewBindings.findChildViewById(rootView, id);
      if (placeLock == null) {
        break missingId;
      }

      // The root is not searched for, because the child search does not include it. The cast
      // throws ClassCastException if the root is another layout type.
      ConstraintLayout ratingCommonRoot = (ConstraintLayout) rootView;

      id = R.id.ratingRecyclerView;
      RecyclerView ratingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingRecyclerViewMask;
      View ratingRecyclerViewMask = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecyclerViewMask == null) {
        break missingId;
      }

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

      return new ItemRatingCommonBinding((ConstraintLayout) rootView, classTextView,
          parallelTextView, place, placeBackground, placeClass, placeClassBackground,
          placeClassLock, placeLock, ratingCommonRoot, ratingRecyclerView, ratingRecyclerViewMask,
          statusTextView, titleTextView);
    }
    // A missing placeLock, for instance, is reported as "Missing required view with ID:
    // ru.jaltatec.app:id/placeLock".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure propagates out of inflate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
