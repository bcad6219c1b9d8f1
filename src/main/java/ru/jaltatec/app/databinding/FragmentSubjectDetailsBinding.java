/*
 * Wraps the subject details screen: a toolbar, a list with pull-to-refresh, and the included
 * paid-container layout, which is bound through its own binding class. inflate creates the tree
 * and defers to bind. bind resolves each child in a fixed order and fails on the first one not
 * found. Instances keep only final references set once by the private constructor.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_subject_details. subjectDetailsFragmentRoot is the
 * root itself.
 */
public final class FragmentSubjectDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view found under R.id.paidContainer, so the included layout's children are reached
   * through this field.
   */
  @NonNull
  public final LayoutPaidContainerBinding paidContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout subjectDetailsFragmentRoot;

  @NonNull
  public final Toolbar subjectDetailsToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSubjectDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutPaidContainerBinding paidContainer, @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout subjectDetailsFragmentRoot, @NonNull Toolbar subjectDetailsToolbar, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.paidContainer = paidContainer;
    this.recyclerView = recyclerView;
    this.subjectDetailsFragmentRoot = subjectDetailsFragmentRoot;
    this.subjectDetailsToolbar = subjectDetailsToolbar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_subject_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.paidContainer;
      // Looked up as a plain View and wrapped only after the null check, since there is nothing to
      // wrap when it is absent.
      View paidContainerView = ViewBindings.findChildViewById(rootView, id);
      if (paidContainerView == null) {
        break missingId;
      }
      // Runs before the other lookups, so an exception from LayoutPaidContainerBinding.bind
      // surfaces ahead of any missing recyclerView or toolbar.
      LayoutPaidContainerBinding paidContainer = LayoutPaidContainerBinding.bind(paidContainerView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, before the toolbar and swipeRefresh lookups; a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      CoordinatorLayout subjectDetailsFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.subjectDetailsToolbar;
      Toolbar subjectDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subjectDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentSubjectDetailsBinding((CoordinatorLayout) rootView, paidContainer, recyclerView, subjectDetailsFragmentRoot, subjectDetailsToolbar, swipeRefresh);
    }
    // id holds the last lookup attempted, for example R.id.subjectDetailsToolbar when the toolbar
    // is absent, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
