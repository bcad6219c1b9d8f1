/*
 * Turns the item_feed_homework_state layout into an object that holds its ConstraintLayout root,
 * one ProgressBar and one TextView. Both inflate overloads end in bind. bind looks up the two
 * children by id and checks each for null. Only when both are found does it call the private
 * constructor, so no half-filled instance can exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed references to the views of item_feed_homework_state. Every field is non-null once bound.
 */
public final class ItemFeedHomeworkStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar homeworkStateProgressBar;

  @NonNull
  public final TextView homeworkStateTextView;

  /**
   * Private, and called only from bind, so every instance has passed the lookups there.
   */
  private ItemFeedHomeworkStateBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar homeworkStateProgressBar, @NonNull TextView homeworkStateTextView) {
    this.rootView = rootView;
    this.homeworkStateProgressBar = homeworkStateProgressBar;
    this.homeworkStateTextView = homeworkStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedHomeworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedHomeworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach. This way the returned
    // view is the layout's own root, not the parent, and that root is what bind needs. A non-null
    // parent still supplies the root's layout params. The addView below then does the attaching.
    View root = inflater.inflate(R.layout.item_feed_homework_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedHomeworkStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeworkStateProgressBar;
      ProgressBar homeworkStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkStateProgressBar == null) {
        break missingId;
      }

      id = R.id.homeworkStateTextView;
      TextView homeworkStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkStateTextView == null) {
        break missingId;
      }

      return new ItemFeedHomeworkStateBinding((ConstraintLayout) rootView, homeworkStateProgressBar, homeworkStateTextView);
    }
    // id still holds the id of the lookup that failed. If only the TextView is absent, the message
    // ends in id/homeworkStateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
