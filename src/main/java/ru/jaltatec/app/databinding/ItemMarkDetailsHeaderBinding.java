/*
 * Binds the item_mark_details_header layout: its ConstraintLayout root and fourteen views found
 * below it, among them a Group, a FrameLayout, a LinearLayout and a MaterialButton. bind checks
 * the ids in the order of the field list and throws at the first one that is absent. Only when all
 * fourteen are found does it cast the root and call the private constructor. The inflate overloads
 * create the tree and hand it straight to bind.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed references to the views of item_mark_details_header. Every field is non-null once bound.
 */
public final class ItemMarkDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView knowledgeAreaImage;

  /**
   * Unlike the root fields of the other bindings here, this one is looked up by id like the other
   * views rather than cast from rootView. bind therefore fails if no view with this id is found
   * under the root.
   */
  @NonNull
  public final ConstraintLayout markDetailsHeaderRoot;

  @NonNull
  public final TextView personNewMarkTextView;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of the views it
   * references, which the layout XML lists.
   */
  @NonNull
  public final Group plugPushGroup;

  @NonNull
  public final TextView plugPushTextView;

  @NonNull
  public final FrameLayout pushContainer;

  @NonNull
  public final LinearLayout pushContentContainer;

  @NonNull
  public final TextView subjectTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView upArrowImageView;

  @NonNull
  public final MaterialButton wantPushButton;

  @NonNull
  public final TextView workType;

  /**
   * Takes fifteen views: the root first, then the fourteen children in field order. bind must keep
   * this order, because same-typed arguments such as the six TextViews can be swapped without a
   * compile error.
   */
  private ItemMarkDetailsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView dateTextView, @NonNull ImageView knowledgeAreaImage, @NonNull ConstraintLayout markDetailsHeaderRoot, @NonNull TextView personNewMarkTextView, @NonNull Group plugPushGroup, @NonNull TextView plugPushTextView, @NonNull FrameLayout pushContainer, @NonNull LinearLayout pushContentContainer, @NonNull TextView subjectTextView, @NonNull TextView titleTextView, @NonNull ImageView upArrowImageView, @NonNull MaterialButton wantPushButton, @NonNull TextView workType) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dateTextView = dateTextView;
    this.knowledgeAreaImage = knowledgeAreaImage;
    this.markDetailsHeaderRoot = markDetailsHeaderRoot;
    this.personNewMarkTextView = personNewMarkTextView;
    this.plugPushGroup = plugPushGroup;
    this.plugPushTextView = plugPushTextView;
    this.pushContainer = pushContainer;
    this.pushContentContainer = pushContentContainer;
    this.subjectTextView = subjectTextView;
    this.titleTextView = titleTextView;
    this.upArrowImageView = upArrowImageView;
    this.wantPushButton = wantPushButton;
    this.workType = workType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts. Any
    // parent given only supplies layout params.
    View root = inflater.inflate(R.layout.item_mark_details_header, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out with id left at that lookup's id, skipping the
    // return and landing on the error path.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.knowledgeAreaImage;
      ImageView knowledgeAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeAreaImage == null) {
        break missingId;
      }

      id = R.id.markDetailsHeaderRoot;
      ConstraintLayout markDetailsHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (markDetailsHeaderRoot == null) {
        break missingId;
      }

      id = R.id.personNewMarkTextView;
      TextView personNewMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (personNewMarkTextView == null) {
        break missingId;
      }

      id = R.id.plugPushGroup;
      Group plugPushGroup = ViewBindings.findChildViewById(rootView, id);
      if (plugPushGroup == null) {
        break missingId;
      }

      id = R.id.plugPushTextView;
      TextView plugPushTextView = ViewBindings.findChildViewById(rootView, id);
      if (plugPushTextView == null) {
        break missingId;
      }

      id = R.id.pushContainer;
      FrameLayout pushContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushContainer == null) {
        break missingId;
      }

      id = R.id.pushContentContainer;
      LinearLayout pushContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushContentContainer == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      TextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upArrowImageView;
      ImageView upArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (upArrowImageView == null) {
        break missingId;
      }

      id = R.id.wantPushButton;
      MaterialButton wantPushButton = ViewBindings.findChildViewById(rootView, id);
      if (wantPushButton == null) {
        break missingId;
      }

      id = R.id.workType;
      TextView workType = ViewBindings.findChildViewById(rootView, id);
      if (workType == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups pass. A root of the wrong type
      // throws ClassCastException rather than the missing-view exception.
      return new ItemMarkDetailsHeaderBinding((ConstraintLayout) rootView, closeIcon, dateTextView, knowledgeAreaImage, markDetailsHeaderRoot, personNewMarkTextView, plugPushGroup, plugPushTextView, pushContainer, pushContentContainer, subjectTextView, titleTextView, upArrowImageView, wantPushButton, workType);
    }
    // If only wantPushButton is absent, thirteen lookups succeed and id is left at
    // R.id.wantPushButton. The message then ends in id/wantPushButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
