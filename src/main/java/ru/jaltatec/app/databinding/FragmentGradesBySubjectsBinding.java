/*
 * Binds the grades-by-subjects layout, a FrameLayout root with a refresh container, a list, a
 * period button and an included paid-container layout. bind finds the included layout as a View by
 * id and hands it to LayoutPaidContainerBinding.bind, so that field holds a nested binding rather
 * than a view. The root is kept both as rootView and as gradesFragmentRoot.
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

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_grades_by_subjects. gradesFragmentRoot is the
 * root itself.
 */
public final class FragmentGradesBySubjectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gradesFragmentRoot;

  /**
   * Holds the binding built from the view with id paidContainer, not the view itself.
   */
  @NonNull
  public final LayoutPaidContainerBinding paidContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton selectPeriodButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrades;

  /**
   * Private. Only bind calls it, after all four lookups and the nested bind have succeeded.
   */
  private FragmentGradesBySubjectsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout gradesFragmentRoot, @NonNull LayoutPaidContainerBinding paidContainer, @NonNull RecyclerView recyclerView, @NonNull MaterialButton selectPeriodButton, @NonNull SwipeRefreshLayout swipeRefreshLayoutGrades) {
    this.rootView = rootView;
    this.gradesFragmentRoot = gradesFragmentRoot;
    this.paidContainer = paidContainer;
    this.recyclerView = recyclerView;
    this.selectPeriodButton = selectPeriodButton;
    this.swipeRefreshLayoutGrades = swipeRefreshLayoutGrades;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradesBySubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradesBySubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind. The
    // parent only informs the layout params.
    View root = inflater.inflate(R.layout.fragment_grades_by_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradesBySubjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException first.
      FrameLayout gradesFragmentRoot = (FrameLayout) rootView;

      id = R.id.paidContainer;
      // Taken as a plain View. Only its presence is checked here, and the nested bind below
      // receives it.
      View paidContainerView = ViewBindings.findChildViewById(rootView, id);
      if (paidContainerView == null) {
        break missingId;
      }
      // Runs before recyclerView and the rest are checked, so a failure inside the nested bind
      // surfaces ahead of any missing-view error for those later ids.
      LayoutPaidContainerBinding paidContainer = LayoutPaidContainerBinding.bind(paidContainerView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectPeriodButton;
      MaterialButton selectPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPeriodButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGrades;
      SwipeRefreshLayout swipeRefreshLayoutGrades = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutGrades == null) {
        break missingId;
      }

      return new FragmentGradesBySubjectsBinding((FrameLayout) rootView, gradesFragmentRoot, paidContainer, recyclerView, selectPeriodButton, swipeRefreshLayoutGrades);
    }
    // If swipeRefreshLayoutGrades is the only absent view, the three earlier lookups and the
    // nested bind have already run before this message is built for its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
