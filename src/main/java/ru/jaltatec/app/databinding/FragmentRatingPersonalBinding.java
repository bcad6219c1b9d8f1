/*
 * Binds the views of the fragment_rating_personal layout to typed fields, so callers reach them
 * without their own ID lookups. A caller either uses one of the inflate methods, which build the
 * tree and hand it to bind, or calls bind directly on a tree that is already inflated. bind looks
 * up every required child by ID in a fixed order and, once all are found, passes them to the
 * private constructor. The first missing view stops the binding with a NullPointerException naming
 * its ID, so a binding object exists only when every field holds a view. The root MotionLayout is
 * exposed both through getRoot and as ratingDetailsRoot.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import ru.jaltatec.app.R;
import ru.jaltatec.app.core.views.MainSwipeRefreshLayout;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree that was passed to bind.
 */
public final class FragmentRatingPersonalBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. It is the same object as ratingDetailsRoot, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Barrier, Guideline and the other constraint helpers are required here like any visible child,
   * so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView classDescriptionTextView;

  @NonNull
  public final TextView classEmptyHistoryTextView;

  @NonNull
  public final LinearLayoutCompat classHistory;

  @NonNull
  public final ShapeableImageView classHistoryBackgroundImageView;

  @NonNull
  public final ConstraintLayout classHistoryContainer;

  @NonNull
  public final ImageView classLockImageView;

  @NonNull
  public final ImageView classPlaceBackgroundImageView;

  @NonNull
  public final AppCompatTextView classPlaceTextView;

  @NonNull
  public final TextView emptyRatingDataContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton openAllRatingButton;

  @NonNull
  public final MaterialButton openAllSubjectTopButton;

  @NonNull
  public final TextView parallelDescriptionTextView;

  @NonNull
  public final TextView parallelEmptyHistoryTextView;

  @NonNull
  public final LinearLayoutCompat parallelHistory;

  @NonNull
  public final ShapeableImageView parallelHistoryBackgroundImageView;

  @NonNull
  public final ConstraintLayout parallelHistoryContainer;

  @NonNull
  public final ImageView parallelLockImageView;

  @NonNull
  public final ImageView parallelPlaceBackgroundImageView;

  @NonNull
  public final AppCompatTextView parallelPlaceTextView;

  @NonNull
  public final ConstraintLayout ratingContainer;

  /**
   * This is not found by a child lookup. bind casts the root itself and stores it here, so it is
   * identical to what getRoot returns.
   */
  @NonNull
  public final MotionLayout ratingDetailsRoot;

  @NonNull
  public final RecyclerView ratingRecyclerView;

  @NonNull
  public final TextView ratingTitleTextView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout subjectTopContainer;

  @NonNull
  public final TextView subjectTopTitleTextView;

  @NonNull
  public final RecyclerView subjectsRecyclerView;

  @NonNull
  public final MainSwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier topBarrier2;

  @NonNull
  public final Guideline vertical50Guideline;

  /**
   * The constructor is private, so bind is the only way to build an instance. It receives views
   * that have already been checked for null, in the same order as the fields.
   */
  private FragmentRatingPersonalBinding(@NonNull MotionLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView classDescriptionTextView, @NonNull TextView classEmptyHistoryTextView,
      @NonNull LinearLayoutCompat classHistory,
      @NonNull ShapeableImageView classHistoryBackgroundImageView,
      @NonNull ConstraintLayout classHistoryContainer, @NonNull ImageView classLockImageView,
      @NonNull ImageView classPlaceBackgroundImageView,
      @NonNull AppCompatTextView classPlaceTextView, @NonNull TextView emptyRatingDataContainer,
      @NonNull TextView label, @NonNull MaterialButton openAllRatingButton,
      @NonNull MaterialButton openAllSubjectTopButton,
      @NonNull TextView parallelDescriptionTextView,
      @NonNull TextView parallelEmptyHistoryTextView,
      @NonNull LinearLayoutCompat parallelHistory,
      @NonNull ShapeableImageView parallelHistoryBackgroundImageView,
      @NonNull ConstraintLayout parallelHistoryContainer,
      @NonNull ImageView parallelLockImageView,
      @NonNull ImageView parallelPlaceBackgroundImageView,
      @NonNull AppCompatTextView parallelPlaceTextView,
      @NonNull ConstraintLayout ratingContainer, @NonNull MotionLayout ratingDetailsRoot,
      @NonNull RecyclerView ratingRecyclerView, @NonNull TextView ratingTitleTextView,
      @NonNull NestedScrollView scroll, @NonNull ConstraintLayout subjectTopContainer,
      @NonNull TextView subjectTopTitleTextView, @NonNull RecyclerView subjectsRecyclerView,
      @NonNull MainSwipeRefreshLayout swipeToRefresh, @NonNull Barrier topBarrier,
      @NonNull Barrier topBarrier2, @NonNull Guideline vertical50Guideline) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.classDescriptionTextView = classDescriptionTextView;
    this.classEmptyHistoryTextView = classEmptyHistoryTextView;
    this.classHistory = classHistory;
    this.classHistoryBackgroundImageView = classHistoryBackgroundImageView;
    this.classHistoryContainer = classHistoryContainer;
    this.classLockImageView = classLockImageView;
    this.classPlaceBackgroundImageView = classPlaceBackgroundImageView;
    this.classPlaceTextView = classPlaceTextView;
    this.emptyRatingDataContainer = emptyRatingDataContainer;
    this.label = label;
    this.openAllRatingButton = openAllRatingButton;
    this.openAllSubjectTopButton = openAllSubjectTopButton;
    this.parallelDescriptionTextView = parallelDescriptionTextView;
    this.parallelEmptyHistoryTextView = parallelEmptyHistoryTextView;
    this.parallelHistory = parallelHistory;
    this.parallelHistoryBackgroundImageView = parallelHistoryBackgroundImageView;
    this.parallelHistoryContainer = parallelHistoryContainer;
    this.parallelLockImageView = parallelLockImageView;
    this.parallelPlaceBackgroundImageView = parallelPlaceBackgroundImageView;
    this.parallelPlaceTextView = parallelPlaceTextView;
    this.ratingContainer = ratingContainer;
    this.ratingDetailsRoot = ratingDetailsRoot;
    this.ratingRecyclerView = ratingRecyclerView;
    this.ratingTitleTextView = ratingTitleTextView;
    this.scroll = scroll;
    this.subjectTopContainer = subjectTopContainer;
    this.subjectTopTitleTextView = subjectTopTitleTextView;
    this.subjectsRecyclerView = subjectsRecyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.topBarrier = topBarrier;
    this.topBarrier2 = topBarrier2;
    this.vertical50Guideline = vertical50Guideline;
  }

  /**
   * The covariant override narrows ViewBinding.getRoot to MotionLayout, so callers get the root's
   * real type without a cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent. The root therefore gets no layout parameters from a container
   * and is left unattached.
   */
  @NonNull
  public static FragmentRatingPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout parameters for the root. Attaching is controlled
   * separately by attachToParent.
   */
  @NonNull
  public static FragmentRatingPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attaching, LayoutInflater.inflate returns the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_rating_personal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree whose root is a MotionLayout with every listed ID among its children,
   * including a tree inflated elsewhere. Lookups run in field order, so when both label and scroll
   * are missing, label is the one reported.
   */
  @NonNull
  public static FragmentRatingPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // In this labeled block, each failed lookup breaks to the code after the block and skips the
    // return. Only the failure path reaches the exception.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null for an absent ID instead of throwing. The null check then
      // routes the failure to the error path with id still set.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.classDescriptionTextView;
      TextView classDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (classDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.classEmptyHistoryTextView;
      TextView classEmptyHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (classEmptyHistoryTextView == null) {
        break missingId;
      }

      id = R.id.classHistory;
      LinearLayoutCompat classHistory = ViewBindings.findChildViewById(rootView, id);
      if (classHistory == null) {
        break missingId;
      }

      id = R.id.classHistoryBackgroundImageView;
      ShapeableImageView classHistoryBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (classHistoryBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.classHistoryContainer;
      ConstraintLayout classHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (classHistoryContainer == null) {
        break missingId;
      }

      id = R.id.classLockImageView;
      ImageView classLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (classLockImageView == null) {
        break missingId;
      }

      id = R.id.classPlaceBackgroundImageView;
      ImageView classPlaceBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (classPlaceBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.classPlaceTextView;
      AppCompatTextView classPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (classPlaceTextView == null) {
        break missingId;
      }

      id = R.id.emptyRatingDataContainer;
      TextView emptyRatingDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyRatingDataContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.openAllRatingButton;
      MaterialButton openAllRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (openAllRatingButton == null) {
        break missingId;
      }

      id = R.id.openAllSubjectTopButton;
      MaterialButton openAllSubjectTopButton = ViewBindings.findChildViewById(rootView, id);
      if (openAllSubjectTopButton == null) {
        break missingId;
      }

      id = R.id.parallelDescriptionTextView;
      TextView parallelDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (parallelDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.parallelEmptyHistoryTextView;
      TextView parallelEmptyHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (parallelEmptyHistoryTextView == null) {
        break missingId;
      }

      id = R.id.parallelHistory;
      LinearLayoutCompat parallelHistory = ViewBindings.findChildViewById(rootView, id);
      if (parallelHistory == null) {
        break missingId;
      }

      id = R.id.parallelHistoryBackgroundImageView;
      ShapeableImageView parallelHistoryBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (parallelHistoryBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.parallelHistoryContainer;
      ConstraintLayout parallelHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (parallelHistoryContainer == null) {
        break missingId;
      }

      id = R.id.parallelLockImageView;
      ImageView parallelLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (parallelLockImageView == null) {
        break missingId;
      }

      id = R.id.parallelPlaceBackgroundImageView;
      ImageView parallelPlaceBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (parallelPlaceBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.parallelPlaceTextView;
      AppCompatTextView parallelPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (parallelPlaceTextView == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // The root is cast after the ratingContainer lookup and before ratingRecyclerView. If the
      // root is not a MotionLayout, a ClassCastException is thrown here, but only once every
      // earlier lookup has succeeded.
      MotionLayout motionRoot = (MotionLayout) rootView;

      id = R.id.ratingRecyclerView;
      RecyclerView ratingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingTitleTextView;
      TextView ratingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTextView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.subjectTopContainer;
      ConstraintLayout subjectTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectTopContainer == null) {
        break missingId;
      }

      id = R.id.subjectTopTitleTextView;
      TextView subjectTopTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTopTitleTextView == null) {
        break missingId;
      }

      id = R.id.subjectsRecyclerView;
      RecyclerView subjectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      MainSwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topBarrier2;
      Barrier topBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier2 == null) {
        break missingId;
      }

      id = R.id.vertical50Guideline;
      Guideline vertical50Guideline = ViewBindings.findChildViewById(rootView, id);
      if (vertical50Guideline == null) {
        break missingId;
      }

      // This is reached only when all lookups returned a view. The root is cast again for
      // rootView, and motionRoot fills ratingDetailsRoot, so both fields hold the same object.
      return new FragmentRatingPersonalBinding((MotionLayout) rootView, barrier,
          classDescriptionTextView, classEmptyHistoryTextView, classHistory,
          classHistoryBackgroundImageView, classHistoryContainer, classLockImageView,
          classPlaceBackgroundImageView, classPlaceTextView, emptyRatingDataContainer, label,
          openAllRatingButton, openAllSubjectTopButton, parallelDescriptionTextView,
          parallelEmptyHistoryTextView, parallelHistory, parallelHistoryBackgroundImageView,
          parallelHistoryContainer, parallelLockImageView, parallelPlaceBackgroundImageView,
          parallelPlaceTextView, ratingContainer, motionRoot, ratingRecyclerView, ratingTitleTextView,
          scroll, subjectTopContainer, subjectTopTitleTextView, subjectsRecyclerView,
          swipeToRefresh, topBarrier, topBarrier2, vertical50Guideline);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing barrier is
    // reported as "ru.jaltatec.app:id/barrier".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as an unchecked NullPointerException, and its message is the fixed
    // prefix joined with the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
