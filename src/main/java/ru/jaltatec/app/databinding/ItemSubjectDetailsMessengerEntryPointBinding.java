/*
 * Binds the item_subject_details_messenger_entry_point layout. inflate builds the tree and passes
 * it to bind. bind finds the button and the image below the root, takes the root by cast, and
 * returns them together. The first missing child stops bind with an exception naming its id.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

public final class ItemSubjectDetailsMessengerEntryPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton askTeacherButton;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The root under its layout id, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout subjectDetailsMessengerEntryPoint;

  private ItemSubjectDetailsMessengerEntryPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton askTeacherButton, @NonNull ImageView backgroundImage,
      @NonNull ConstraintLayout subjectDetailsMessengerEntryPoint) {
    this.rootView = rootView;
    this.askTeacherButton = askTeacherButton;
    this.backgroundImage = backgroundImage;
    this.subjectDetailsMessengerEntryPoint = subjectDetailsMessengerEntryPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectDetailsMessengerEntryPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectDetailsMessengerEntryPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_subject_details_messenger_entry_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectDetailsMessengerEntryPointBinding bind(@NonNull View rootView) {
    int id;
    // The return inside runs only if both lookups succeed. Otherwise id is left on
    // askTeacherButton or backgroundImage, whichever was checked first and found missing.
    missingId: {
      id = R.id.askTeacherButton;
      MaterialButton askTeacherButton = ViewBindings.findChildViewById(rootView, id);
      if (askTeacherButton == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // A cast, not a lookup, because the root is not one of its own children. It fails if the
      // root is not a ConstraintLayout.
      ConstraintLayout subjectDetailsMessengerEntryPoint = (ConstraintLayout) rootView;

      return new ItemSubjectDetailsMessengerEntryPointBinding((ConstraintLayout) rootView,
          askTeacherButton, backgroundImage, subjectDetailsMessengerEntryPoint);
    }
    // For example, a missing backgroundImage yields "Missing required view with ID:
    // ru.jaltatec.app:id/backgroundImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
