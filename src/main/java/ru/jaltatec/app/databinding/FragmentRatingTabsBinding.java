/*
 * Wraps the inflated rating tabs screen, exposing the tab strip, the pager, the header views and
 * the root through typed fields. inflate builds the tree and delegates to bind, which looks up
 * each child by id in a fixed order and stops at the first one missing. Instances carry no state
 * beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_rating_tabs. The root is also exposed as ratingTabsRoot.
 */
public final class FragmentRatingTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonImageView;

  @NonNull
  public final ImageView helpButtonImageView;

  @NonNull
  public final TabLayout ratingTabs;

  /**
   * Not looked up by id: bind stores rootView here, so changing this view's properties changes the
   * root.
   */
  @NonNull
  public final ConstraintLayout ratingTabsRoot;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRatingTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonImageView,
      @NonNull ImageView helpButtonImageView,
      @NonNull TabLayout ratingTabs,
      @NonNull ConstraintLayout ratingTabsRoot,
      @NonNull TextView subTitleTextView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButtonImageView = backButtonImageView;
    this.helpButtonImageView = helpButtonImageView;
    this.ratingTabs = ratingTabs;
    this.ratingTabsRoot = ratingTabsRoot;
    this.subTitleTextView = subTitleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, so
    // bind always receives the inflated root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_rating_tabs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. The first missing view stops the bind with a
   * NullPointerException that names its id.
   */
  @NonNull
  public static FragmentRatingTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw after the block, leaving id at the lookup that
    // failed.
    missingId: {
      id = R.id.backButtonImageView;
      ImageView backButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImageView == null) {
        break missingId;
      }

      id = R.id.helpButtonImageView;
      ImageView helpButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonImageView == null) {
        break missingId;
      }

      id = R.id.ratingTabs;
      TabLayout ratingTabs = ViewBindings.findChildViewById(rootView, id);
      if (ratingTabs == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if subTitleTextView or viewPager is also missing.
      ConstraintLayout ratingTabsRoot = (ConstraintLayout) rootView;

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRatingTabsBinding((ConstraintLayout) rootView, backButtonImageView, helpButtonImageView, ratingTabs, ratingTabsRoot, subTitleTextView, viewPager);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // viewPager yields a message ending in the viewPager id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
