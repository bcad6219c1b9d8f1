/*
 * Gives typed access to the text and button of dialog_access_denied. inflate creates the view tree
 * and bind finds the two views by id among the root's descendants, in a fixed order, then builds
 * the binding around the root.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.dialog_access_denied. Each field is set once, by bind, and is
 * never null. bind throws rather than build an instance when any listed view is absent.
 */
public final class DialogAccessDeniedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button goToMarketButton;

  /**
   * Private, so every instance comes from bind, after each lookup has succeeded.
   */
  private DialogAccessDeniedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button goToMarketButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.goToMarketButton = goToMarketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, so the returned root is the layout's own view,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.dialog_access_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessDeniedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block by a break skips the return, and the code after it reports whichever id
    // was set last.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.goToMarketButton;
      // A view of another class under this id fails with a ClassCastException on this assignment,
      // not with the missing-view error.
      Button goToMarketButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMarketButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new DialogAccessDeniedBinding((LinearLayout) rootView, descriptionTextView, goToMarketButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the full resource name, ending in
    // id/descriptionTextView when the description is the first view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
