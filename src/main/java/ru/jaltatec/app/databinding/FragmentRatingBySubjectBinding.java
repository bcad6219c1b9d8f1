/*
 * Wraps the inflated rating-by-subject screen so callers reach its views through typed fields
 * instead of repeated id lookups. Callers either inflate the layout here or pass an existing tree
 * to bind, and both paths end in bind. bind finds each view by id, wraps the two included layouts
 * in their own binding classes and hands everything to the private constructor. An instance holds
 * only final references, so the set of views never changes after binding.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_rating_by_subject. bottomSheet and paidContainer are the bindings of the included layouts.
 */
public final class FragmentRatingBySubjectBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButtonImageView;

  /**
   * Built from the view found under R.id.bottomSheet, so the included layout's children are
   * reached through this object rather than through rootView.
   */
  @NonNull
  public final BottomSheetRatingBinding bottomSheet;

  @NonNull
  public final ImageView helpButtonImageView;

  @NonNull
  public final ImageView knowledgeAreaImageView;

  @NonNull
  public final LayoutPaidContainerBinding paidContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleTextView;

  private FragmentRatingBySubjectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButtonImageView,
      @NonNull BottomSheetRatingBinding bottomSheet,
      @NonNull ImageView helpButtonImageView,
      @NonNull ImageView knowledgeAreaImageView,
      @NonNull LayoutPaidContainerBinding paidContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView subTitleTextView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButtonImageView = backButtonImageView;
    this.bottomSheet = bottomSheet;
    this.helpButtonImageView = helpButtonImageView;
    this.knowledgeAreaImageView = knowledgeAreaImageView;
    this.paidContainer = paidContainer;
    this.recyclerView = recyclerView;
    this.subTitleTextView = subTitleTextView;
    this.swipeRefresh = swipeRefresh;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params, and
    // the returned view stays the layout's own root, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_rating_by_subject, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. The first missing view stops the bind with a
   * NullPointerException that names its id.
   */
  @NonNull
  public static FragmentRatingBySubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block: every failed lookup breaks out of it and falls through to the throw below,
    // with id still holding the id that failed; only a full pass reaches the return.
    missingId: {
      id = R.id.backButtonImageView;
      ImageView backButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImageView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining lookups run, so
      // any exception raised by BottomSheetRatingBinding.bind surfaces ahead of checks for later
      // views such as recyclerView.
      BottomSheetRatingBinding binding_bottomSheet = BottomSheetRatingBinding.bind(bottomSheet);

      id = R.id.helpButtonImageView;
      ImageView helpButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonImageView == null) {
        break missingId;
      }

      id = R.id.knowledgeAreaImageView;
      ImageView knowledgeAreaImageView = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeAreaImageView == null) {
        break missingId;
      }

      id = R.id.paidContainer;
      View paidContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidContainer == null) {
        break missingId;
      }
      LayoutPaidContainerBinding binding_paidContainer = LayoutPaidContainerBinding.bind(paidContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast without a check; a tree whose root is not a CoordinatorLayout fails here
      // with ClassCastException even though every child was found.
      return new FragmentRatingBySubjectBinding((CoordinatorLayout) rootView, backButtonImageView, binding_bottomSheet, helpButtonImageView, knowledgeAreaImageView, binding_paidContainer, recyclerView, subTitleTextView, swipeRefresh, titleTextView);
    }
    // Example: if helpButtonImageView is absent, id was last set to R.id.helpButtonImageView, so
    // the message carries that id's full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
