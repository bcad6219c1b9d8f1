/*
 * Holds typed references to the views of the feed fragment layout, so fragment code reaches each
 * widget without its own id lookups. Both inflate overloads build R.layout.fragment_feed and pass
 * its top view to bind. bind finds every required child by id and wraps two included sub-layouts
 * in their own binding classes. It then creates the instance through the private constructor. bind
 * is the only way to get an instance: it either returns one with every field set or throws, so no
 * field is null afterwards.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.jaltatec.app.R;
import ru.jaltatec.app.core.views.MainSwipeRefreshLayout;

public final class FragmentFeedBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot(). bind passes the same cast object for
   * the public root field, so the two always hold one reference.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView currentAvatarImageView;

  @NonNull
  public final RecyclerView feedRecyclerView;

  @NonNull
  public final ProgressBar fragmentProgress;

  @NonNull
  public final View insetDependentView;

  /**
   * Binding for an included sub-layout, made by ItemFeedHomeworkStateBinding.bind on the view with
   * id item_feed_homework_state. That layout's children are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final ItemFeedHomeworkStateBinding itemFeedHomeworkState;

  /**
   * Binding for the included view with id item_feed_schedule_state, made the same way as
   * itemFeedHomeworkState.
   */
  @NonNull
  public final ItemFeedScheduleStateBinding itemFeedScheduleState;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final View mask;

  @NonNull
  public final LinearLayout panelContainer;

  @NonNull
  public final Barrier personBarrier;

  @NonNull
  public final View personDivider;

  @NonNull
  public final TextView personNameTextView;

  @NonNull
  public final MaterialCardView personPanel;

  @NonNull
  public final ConstraintLayout pushCountContainer;

  @NonNull
  public final TextView pushCountTextView;

  @NonNull
  public final TextView pushDescriptionTextView;

  @NonNull
  public final ImageView pushIndicatorImageView;

  @NonNull
  public final MotionLayout root;

  @NonNull
  public final FrameLayout rwContainer;

  @NonNull
  public final View scheduleStateDivider;

  @NonNull
  public final ShapeableImageView secondAvatarImageView;

  @NonNull
  public final MaterialCardView statePanel;

  @NonNull
  public final MainSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView whereChildImageView;

  @NonNull
  public final LinearLayout whereChildrenContainer;

  @NonNull
  public final TextView whereChildrenTextView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor only stores them.
   */
  private FragmentFeedBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull Barrier barrier,
      @NonNull ShapeableImageView currentAvatarImageView, @NonNull RecyclerView feedRecyclerView,
      @NonNull ProgressBar fragmentProgress, @NonNull View insetDependentView,
      @NonNull ItemFeedHomeworkStateBinding itemFeedHomeworkState,
      @NonNull ItemFeedScheduleStateBinding itemFeedScheduleState, @NonNull MapView mapView,
      @NonNull View mask, @NonNull LinearLayout panelContainer, @NonNull Barrier personBarrier,
      @NonNull View personDivider, @NonNull TextView personNameTextView,
      @NonNull MaterialCardView personPanel, @NonNull ConstraintLayout pushCountContainer,
      @NonNull TextView pushCountTextView, @NonNull TextView pushDescriptionTextView,
      @NonNull ImageView pushIndicatorImageView, @NonNull MotionLayout root,
      @NonNull FrameLayout rwContainer, @NonNull View scheduleStateDivider,
      @NonNull ShapeableImageView secondAvatarImageView, @NonNull MaterialCardView statePanel,
      @NonNull MainSwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView whereChildImageView,
      @NonNull LinearLayout whereChildrenContainer, @NonNull TextView whereChildrenTextView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.barrier = barrier;
    this.currentAvatarImageView = currentAvatarImageView;
    this.feedRecyclerView = feedRecyclerView;
    this.fragmentProgress = fragmentProgress;
    this.insetDependentView = insetDependentView;
    this.itemFeedHomeworkState = itemFeedHomeworkState;
    this.itemFeedScheduleState = itemFeedScheduleState;
    this.mapView = mapView;
    this.mask = mask;
    this.panelContainer = panelContainer;
    this.personBarrier = personBarrier;
    this.personDivider = personDivider;
    this.personNameTextView = personNameTextView;
    this.personPanel = personPanel;
    this.pushCountContainer = pushCountContainer;
    this.pushCountTextView = pushCountTextView;
    this.pushDescriptionTextView = pushDescriptionTextView;
    this.pushIndicatorImageView = pushIndicatorImageView;
    this.root = root;
    this.rwContainer = rwContainer;
    this.scheduleStateDivider = scheduleStateDivider;
    this.secondAvatarImageView = secondAvatarImageView;
    this.statePanel = statePanel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.whereChildImageView = whereChildImageView;
    this.whereChildrenContainer = whereChildrenContainer;
    this.whereChildrenTextView = whereChildrenTextView;
  }

  /**
   * Narrows ViewBinding's View return type to MotionLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent, the
   * inflater has no parent from which to build LayoutParams for the root.
   */
  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root. attachToRoot is
    // always false so the call returns the layout's own root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      // Despite @Nullable, parent must be non-null whenever attachToParent is true; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    // If bind throws, a root added just above stays in parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by id in a fixed order and throws on the first one
   * not found. rootView must be this layout's MotionLayout top view, or the cast in this method
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, which skips the return. The code after the block then needs only that id to build its
    // message.
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.currentAvatarImageView;
      ShapeableImageView currentAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (currentAvatarImageView == null) {
        break missingId;
      }

      id = R.id.feedRecyclerView;
      RecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentProgress;
      ProgressBar fragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgress == null) {
        break missingId;
      }

      id = R.id.insetDependentView;
      View insetDependentView = ViewBindings.findChildViewById(rootView, id);
      if (insetDependentView == null) {
        break missingId;
      }

      id = R.id.item_feed_homework_state;
      // The included layout is fetched as a plain View and then bound. If
      // ItemFeedHomeworkStateBinding.bind finds its own children missing, its exception comes from
      // that call, not from the break below.
      View itemFeedHomeworkState = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedHomeworkState == null) {
        break missingId;
      }
      ItemFeedHomeworkStateBinding binditemFeedHomeworkState = ItemFeedHomeworkStateBinding.bind(itemFeedHomeworkState);

      id = R.id.item_feed_schedule_state;
      // Bound the same way as the homework include, with the same exception path.
      View itemFeedScheduleState = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedScheduleState == null) {
        break missingId;
      }
      ItemFeedScheduleStateBinding binditemFeedScheduleState = ItemFeedScheduleStateBinding.bind(itemFeedScheduleState);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.panelContainer;
      LinearLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.personBarrier;
      Barrier personBarrier = ViewBindings.findChildViewById(rootView, id);
      if (personBarrier == null) {
        break missingId;
      }

      id = R.id.personDivider;
      View personDivider = ViewBindings.findChildViewById(rootView, id);
      if (personDivider == null) {
        break missingId;
      }

      id = R.id.personNameTextView;
      TextView personNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (personNameTextView == null) {
        break missingId;
      }

      id = R.id.personPanel;
      MaterialCardView personPanel = ViewBindings.findChildViewById(rootView, id);
      if (personPanel == null) {
        break missingId;
      }

      id = R.id.pushCountContainer;
      ConstraintLayout pushCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushCountContainer == null) {
        break missingId;
      }

      id = R.id.pushCountTextView;
      TextView pushCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushCountTextView == null) {
        break missingId;
      }

      id = R.id.pushDescriptionTextView;
      TextView pushDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pushIndicatorImageView;
      ImageView pushIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (pushIndicatorImageView == null) {
        break missingId;
      }

      // Needs no lookup, because this view is rootView itself. The cast throws ClassCastException
      // if the passed view is not a MotionLayout. It runs after the first lookups, so a wrong root
      // type still fails even when those ids are found.
      MotionLayout root = (MotionLayout) rootView;

      id = R.id.rwContainer;
      FrameLayout rwContainer = ViewBindings.findChildViewById(rootView, id);
      if (rwContainer == null) {
        break missingId;
      }

      id = R.id.scheduleStateDivider;
      View scheduleStateDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStateDivider == null) {
        break missingId;
      }

      id = R.id.secondAvatarImageView;
      ShapeableImageView secondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImageView == null) {
        break missingId;
      }

      id = R.id.statePanel;
      MaterialCardView statePanel = ViewBindings.findChildViewById(rootView, id);
      if (statePanel == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      MainSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.whereChildImageView;
      ImageView whereChildImageView = ViewBindings.findChildViewById(rootView, id);
      if (whereChildImageView == null) {
        break missingId;
      }

      id = R.id.whereChildrenContainer;
      LinearLayout whereChildrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (whereChildrenContainer == null) {
        break missingId;
      }

      id = R.id.whereChildrenTextView;
      TextView whereChildrenTextView = ViewBindings.findChildViewById(rootView, id);
      if (whereChildrenTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null views.
      return new FragmentFeedBinding((MotionLayout) rootView, avatarContainer, barrier,
          currentAvatarImageView, feedRecyclerView, fragmentProgress, insetDependentView,
          binditemFeedHomeworkState, binditemFeedScheduleState, mapView, mask, panelContainer,
          personBarrier, personDivider, personNameTextView, personPanel, pushCountContainer,
          pushCountTextView, pushDescriptionTextView, pushIndicatorImageView, root, rwContainer,
          scheduleStateDivider, secondAvatarImageView, statePanel, swipeRefreshLayout,
          whereChildImageView, whereChildrenContainer, whereChildrenTextView);
    }
    // id holds the last value assigned, which is the lookup that returned null. For example, if
    // every view before mapView is found but mapView is absent, id is R.id.mapView and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
