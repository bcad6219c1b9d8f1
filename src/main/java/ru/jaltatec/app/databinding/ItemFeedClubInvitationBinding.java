/*
 * Binds a ConstraintLayout item with an invitation text and two MaterialButtons, one to join and
 * one to refuse. bind looks up the text first and then both buttons, stopping at the first id not
 * found. inflate creates the tree and calls bind. Instances hold only final references set once by
 * the private constructor.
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
 * Typed references to the views of item_feed_club_invitation. Every field is non-null once bound.
 */
public final class ItemFeedClubInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invitationTextView;

  @NonNull
  public final MaterialButton joinInvitationButton;

  @NonNull
  public final MaterialButton refuseInvitationButton;

  /**
   * Private, so each instance comes from bind with all three children already found.
   */
  private ItemFeedClubInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView invitationTextView, @NonNull MaterialButton joinInvitationButton, @NonNull MaterialButton refuseInvitationButton) {
    this.rootView = rootView;
    this.invitationTextView = invitationTextView;
    this.joinInvitationButton = joinInvitationButton;
    this.refuseInvitationButton = refuseInvitationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedClubInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedClubInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking layout params from a non-null parent but not joining
    // it.
    View root = inflater.inflate(R.layout.item_feed_club_invitation, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedClubInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return below and reaches the throw, with id set to the failed lookup.
    missingId: {
      id = R.id.invitationTextView;
      TextView invitationTextView = ViewBindings.findChildViewById(rootView, id);
      if (invitationTextView == null) {
        break missingId;
      }

      id = R.id.joinInvitationButton;
      MaterialButton joinInvitationButton = ViewBindings.findChildViewById(rootView, id);
      if (joinInvitationButton == null) {
        break missingId;
      }

      // Checked last; if only this button is missing, the text and join button were found but no
      // instance is built.
      id = R.id.refuseInvitationButton;
      MaterialButton refuseInvitationButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseInvitationButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemFeedClubInvitationBinding((ConstraintLayout) rootView, invitationTextView, joinInvitationButton, refuseInvitationButton);
    }
    // Example: without refuseInvitationButton, id equals R.id.refuseInvitationButton here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
