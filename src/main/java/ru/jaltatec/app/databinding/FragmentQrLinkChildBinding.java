/*
 * Holds typed references to the views of the child QR link layout, a NestedScrollView-rooted
 * screen. The inflate overloads build R.layout.fragment_qr_link_child and hand its root to bind.
 * bind finds each required view by id, stopping with an exception at the first one absent. It
 * wraps the included hole view in ItemDialogTopHoleBinding and builds the instance through the
 * private constructor.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import ru.jaltatec.app.R;

public final class FragmentQrLinkChildBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView childAvatar;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView firstTextView;

  /**
   * Binding for the included view with id hole. It is made by ItemDialogTopHoleBinding.bind, so
   * that layout's children are reached through this object.
   */
  @NonNull
  public final ItemDialogTopHoleBinding hole;

  @NonNull
  public final ShapeableImageView itemBackground;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView qrImageView;

  /**
   * The same object as the private rootView returned by getRoot(): bind casts the root view once
   * and passes it for both.
   */
  @NonNull
  public final NestedScrollView qrlinkChildFragmentRoot;

  @NonNull
  public final ImageView scaleIcon;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialButton sendCode;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final Barrier subtitleBarrier;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView trackerIcon;

  /**
   * Private; only bind calls it, after every view has been found non-null.
   */
  private FragmentQrLinkChildBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull ImageView childAvatar,
      @NonNull TextView codeTextView, @NonNull TextView first, @NonNull TextView firstTextView,
      @NonNull ItemDialogTopHoleBinding hole, @NonNull ShapeableImageView itemBackground,
      @NonNull ProgressBar progress, @NonNull ImageView qrImageView,
      @NonNull NestedScrollView qrlinkChildFragmentRoot, @NonNull ImageView scaleIcon,
      @NonNull TextView second, @NonNull TextView secondText, @NonNull MaterialButton sendCode,
      @NonNull TextView subTitleTextView, @NonNull Barrier subtitleBarrier,
      @NonNull TextView titleTextView, @NonNull ImageView trackerIcon) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.childAvatar = childAvatar;
    this.codeTextView = codeTextView;
    this.first = first;
    this.firstTextView = firstTextView;
    this.hole = hole;
    this.itemBackground = itemBackground;
    this.progress = progress;
    this.qrImageView = qrImageView;
    this.qrlinkChildFragmentRoot = qrlinkChildFragmentRoot;
    this.scaleIcon = scaleIcon;
    this.second = second;
    this.secondText = secondText;
    this.sendCode = sendCode;
    this.subTitleTextView = subTitleTextView;
    this.subtitleBarrier = subtitleBarrier;
    this.titleTextView = titleTextView;
    this.trackerIcon = trackerIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrLinkChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrLinkChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root. A true
    // attachToParent then adds it by hand, and parent must be non-null in that case or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_qr_link_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView by id, in a fixed order. rootView must be a
   * NestedScrollView, or the cast in this method throws ClassCastException.
   */
  @NonNull
  public static FragmentQrLinkChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, skipping the
    // return.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.childAvatar;
      ImageView childAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.hole;
      View hole = ViewBindings.findChildViewById(rootView, id);
      if (hole == null) {
        break missingId;
      }
      // If the hole view exists but lacks its own children, ItemDialogTopHoleBinding.bind throws
      // its own exception here instead of breaking out.
      ItemDialogTopHoleBinding binditemDialogTopHole = ItemDialogTopHoleBinding.bind(hole);

      id = R.id.itemBackground;
      ShapeableImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      // Needs no lookup because the view is rootView itself. The cast fails with
      // ClassCastException for a root of any other type.
      NestedScrollView qrlinkChildFragmentRoot = (NestedScrollView) rootView;

      id = R.id.scaleIcon;
      ImageView scaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scaleIcon == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.sendCode;
      MaterialButton sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleBarrier;
      Barrier subtitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBarrier == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.trackerIcon;
      ImageView trackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackerIcon == null) {
        break missingId;
      }

      return new FragmentQrLinkChildBinding((NestedScrollView) rootView, barrier1, barrier2,
          childAvatar, codeTextView, first, firstTextView, binditemDialogTopHole, itemBackground,
          progress, qrImageView, qrlinkChildFragmentRoot, scaleIcon, second, secondText, sendCode,
          subTitleTextView, subtitleBarrier, titleTextView, trackerIcon);
    }
    // id is the last one assigned, the one whose lookup failed. For example, if sendCode is absent
    // but everything before it is found, the message names R.id.sendCode by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
