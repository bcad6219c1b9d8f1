/*
 * Binds the layout_paid_container tree: a FrameLayout root holding one MaterialButton. inflate
 * creates the tree and passes it to bind, which finds the button by id. bind either returns the
 * binding or throws naming the missing id, and with a single lookup the message can only name
 * goToPaymentScreenButton.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.layout_paid_container, the "go to payment" panel included
 * by screens that show it to unpaid users.
 */
public final class LayoutPaidContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton goToPaymentScreenButton;

  private LayoutPaidContainerBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton goToPaymentScreenButton) {
    this.rootView = rootView;
    this.goToPaymentScreenButton = goToPaymentScreenButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaidContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaidContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The tree is added to it just when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paid_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaidContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.goToPaymentScreenButton;
      MaterialButton goToPaymentScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (goToPaymentScreenButton == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; click handling for the button is left to
      // whoever holds the binding.
      return new LayoutPaidContainerBinding((FrameLayout) rootView, goToPaymentScreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
