/*
 * Holds typed references to the views of the group rating layout, rooted in a ConstraintLayout.
 * The inflate overloads build R.layout.fragment_rating_group and pass its root to bind. bind looks
 * up four required child views by id, in a fixed order, and throws on the first one absent.
 * Otherwise it returns an instance with every field set.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

public final class FragmentRatingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the private rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout ratingGroupRoot;

  @NonNull
  public final RecyclerView subjectsRecyclerView;

  @NonNull
  public final TextView tittleTextView;

  private FragmentRatingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView placesRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout ratingGroupRoot, @NonNull RecyclerView subjectsRecyclerView,
      @NonNull TextView tittleTextView) {
    this.rootView = rootView;
    this.placesRecyclerView = placesRecyclerView;
    this.progressBar = progressBar;
    this.ratingGroupRoot = ratingGroupRoot;
    this.subjectsRecyclerView = subjectsRecyclerView;
    this.tittleTextView = tittleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A true attachToParent adds it
    // by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.placesRecyclerView;
      RecyclerView placesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself, cast without lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout ratingGroupRoot = (ConstraintLayout) rootView;

      id = R.id.subjectsRecyclerView;
      RecyclerView subjectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tittleTextView;
      TextView tittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tittleTextView == null) {
        break missingId;
      }

      return new FragmentRatingGroupBinding((ConstraintLayout) rootView, placesRecyclerView,
          progressBar, ratingGroupRoot, subjectsRecyclerView, tittleTextView);
    }
    // id holds the failed lookup's id. For example, if subjectsRecyclerView is absent, the message
    // names R.id.subjectsRecyclerView in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
