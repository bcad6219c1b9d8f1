/*
 * Binds the views of the item_weekly_rating layout to typed fields, so callers can reach them
 * without searching the view tree each time. inflate builds the tree from that layout and passes
 * its root to bind. bind looks up each required child by id in a fixed order and wraps four
 * included sub-layouts in their own ItemRatingBySubjectHistoryPersonTopBinding. It builds the
 * binding only when every lookup succeeds; the first missing id stops the lookup and leads to a
 * NullPointerException that names it. The fields are final and set once in the private
 * constructor.
 */
package ru.jaltatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

/**
 * Keeps one final reference per required view of the item layout, so callers read fields instead
 * of searching the tree again; instances come only from bind, directly or through inflate.
 */
public final class ItemWeeklyRatingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed as ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView1;

  @NonNull
  public final ImageView avatarImageView2;

  @NonNull
  public final ImageView avatarImageView3;

  @NonNull
  public final TextView avgChangeTopLabel;

  /**
   * Unlike the plain view fields, avgTop1 to avgTop3 and youAvgChange hold nested bindings: bind
   * finds each included view by id and wraps it with
   * ItemRatingBySubjectHistoryPersonTopBinding.bind, so its inner views are reached through that
   * binding's own fields rather than as raw Views.
   */
  @NonNull
  public final ItemRatingBySubjectHistoryPersonTopBinding avgTop1;

  @NonNull
  public final ItemRatingBySubjectHistoryPersonTopBinding avgTop2;

  @NonNull
  public final ItemRatingBySubjectHistoryPersonTopBinding avgTop3;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView dateRangeTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView dynamicNoDataTextView;

  @NonNull
  public final View frameView;

  @NonNull
  public final TextView groupTopLabel;

  @NonNull
  public final ImageView oliveImage;

  @NonNull
  public final ImageView podiumImage1;

  @NonNull
  public final ImageView podiumImage2;

  @NonNull
  public final ImageView podiumImageView3;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so showing
   * or hiding topContentGroup affects each of them together.
   */
  @NonNull
  public final Group topContentGroup;

  @NonNull
  public final TextView topNoDataTextView;

  @NonNull
  public final ItemRatingBySubjectHistoryPersonTopBinding youAvgChange;

  @NonNull
  public final View youAvgChangeContentView;

  @NonNull
  public final Group youAvgChangeGroup;

  @NonNull
  public final TextView youAvgChangeLabel;

  @NonNull
  public final TextView youAvgChangeNoDataTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null; the
   * arguments follow the same order as the fields.
   */
  private ItemWeeklyRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView1, @NonNull ImageView avatarImageView2,
      @NonNull ImageView avatarImageView3, @NonNull TextView avgChangeTopLabel,
      @NonNull ItemRatingBySubjectHistoryPersonTopBinding avgTop1,
      @NonNull ItemRatingBySubjectHistoryPersonTopBinding avgTop2,
      @NonNull ItemRatingBySubjectHistoryPersonTopBinding avgTop3, @NonNull View contentView,
      @NonNull TextView dateRangeTextView, @NonNull View dividerView,
      @NonNull TextView dynamicNoDataTextView, @NonNull View frameView,
      @NonNull TextView groupTopLabel, @NonNull ImageView oliveImage,
      @NonNull ImageView podiumImage1, @NonNull ImageView podiumImage2,
      @NonNull ImageView podiumImageView3, @NonNull RecyclerView recyclerView,
      @NonNull Group topContentGroup, @NonNull TextView topNoDataTextView,
      @NonNull ItemRatingBySubjectHistoryPersonTopBinding youAvgChange,
      @NonNull View youAvgChangeContentView, @NonNull Group youAvgChangeGroup,
      @NonNull TextView youAvgChangeLabel, @NonNull TextView youAvgChangeNoDataTextView) {
    this.rootView = rootView;
    this.avatarImageView1 = avatarImageView1;
    this.avatarImageView2 = avatarImageView2;
    this.avatarImageView3 = avatarImageView3;
    this.avgChangeTopLabel = avgChangeTopLabel;
    this.avgTop1 = avgTop1;
    this.avgTop2 = avgTop2;
    this.avgTop3 = avgTop3;
    this.contentView = contentView;
    this.dateRangeTextView = dateRangeTextView;
    this.dividerView = dividerView;
    this.dynamicNoDataTextView = dynamicNoDataTextView;
    this.frameView = frameView;
    this.groupTopLabel = groupTopLabel;
    this.oliveImage = oliveImage;
    this.podiumImage1 = podiumImage1;
    this.podiumImage2 = podiumImage2;
    this.podiumImageView3 = podiumImageView3;
    this.recyclerView = recyclerView;
    this.topContentGroup = topContentGroup;
    this.topNoDataTextView = topNoDataTextView;
    this.youAvgChange = youAvgChange;
    this.youAvgChangeContentView = youAvgChangeContentView;
    this.youAvgChangeGroup = youAvgChangeGroup;
    this.youAvgChangeLabel = youAvgChangeLabel;
    this.youAvgChangeNoDataTextView = youAvgChangeNoDataTextView;
  }

  /**
   * Returns the same object bind received, which is the top of the inflated item tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not resolved
   * against any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemWeeklyRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterward; passing parent
    // still lets the inflater build layout parameters for it. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_weekly_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws even when the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of an item_weekly_rating tree and a ConstraintLayout; any
   * other class fails at the cast when the binding is constructed. Lookups run in field order,
   * which also decides which id is reported when several views are absent.
   */
  @NonNull
  public static ItemWeeklyRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the failing id;
      // for example, if avatarImageView2 is absent, id stays R.id.avatarImageView2 and the message
      // names that view.
      id = R.id.avatarImageView1;
      ImageView avatarImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView1 == null) {
        break missingId;
      }

      id = R.id.avatarImageView2;
      ImageView avatarImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView2 == null) {
        break missingId;
      }

      id = R.id.avatarImageView3;
      ImageView avatarImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView3 == null) {
        break missingId;
      }

      id = R.id.avgChangeTopLabel;
      TextView avgChangeTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgChangeTopLabel == null) {
        break missingId;
      }

      id = R.id.avgTop1;
      View avgTop1 = ViewBindings.findChildViewById(rootView, id);
      if (avgTop1 == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included layout, so a view missing inside it
      // throws from there, before the ids after avgTop1 are checked.
      ItemRatingBySubjectHistoryPersonTopBinding binding_avgTop1 = ItemRatingBySubjectHistoryPersonTopBinding.bind(avgTop1);

      id = R.id.avgTop2;
      View avgTop2 = ViewBindings.findChildViewById(rootView, id);
      if (avgTop2 == null) {
        break missingId;
      }
      ItemRatingBySubjectHistoryPersonTopBinding binding_avgTop2 = ItemRatingBySubjectHistoryPersonTopBinding.bind(avgTop2);

      id = R.id.avgTop3;
      View avgTop3 = ViewBindings.findChildViewById(rootView, id);
      if (avgTop3 == null) {
        break missingId;
      }
      ItemRatingBySubjectHistoryPersonTopBinding binding_avgTop3 = ItemRatingBySubjectHistoryPersonTopBinding.bind(avgTop3);

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dateRangeTextView;
      TextView dateRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dynamicNoDataTextView;
      TextView dynamicNoDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNoDataTextView == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.groupTopLabel;
      TextView groupTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupTopLabel == null) {
        break missingId;
      }

      id = R.id.oliveImage;
      ImageView oliveImage = ViewBindings.findChildViewById(rootView, id);
      if (oliveImage == null) {
        break missingId;
      }

      id = R.id.podiumImage1;
      ImageView podiumImage1 = ViewBindings.findChildViewById(rootView, id);
      if (podiumImage1 == null) {
        break missingId;
      }

      id = R.id.podiumImage2;
      ImageView podiumImage2 = ViewBindings.findChildViewById(rootView, id);
      if (podiumImage2 == null) {
        break missingId;
      }

      id = R.id.podiumImageView3;
      ImageView podiumImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (podiumImageView3 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here; no adapter or layout manager is set on it in this
      // method.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topContentGroup;
      Group topContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (topContentGroup == null) {
        break missingId;
      }

      id = R.id.topNoDataTextView;
      TextView topNoDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (topNoDataTextView == null) {
        break missingId;
      }

      id = R.id.youAvgChange;
      View youAvgChange = ViewBindings.findChildViewById(rootView, id);
      if (youAvgChange == null) {
        break missingId;
      }
      // Bound the same way as avgTop1 to avgTop3, with the same included binding type.
      ItemRatingBySubjectHistoryPersonTopBinding binding_youAvgChange = ItemRatingBySubjectHistoryPersonTopBinding.bind(youAvgChange);

      id = R.id.youAvgChangeContentView;
      View youAvgChangeContentView = ViewBindings.findChildViewById(rootView, id);
      if (youAvgChangeContentView == null) {
        break missingId;
      }

      id = R.id.youAvgChangeGroup;
      Group youAvgChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (youAvgChangeGroup == null) {
        break missingId;
      }

      id = R.id.youAvgChangeLabel;
      TextView youAvgChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (youAvgChangeLabel == null) {
        break missingId;
      }

      id = R.id.youAvgChangeNoDataTextView;
      TextView youAvgChangeNoDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (youAvgChangeNoDataTextView == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemWeeklyRatingBinding((ConstraintLayout) rootView, avatarImageView1,
          avatarImageView2, avatarImageView3, avgChangeTopLabel, binding_avgTop1, binding_avgTop2,
          binding_avgTop3, contentView, dateRangeTextView, dividerView, dynamicNoDataTextView,
          frameView, groupTopLabel, oliveImage, podiumImage1, podiumImage2, podiumImageView3,
          recyclerView, topContentGroup, topNoDataTextView, binding_youAvgChange,
          youAvgChangeContentView, youAvgChangeGroup, youAvgChangeLabel,
          youAvgChangeNoDataTextView);
    }
    // Only reached through a break. getResourceName gives the full form, for example
    // "ru.jaltatec.app:id/avatarImageView1", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets every caller treat a returned binding as fully
    // populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
