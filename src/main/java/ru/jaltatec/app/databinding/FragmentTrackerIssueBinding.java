/*
 * Binds the fragment_tracker_issue layout, a FrameLayout root holding one WebView, to typed
 * fields. The inflate methods build the tree and pass it to bind, which requires the
 * fixIssueWebView child and otherwise throws a NullPointerException naming its ID.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

public final class FragmentTrackerIssueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView fixIssueWebView;

  private FragmentTrackerIssueBinding(@NonNull FrameLayout rootView,
      @NonNull WebView fixIssueWebView) {
    this.rootView = rootView;
    this.fixIssueWebView = fixIssueWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached, and the parent only supplies layout parameters. addView below
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tracker_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerIssueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fixIssueWebView;
      WebView fixIssueWebView = ViewBindings.findChildViewById(rootView, id);
      if (fixIssueWebView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException, even though
      // the WebView lookup succeeded.
      return new FragmentTrackerIssueBinding((FrameLayout) rootView, fixIssueWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
