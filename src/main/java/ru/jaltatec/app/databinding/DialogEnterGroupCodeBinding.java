/*
 * Gives typed access to the six views of dialog_enter_group_code: the code field and its input
 * layout, the activate and help buttons, the expiration date text and its container. inflate
 * creates the tree, bind looks each view up by id under the root, and the private constructor
 * stores them with the root. Any lookup that finds nothing stops bind before a binding exists.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.dialog_enter_group_code. Each field is set once, by bind,
 * and is never null. bind throws rather than build an instance when any listed view is absent.
 */
public final class DialogEnterGroupCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton activateButton;

  /**
   * The edit text and the layout around it are found separately, each by its own id, so both ids
   * must be in the layout.
   */
  @NonNull
  public final TextInputEditText codeEditText;

  @NonNull
  public final TextInputLayout enterCodeInputLayout;

  @NonNull
  public final TextView expirationDateTextView;

  /**
   * Typed as LinearLayout, so a view of another class under this id fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout proActiveContainer;

  @NonNull
  public final MaterialButton whereTakeCodeButton;

  private DialogEnterGroupCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton activateButton,
      @NonNull TextInputEditText codeEditText,
      @NonNull TextInputLayout enterCodeInputLayout,
      @NonNull TextView expirationDateTextView,
      @NonNull LinearLayout proActiveContainer,
      @NonNull MaterialButton whereTakeCodeButton) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.codeEditText = codeEditText;
    this.enterCodeInputLayout = enterCodeInputLayout;
    this.expirationDateTextView = expirationDateTextView;
    this.proActiveContainer = proActiveContainer;
    this.whereTakeCodeButton = whereTakeCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterGroupCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterGroupCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflating, so the returned root is always the layout's
    // own LinearLayout.
    View root = inflater.inflate(R.layout.dialog_enter_group_code, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterGroupCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure: with both codeEditText and
      // whereTakeCodeButton absent, the error names codeEditText.
      id = R.id.activateButton;
      MaterialButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      TextInputEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.enterCodeInputLayout;
      TextInputLayout enterCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.expirationDateTextView;
      TextView expirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextView == null) {
        break missingId;
      }

      id = R.id.proActiveContainer;
      LinearLayout proActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (proActiveContainer == null) {
        break missingId;
      }

      id = R.id.whereTakeCodeButton;
      MaterialButton whereTakeCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (whereTakeCodeButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; the root is cast to LinearLayout, so any
      // other root class throws here.
      return new DialogEnterGroupCodeBinding((LinearLayout) rootView, activateButton, codeEditText, enterCodeInputLayout, expirationDateTextView, proActiveContainer, whereTakeCodeButton);
    }
    // id still holds the lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
