/*
 * Binds the add-place-description layout: a FrameLayout root with a toolbar, an address label, an
 * editable name field, an image list, a progress bar and a complete button. Inflating leads to
 * bind, which looks up the six children by id and fails on the first one absent. The root is then
 * stored twice, as rootView and as tunePlaceFragmentRoot. Fields are final and set only by the
 * private constructor.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_add_place_description. bind builds an instance only when every view
 * below is present, so no field is ever null.
 */
public final class FragmentAddPlaceDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar addPlaceDescriptionToolbar;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final EditText nameTextView;

  @NonNull
  public final RecyclerView palceImageRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, obtained by cast rather than by id lookup.
   */
  @NonNull
  public final FrameLayout tunePlaceFragmentRoot;

  /**
   * Reached only from bind, after every argument has been checked.
   */
  private FragmentAddPlaceDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar addPlaceDescriptionToolbar,
      @NonNull TextView address,
      @NonNull Button completeButton,
      @NonNull EditText nameTextView,
      @NonNull RecyclerView palceImageRecyclerView,
      @NonNull ProgressBar progressBar,
      @NonNull FrameLayout tunePlaceFragmentRoot) {
    this.rootView = rootView;
    this.addPlaceDescriptionToolbar = addPlaceDescriptionToolbar;
    this.address = address;
    this.completeButton = completeButton;
    this.nameTextView = nameTextView;
    this.palceImageRecyclerView = palceImageRecyclerView;
    this.progressBar = progressBar;
    this.tunePlaceFragmentRoot = tunePlaceFragmentRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPlaceDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlaceDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. A true value would hand
    // back the parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_add_place_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and throws on the first one absent.
   */
  @NonNull
  public static FragmentAddPlaceDescriptionBinding bind(@NonNull View rootView) {
    // Exactly one exit is taken: the return inside the labelled block, or the fall-out after a
    // break, where id holds the last value assigned.
    int id;
    missingId: {
      id = R.id.addPlaceDescriptionToolbar;
      Toolbar addPlaceDescriptionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaceDescriptionToolbar == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      EditText nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.palceImageRecyclerView;
      RecyclerView palceImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (palceImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike in the other bindings, this cast comes after every lookup. A root that is not a
      // FrameLayout is reported as a missing view if any child is absent, and fails with
      // ClassCastException only when all six children are found.
      FrameLayout tunePlaceFragmentRoot = (FrameLayout) rootView;

      return new FragmentAddPlaceDescriptionBinding((FrameLayout) rootView, addPlaceDescriptionToolbar, address, completeButton, nameTextView, palceImageRecyclerView, progressBar, tunePlaceFragmentRoot);
    }
    // getResourceName turns the int id back into package:id/name text, for instance ending in
    // progressBar when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
