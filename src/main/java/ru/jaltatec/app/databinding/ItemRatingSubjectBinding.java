/*
 * Binds the item_rating_subject layout. inflate builds the tree and passes its root to bind. bind
 * finds three children by id, takes the root by cast, and returns them in one immutable holder. A
 * missing child stops bind with the first absent id in lookup order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.app.R;

public final class ItemRatingSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupsRecyclerView;

  /**
   * The root under its layout id. It is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemRatingSubjectRoot;

  @NonNull
  public final ImageView knowledgeAreaImageView;

  @NonNull
  public final TextView subjectNameTextView;

  private ItemRatingSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupsRecyclerView,
      @NonNull ConstraintLayout itemRatingSubjectRoot, @NonNull ImageView knowledgeAreaImageView,
      @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.itemRatingSubjectRoot = itemRatingSubjectRoot;
    this.knowledgeAreaImageView = knowledgeAreaImageView;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. Parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_rating_subject, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingSubjectBinding bind(@NonNull View rootView) {
    int id;
    // The return inside this block runs only when all three lookups succeed. Any failure breaks
    // out with id still set to the missing view.
    missingId: {
      id = R.id.groupsRecyclerView;
      RecyclerView groupsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      // A cast rather than a lookup, since the root is not its own child. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemRatingSubjectRoot = (ConstraintLayout) rootView;

      id = R.id.knowledgeAreaImageView;
      ImageView knowledgeAreaImageView = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeAreaImageView == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      return new ItemRatingSubjectBinding((ConstraintLayout) rootView, groupsRecyclerView,
          itemRatingSubjectRoot, knowledgeAreaImageView, subjectNameTextView);
    }
    // Turns the id left by the break into a name such as "ru.jaltatec.app:id/subjectNameTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so this propagates straight out of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
