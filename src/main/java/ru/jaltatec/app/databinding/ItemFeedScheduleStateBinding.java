/*
 * Wraps the item_feed_schedule_state layout, whose ConstraintLayout root must hold a TextView with
 * id scheduleStateTextView. Callers either inflate a fresh tree or pass an existing one to bind,
 * and both paths end in the same lookup and null check.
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

import ru.jaltatec.app.R;

/**
 * Typed references to the views of item_feed_schedule_state. Every field is non-null once bound.
 */
public final class ItemFeedScheduleStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scheduleStateTextView;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after the lookup
   * succeeds.
   */
  private ItemFeedScheduleStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView scheduleStateTextView) {
    this.rootView = rootView;
    this.scheduleStateTextView = scheduleStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedScheduleStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedScheduleStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the view returned, and passed to bind, is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_feed_schedule_state, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedScheduleStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scheduleStateTextView;
      TextView scheduleStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStateTextView == null) {
        break missingId;
      }

      // The cast comes after the lookup. A root of another type therefore throws
      // ClassCastException here, not the missing-view exception below.
      return new ItemFeedScheduleStateBinding((ConstraintLayout) rootView, scheduleStateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
