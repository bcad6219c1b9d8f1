/*
 * Gives typed access to a ConstraintLayout item holding a mark, a description and a
 * MaterialButton. bind finds the three children by id in order, the button first, and builds the
 * instance only when all are present. inflate creates the view tree and delegates to bind.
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
 * Typed references to the views of item_ask_teacher. Every field is non-null once bound.
 */
public final class ItemAskTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton askTeacherButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView markTextView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemAskTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton askTeacherButton, @NonNull TextView descriptionTextView, @NonNull TextView markTextView) {
    this.rootView = rootView;
    this.askTeacherButton = askTeacherButton;
    this.descriptionTextView = descriptionTextView;
    this.markTextView = markTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent contributes layout params only.
    View root = inflater.inflate(R.layout.item_ask_teacher, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskTeacherBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early break it names the missing view.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw; only a pass with
    // all three views found returns.
    missingId: {
      id = R.id.askTeacherButton;
      MaterialButton askTeacherButton = ViewBindings.findChildViewById(rootView, id);
      if (askTeacherButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.markTextView;
      TextView markTextView = ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAskTeacherBinding((ConstraintLayout) rootView, askTeacherButton, descriptionTextView, markTextView);
    }
    // Example: a tree with the button and description but no markTextView leaves id at
    // R.id.markTextView, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
