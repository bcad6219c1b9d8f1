/*
 * Holds the root LinearLayout and three views found by id in bottom_sheet_rating. The paid
 * container is wrapped in its own LayoutPaidContainerBinding, so its children are reached through
 * that nested binding. inflate builds the tree and passes it to bind, which looks the views up in
 * a fixed order.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.bottom_sheet_rating: the places list, its filter button and the pay banner.
 */
public final class BottomSheetRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton filterButton;

  /**
   * Built by LayoutPaidContainerBinding.bind on the found view, so a child missing there fails
   * inside that call, before placesRecyclerView is looked up.
   */
  @NonNull
  public final LayoutPaidContainerBinding paidContainer;

  @NonNull
  public final RecyclerView placesRecyclerView;

  private BottomSheetRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton filterButton,
      @NonNull LayoutPaidContainerBinding paidContainer,
      @NonNull RecyclerView placesRecyclerView) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.paidContainer = paidContainer;
    this.placesRecyclerView = placesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so the result is the layout's own root
    // and not the parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_rating, parent, false);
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
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the lookup that failed.
    missingId: {
      id = R.id.filterButton;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.paidContainer;
      View paidContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidContainer == null) {
        break missingId;
      }
      LayoutPaidContainerBinding binding_paidContainer = LayoutPaidContainerBinding.bind(paidContainer);

      id = R.id.placesRecyclerView;
      RecyclerView placesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new BottomSheetRatingBinding((LinearLayout) rootView, filterButton, binding_paidContainer, placesRecyclerView);
    }
    // getResourceName gives the full "package:id/name" form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
