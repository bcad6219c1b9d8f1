/*
 * Binds the chat-details layout, a CoordinatorLayout root that holds a toolbar, title and subtitle
 * texts, two avatar image views, a welcome banner, a message list, a progress bar, a floating
 * action button, blackoutView and the app's own SendView. Inflating leads to bind, which checks
 * fourteen children by id and fails on the first one absent. The root itself is stored as both
 * rootView and chatDetailsContainer. Every reference is final and set once, so each inflated view
 * tree needs its own binding.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.SendView;

import ru.jaltatec.app.R;

/**
 * Typed handles to the views of R.layout.fragment_chat_details. bind builds an instance only when every view
 * below is present, so no field is ever null.
 */
public final class FragmentChatDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView avatarBackgroundImageView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView bannerTitleTextView;

  /**
   * Typed as plain View, so a widget of any class can carry this id.
   */
  @NonNull
  public final View blackoutView;

  /**
   * Not looked up by id: bind casts the root to this type and stores it here as well.
   */
  @NonNull
  public final CoordinatorLayout chatDetailsContainer;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView messageListRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FloatingActionButton scrollDownFab;

  /**
   * The app's own view class. bind requires only that the view under this id is a SendView.
   */
  @NonNull
  public final SendView sendView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final LinearLayout welcomeBanner;

  /**
   * Private. The argument order must match the call at the end of bind, where chatDetailsContainer
   * and rootView are the same object.
   */
  private FragmentChatDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView avatarBackgroundImageView,
      @NonNull ImageView avatarImageView,
      @NonNull TextView bannerTitleTextView,
      @NonNull View blackoutView,
      @NonNull CoordinatorLayout chatDetailsContainer,
      @NonNull ImageView closeImageView,
      @NonNull RecyclerView messageListRecyclerView,
      @NonNull ProgressBar progress,
      @NonNull FloatingActionButton scrollDownFab,
      @NonNull SendView sendView,
      @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSubtitleTextView,
      @NonNull LinearLayout welcomeBanner) {
    this.rootView = rootView;
    this.avatarBackgroundImageView = avatarBackgroundImageView;
    this.avatarImageView = avatarImageView;
    this.bannerTitleTextView = bannerTitleTextView;
    this.blackoutView = blackoutView;
    this.chatDetailsContainer = chatDetailsContainer;
    this.closeImageView = closeImageView;
    this.messageListRecyclerView = messageListRecyclerView;
    this.progress = progress;
    this.scrollDownFab = scrollDownFab;
    this.sendView = sendView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarSubtitleTextView = toolbarSubtitleTextView;
    this.welcomeBanner = welcomeBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the layout params. attachToRoot stays false so that the
    // returned view is the layout root bind expects.
    View root = inflater.inflate(R.layout.fragment_chat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and throws on the first one absent.
   */
  @NonNull
  public static FragmentChatDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the message built after a break names the missing
    // view.
    int id;
    missingId: {
      id = R.id.avatarBackgroundImageView;
      ImageView avatarBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bannerTitleTextView;
      TextView bannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleTextView == null) {
        break missingId;
      }

      id = R.id.blackoutView;
      // Found as a plain View, so this lookup fails only when no descendant has the id, whatever
      // that view's class.
      View blackoutView = ViewBindings.findChildViewById(rootView, id);
      if (blackoutView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of another type throws ClassCastException here only
      // if the four views above were found; if one of them was absent, the missing-view error is
      // thrown first.
      CoordinatorLayout chatDetailsContainer = (CoordinatorLayout) rootView;

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.messageListRecyclerView;
      RecyclerView messageListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageListRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollDownFab;
      FloatingActionButton scrollDownFab = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownFab == null) {
        break missingId;
      }

      id = R.id.sendView;
      // A view with this id that is not a SendView fails with ClassCastException on this
      // assignment, because findChildViewById returns its generic type unchecked.
      SendView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleTextView;
      TextView toolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.welcomeBanner;
      LinearLayout welcomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBanner == null) {
        break missingId;
      }

      // Execution reaches this line only after all fourteen lookups succeed. The same rootView
      // object is passed twice: once cast as the root and once as chatDetailsContainer.
      return new FragmentChatDetailsBinding((CoordinatorLayout) rootView, avatarBackgroundImageView, avatarImageView, bannerTitleTextView, blackoutView, chatDetailsContainer, closeImageView, messageListRecyclerView, progress, scrollDownFab, sendView, subtitleTextView, titleTextView, toolbar, toolbarSubtitleTextView, welcomeBanner);
    }
    // Example: if welcomeBanner is absent and the rest exist, id is R.id.welcomeBanner, and the
    // message ends with its package:id/welcomeBanner name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
