/*
 * Builds the navigation actions available from the rating tabs screen, as NavDirections objects
 * that the navigation library turns into an action id plus a Bundle. The one action that starts
 * here, to the rating bottom sheet, keeps its PlacesWrapper argument in a map keyed by argument
 * name, and getArguments copies that map into a new Bundle. Every other method forwards unchanged
 * to RatingCommonNestedGraphDirections, so the global actions and their arguments are defined
 * there, not here. The class has only static members and a private constructor.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingTabs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalChatDetails;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalDaybookGraph;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalFullScreenBanner;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalGradesGraph;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalKidTrackerGraph;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalLessonDetails;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalMarkDetails;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalPaymentScreen;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalRatingBySubjectScreen;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalRatingCommon;
import ru.jaltatec.app.MainNavigationGraphDirections.ActionGlobalSubjectDetails;
import ru.jaltatec.app.R;
import ru.jaltatec.app.RatingCommonNestedGraphDirections;
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;
import ru.jaltatec.app.ui.main.rating.bottomSheet.RatingBottomSheetDialogFragment;

public class RatingTabsFragmentDirections {
  private RatingTabsFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException for a null wrapper, because the action's constructor checks it
   * at run time.
   */
  @NonNull
  public static ActionRatingTabsFragmentToRatingBottomSheetDialog actionRatingTabsFragmentToRatingBottomSheetDialog(
      @NonNull RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper) {
    return new ActionRatingTabsFragmentToRatingBottomSheetDialog(placesWrapper);
  }

  /**
   * This and the methods below only delegate; to change a global action's arguments or type,
   * change it in RatingCommonNestedGraphDirections.
   */
  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalFeedGraph();
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalCommunicationGraph();
  }

  @NonNull
  public static ActionGlobalDaybookGraph actionGlobalDaybookGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalDaybookGraph();
  }

  @NonNull
  public static ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalGradesGraph();
  }

  @NonNull
  public static NavDirections actionGlobalProfileGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalProfileGraph();
  }

  @NonNull
  public static ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      @NonNull FullScreenBannerInfo FullScreenBannerInfo) {
    return RatingCommonNestedGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  @NonNull
  public static ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    return RatingCommonNestedGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  @NonNull
  public static ActionGlobalSubjectDetails actionGlobalSubjectDetails(long personId, long groupId,
      long subjectId, long periodId) {
    return RatingCommonNestedGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  @NonNull
  public static ActionGlobalLessonDetails actionGlobalLessonDetails(long personId, long groupId,
      long lessonId, @NonNull String subjectName) {
    return RatingCommonNestedGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return RatingCommonNestedGraphDirections.actionGlobalRatingCommon();
  }

  @NonNull
  public static ActionGlobalMarkDetails actionGlobalMarkDetails(long personId, long groupId,
      long markId, @NonNull String transitionName) {
    return RatingCommonNestedGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  @NonNull
  public static ActionGlobalChatDetails actionGlobalChatDetails(@NonNull String chatJId) {
    return RatingCommonNestedGraphDirections.actionGlobalChatDetails(chatJId);
  }

  @NonNull
  public static ActionGlobalPaymentScreen actionGlobalPaymentScreen(
      @NonNull String callingScreenName) {
    return RatingCommonNestedGraphDirections.actionGlobalPaymentScreen(callingScreenName);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsScreen() {
    return RatingCommonNestedGraphDirections.actionGlobalSettingsScreen();
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableScreen() {
    return RatingCommonNestedGraphDirections.actionGlobalServiceUnavailableScreen();
  }

  @NonNull
  public static ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      @NonNull RatingBySubjectRequest requestData) {
    return RatingCommonNestedGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }

  /**
   * Each instance holds one argument, stored under the key "placesWrapper"; getArguments uses the
   * same string as the Bundle key, so it must match the argument name the bottom sheet reads.
   */
  public static class ActionRatingTabsFragmentToRatingBottomSheetDialog implements NavDirections {
    /**
     * Raw map from argument name to value; getArguments, equals and hashCode all read from it, so
     * any value put here affects all three.
     */
    private final HashMap arguments = new HashMap();

    private ActionRatingTabsFragmentToRatingBottomSheetDialog(
        @NonNull RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper) {
      // The @NonNull annotation does not stop a null at run time, so the check is made explicitly
      // before anything is stored.
      if (placesWrapper == null) {
        throw new IllegalArgumentException("Argument \"placesWrapper\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("placesWrapper", placesWrapper);
    }

    /**
     * Replaces the stored wrapper and returns this, so calls can be chained; the same null rule as
     * the constructor applies.
     */
    @NonNull
    public ActionRatingTabsFragmentToRatingBottomSheetDialog setPlacesWrapper(
        @NonNull RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper) {
      if (placesWrapper == null) {
        throw new IllegalArgumentException("Argument \"placesWrapper\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("placesWrapper", placesWrapper);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not change this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("placesWrapper")) {
        RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper = (RatingBottomSheetDialogFragment.PlacesWrapper) arguments.get("placesWrapper");
        // The check is made on the PlacesWrapper class, not on the value, so Parcelable always
        // wins when the class implements it; a null value also goes down this branch, where
        // Parcelable.class.cast(null) yields null and a null parcelable is stored.
        if (Parcelable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class) || placesWrapper == null) {
          __result.putParcelable("placesWrapper", (Parcelable) Parcelable.class.cast(placesWrapper));
        } else if (Serializable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class)) {
          __result.putSerializable("placesWrapper", (Serializable) Serializable.class.cast(placesWrapper));
        } else {
          // Reached only when PlacesWrapper is neither Parcelable nor Serializable; the failure
          // then occurs when the arguments are read, not when the action is built.
          throw new UnsupportedOperationException(RatingBottomSheetDialogFragment.PlacesWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RatingBottomSheetDialogFragment.PlacesWrapper getPlacesWrapper() {
      // Returns the wrapper stored by the constructor or by setPlacesWrapper; the constructor
      // always stores one, so this is not null for instances built through the factory.
      return (RatingBottomSheetDialogFragment.PlacesWrapper) arguments.get("placesWrapper");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRatingTabsFragmentToRatingBottomSheetDialog that = (ActionRatingTabsFragmentToRatingBottomSheetDialog) object;
      if (arguments.containsKey("placesWrapper") != that.arguments.containsKey("placesWrapper")) {
        return false;
      }
      if (getPlacesWrapper() != null ? !getPlacesWrapper().equals(that.getPlacesWrapper()) : that.getPlacesWrapper() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the wrapper's hash and the action id with the factor 31; for example, a null wrapper
      // gives 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId, with int overflow
      // wrapping silently.
      int result = 1;
      result = 31 * result + (getPlacesWrapper() != null ? getPlacesWrapper().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      // Shows the action id and the wrapper's own toString, which is useful when logging
      // navigation calls.
      return "ActionRatingTabsFragmentToRatingBottomSheetDialog(actionId=" + getActionId() + "){"
          + "placesWrapper=" + getPlacesWrapper()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_ratingTabsFragment_to_ratingBottomSheetDialog;
    }
  }
}
