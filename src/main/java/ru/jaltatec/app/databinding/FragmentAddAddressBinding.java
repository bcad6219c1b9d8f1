/*
 * Holds typed references to the views of the add-address layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind, and a caller holding an already inflated
 * root may call bind directly. bind resolves six children by id, and only when all six are found
 * does it build an instance. getRoot and addAddressFragmentRoot then return the same root object.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_add_address. bind builds an instance only when every view
 * below is present, so no field is ever null.
 */
public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView. bind takes it by cast, because findChildViewById searches only the
   * root's descendants and skips the root itself.
   */
  @NonNull
  public final CoordinatorLayout addAddressFragmentRoot;

  @NonNull
  public final Toolbar addPlaceToolbar;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final Button furtherButton;

  @NonNull
  public final MapView map;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so bind is the only way to create an instance. It stores arguments that bind has
   * already checked for null.
   */
  private FragmentAddAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout addAddressFragmentRoot,
      @NonNull Toolbar addPlaceToolbar,
      @NonNull RecyclerView addressRecyclerView,
      @NonNull Button furtherButton,
      @NonNull MapView map,
      @NonNull SearchBar searchBar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.addAddressFragmentRoot = addAddressFragmentRoot;
    this.addPlaceToolbar = addPlaceToolbar;
    this.addressRecyclerView = addressRecyclerView;
    this.furtherButton = furtherButton;
    this.map = map;
    this.searchBar = searchBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false so that inflate returns the layout's own root rather than the parent, and the addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and throws on the first one absent.
   */
  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      CoordinatorLayout addAddressFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.addPlaceToolbar;
      Toolbar addPlaceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaceToolbar == null) {
        break missingId;
      }

      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.furtherButton;
      Button furtherButton = ViewBindings.findChildViewById(rootView, id);
      if (furtherButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view under this id that is not a MapView fails with
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentAddAddressBinding((CoordinatorLayout) rootView, addAddressFragmentRoot, addPlaceToolbar, addressRecyclerView, furtherButton, map, searchBar, searchView);
    }
    // Example: with no furtherButton in the layout, id still holds R.id.furtherButton here, and
    // the message ends with its resource name in package:id/furtherButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
