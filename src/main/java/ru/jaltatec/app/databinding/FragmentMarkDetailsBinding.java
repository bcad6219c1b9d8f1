/*
 * Binds the mark-details layout, a FrameLayout root with a list, a swipe refresh container and an
 * included paid-container layout wrapped in its own binding. bind looks up the three children in
 * order, builds a LayoutPaidContainerBinding for the included one, and only then creates the
 * instance.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed references to the views of fragment_mark_details. Every field is non-null once bound.
 */
public final class FragmentMarkDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final FrameLayout fragmentMarkDetailsRoot;

  @NonNull
  public final RecyclerView markDetailsRecyclerView;

  /**
   * Built by LayoutPaidContainerBinding.bind from the view with id paidContainer.
   */
  @NonNull
  public final LayoutPaidContainerBinding paidContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls it, passing rootView twice: once as the root and once as
   * fragmentMarkDetailsRoot.
   */
  private FragmentMarkDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentMarkDetailsRoot, @NonNull RecyclerView markDetailsRecyclerView, @NonNull LayoutPaidContainerBinding paidContainer, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fragmentMarkDetailsRoot = fragmentMarkDetailsRoot;
    this.markDetailsRecyclerView = markDetailsRecyclerView;
    this.paidContainer = paidContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which is what bind
    // needs. Any attaching happens through addView.
    View root = inflater.inflate(R.layout.fragment_mark_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any lookup.
      FrameLayout fragmentMarkDetailsRoot = (FrameLayout) rootView;

      id = R.id.markDetailsRecyclerView;
      RecyclerView markDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (markDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.paidContainer;
      View paidContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidContainer == null) {
        break missingId;
      }
      // The nested binding is built before swipeRefresh is looked up, so any failure inside it
      // comes first.
      LayoutPaidContainerBinding binding_paidContainer = LayoutPaidContainerBinding.bind(paidContainer);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentMarkDetailsBinding((FrameLayout) rootView, fragmentMarkDetailsRoot, markDetailsRecyclerView, binding_paidContainer, swipeRefresh);
    }
    // Example: a layout lacking swipeRefresh reaches this line with id equal to R.id.swipeRefresh,
    // giving a message that ends in package:id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
