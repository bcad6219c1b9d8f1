/*
 * Binds item_mark_details_subject_summary: a ConstraintLayout root with five TextViews and a
 * MaterialButton below it. bind looks up the children in a fixed order and throws at the first one
 * missing. It casts the root midway and stores it twice, as rootView and as subjectSummaryRoot.
 * Both inflate overloads end in bind, so every instance has passed the same checks.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed references to the views of item_mark_details_subject_summary. Every field is non-null once bound.
 */
public final class ItemMarkDetailsSubjectSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageMarkTextView;

  @NonNull
  public final MaterialButton chartButton;

  @NonNull
  public final TextView importantWorksAverageMarkTextView;

  @NonNull
  public final TextView studentPlaceTextView;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout subjectSummaryRoot;

  @NonNull
  public final TextView subjectSummaryTitleTextView;

  @NonNull
  public final TextView weightedAverageMarkTextView;

  /**
   * bind passes the cast root in the first and the sixth position. The five TextView arguments
   * must stay in this order there, because a swap between them still compiles.
   */
  private ItemMarkDetailsSubjectSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView averageMarkTextView, @NonNull MaterialButton chartButton, @NonNull TextView importantWorksAverageMarkTextView, @NonNull TextView studentPlaceTextView, @NonNull ConstraintLayout subjectSummaryRoot, @NonNull TextView subjectSummaryTitleTextView, @NonNull TextView weightedAverageMarkTextView) {
    this.rootView = rootView;
    this.averageMarkTextView = averageMarkTextView;
    this.chartButton = chartButton;
    this.importantWorksAverageMarkTextView = importantWorksAverageMarkTextView;
    this.studentPlaceTextView = studentPlaceTextView;
    this.subjectSummaryRoot = subjectSummaryRoot;
    this.subjectSummaryTitleTextView = subjectSummaryTitleTextView;
    this.weightedAverageMarkTextView = weightedAverageMarkTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDetailsSubjectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDetailsSubjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root rather than the parent. The
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_mark_details_subject_summary, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDetailsSubjectSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A null lookup breaks out with id still set to that lookup's id, so the code
    // after the block can name it.
    missingId: {
      id = R.id.averageMarkTextView;
      TextView averageMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageMarkTextView == null) {
        break missingId;
      }

      id = R.id.chartButton;
      MaterialButton chartButton = ViewBindings.findChildViewById(rootView, id);
      if (chartButton == null) {
        break missingId;
      }

      id = R.id.importantWorksAverageMarkTextView;
      TextView importantWorksAverageMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (importantWorksAverageMarkTextView == null) {
        break missingId;
      }

      id = R.id.studentPlaceTextView;
      TextView studentPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (studentPlaceTextView == null) {
        break missingId;
      }

      // Cast here, after four lookups have passed. A root of another type throws
      // ClassCastException at this point, and the two later ids are never checked.
      ConstraintLayout subjectSummaryRoot = (ConstraintLayout) rootView;

      id = R.id.subjectSummaryTitleTextView;
      TextView subjectSummaryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectSummaryTitleTextView == null) {
        break missingId;
      }

      // The block exits at the first null. If subjectSummaryTitleTextView and
      // weightedAverageMarkTextView are both absent, only subjectSummaryTitleTextView is named.
      id = R.id.weightedAverageMarkTextView;
      TextView weightedAverageMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightedAverageMarkTextView == null) {
        break missingId;
      }

      return new ItemMarkDetailsSubjectSummaryBinding((ConstraintLayout) rootView, averageMarkTextView, chartButton, importantWorksAverageMarkTextView, studentPlaceTextView, subjectSummaryRoot, subjectSummaryTitleTextView, weightedAverageMarkTextView);
    }
    // Resolves the failed id to its resource name, for example one ending in id/chartButton, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
