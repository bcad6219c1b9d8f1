/*
 * Binds the profile layout: a FrameLayout root holding a SwipeRefreshLayout, two ImageViews, a
 * LinearLayout, a MaterialButton and fourteen TextViews, among them settings, logout and version.
 * bind looks up all eighteen children by id in field order and stops at the first one absent. It
 * builds the instance only when every lookup succeeds. No field aliases the root, which is reached
 * only through getRoot.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activationCodes;

  @NonNull
  public final TextView changeLanguage;

  @NonNull
  public final TextView enterProActivationCode;

  @NonNull
  public final TextView googleUnsubscribe;

  /**
   * An ImageView, unlike its neighbouring text fields. bind checks its class only through the cast
   * on assignment.
   */
  @NonNull
  public final ImageView itemBackground;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView repairSubscription;

  @NonNull
  public final TextView sendSupport;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView subscriptionTrouble;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView trialDate;

  /**
   * A MaterialButton, so a plain Button under the tryPro id would make bind fail with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton tryPro;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userFirstName;

  @NonNull
  public final LinearLayout userWrapper;

  @NonNull
  public final TextView version;

  /**
   * Private and reached only from bind. The eighteen view arguments follow field order, with
   * rootView first.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activationCodes,
      @NonNull TextView changeLanguage,
      @NonNull TextView enterProActivationCode,
      @NonNull TextView googleUnsubscribe,
      @NonNull ImageView itemBackground,
      @NonNull TextView logout,
      @NonNull TextView notifications,
      @NonNull TextView repairSubscription,
      @NonNull TextView sendSupport,
      @NonNull TextView settings,
      @NonNull TextView subscriptionTrouble,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView trialDate,
      @NonNull MaterialButton tryPro,
      @NonNull ImageView userAvatar,
      @NonNull TextView userFirstName,
      @NonNull LinearLayout userWrapper,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.activationCodes = activationCodes;
    this.changeLanguage = changeLanguage;
    this.enterProActivationCode = enterProActivationCode;
    this.googleUnsubscribe = googleUnsubscribe;
    this.itemBackground = itemBackground;
    this.logout = logout;
    this.notifications = notifications;
    this.repairSubscription = repairSubscription;
    this.sendSupport = sendSupport;
    this.settings = settings;
    this.subscriptionTrouble = subscriptionTrouble;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.trialDate = trialDate;
    this.tryPro = tryPro;
    this.userAvatar = userAvatar;
    this.userFirstName = userFirstName;
    this.userWrapper = userWrapper;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to the constructor, which bind obtained by casting its
    // argument.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. If the parent were
    // attached here, inflate would return the parent, and the cast in bind and getRoot would apply
    // to the parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // After a break this still holds the id last assigned, which is the one whose lookup returned
    // null.
    int id;
    missingId: {
      // The lookups search only the root's descendants, so the root FrameLayout itself is never
      // matched against these ids.
      id = R.id.activationCodes;
      TextView activationCodes = ViewBindings.findChildViewById(rootView, id);
      if (activationCodes == null) {
        break missingId;
      }

      id = R.id.changeLanguage;
      TextView changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.enterProActivationCode;
      TextView enterProActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (enterProActivationCode == null) {
        break missingId;
      }

      id = R.id.googleUnsubscribe;
      TextView googleUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (googleUnsubscribe == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      ImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.repairSubscription;
      TextView repairSubscription = ViewBindings.findChildViewById(rootView, id);
      if (repairSubscription == null) {
        break missingId;
      }

      id = R.id.sendSupport;
      TextView sendSupport = ViewBindings.findChildViewById(rootView, id);
      if (sendSupport == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.subscriptionTrouble;
      TextView subscriptionTrouble = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTrouble == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // A missing trialDate stops bind here, before tryPro and the four views after it are
      // checked.
      id = R.id.trialDate;
      TextView trialDate = ViewBindings.findChildViewById(rootView, id);
      if (trialDate == null) {
        break missingId;
      }

      id = R.id.tryPro;
      MaterialButton tryPro = ViewBindings.findChildViewById(rootView, id);
      if (tryPro == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userFirstName;
      TextView userFirstName = ViewBindings.findChildViewById(rootView, id);
      if (userFirstName == null) {
        break missingId;
      }

      id = R.id.userWrapper;
      // Typed as LinearLayout, so for bind to succeed the view under userWrapper must be a
      // LinearLayout or a subclass.
      LinearLayout userWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userWrapper == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups, so a root that is not a
      // FrameLayout throws ClassCastException only when every child was found.
      return new FragmentProfileBinding((FrameLayout) rootView, activationCodes, changeLanguage, enterProActivationCode, googleUnsubscribe, itemBackground, logout, notifications, repairSubscription, sendSupport, settings, subscriptionTrouble, swipeRefreshLayout, trialDate, tryPro, userAvatar, userFirstName, userWrapper, version);
    }
    // Example: if version is the only absent view, seventeen lookups succeed, id ends as
    // R.id.version, and the thrown message ends with package:id/version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
