/*
 * Offers the navigation actions available from the mark details screen as static factories; the
 * class cannot be instantiated. The one local action, to the average marks sheet, is built here.
 * It validates and stores markDetails, ratingEnabled and period, and turns them into the Bundle
 * that MarkDetailsAverageMarksBottomSheetArgs.fromBundle reads back under the same keys. Each
 * other factory only passes its parameters to the same-named method of
 * MainNavigationGraphDirections and returns that result unchanged. The rules and destinations of
 * those routes therefore live in that class.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.MainNavigationGraphDirections;
import ru.jaltatec.app.R;
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse;
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;
import ru.jaltatec.app.core.networking.responses.Period;

/**
 * Actions from the mark details screen: one local action to the average marks sheet, plus the
 * global actions forwarded to MainNavigationGraphDirections.
 */
public class MarkDetailsFragmentDirections {
  private MarkDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet actionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet(
      @NonNull MarkDetailsResponse markDetails, boolean ratingEnabled, @NonNull Period period) {
    // The action's constructor throws IllegalArgumentException if markDetails or period is null. A
    // bad call therefore fails here rather than when the sheet reads its arguments.
    return new ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet(markDetails, ratingEnabled, period);
  }

  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    return MainNavigationGraphDirections.actionGlobalFeedGraph();
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return MainNavigationGraphDirections.actionGlobalCommunicationGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalDaybookGraph actionGlobalDaybookGraph() {
    return MainNavigationGraphDirections.actionGlobalDaybookGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return MainNavigationGraphDirections.actionGlobalGradesGraph();
  }

  @NonNull
  public static NavDirections actionGlobalProfileGraph() {
    return MainNavigationGraphDirections.actionGlobalProfileGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      @NonNull FullScreenBannerInfo FullScreenBannerInfo) {
    return MainNavigationGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    return MainNavigationGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalSubjectDetails actionGlobalSubjectDetails(
      long personId, long groupId, long subjectId, long periodId) {
    // The four longs are passed in this order. Swapping groupId and subjectId would still compile,
    // since all of them are long.
    return MainNavigationGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalLessonDetails actionGlobalLessonDetails(
      long personId, long groupId, long lessonId, @NonNull String subjectName) {
    return MainNavigationGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return MainNavigationGraphDirections.actionGlobalRatingCommon();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalMarkDetails actionGlobalMarkDetails(
      long personId, long groupId, long markId, @NonNull String transitionName) {
    // Lets the details screen open another mark. The four arguments are the ones
    // MarkDetailsFragmentArgs.fromBundle requires.
    return MainNavigationGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalChatDetails actionGlobalChatDetails(
      @NonNull String chatJId) {
    return MainNavigationGraphDirections.actionGlobalChatDetails(chatJId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalPaymentScreen actionGlobalPaymentScreen(
      @NonNull String callingScreenName) {
    return MainNavigationGraphDirections.actionGlobalPaymentScreen(callingScreenName);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsScreen() {
    return MainNavigationGraphDirections.actionGlobalSettingsScreen();
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableScreen() {
    return MainNavigationGraphDirections.actionGlobalServiceUnavailableScreen();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      @NonNull RatingBySubjectRequest requestData) {
    return MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }

  /**
   * Holds the mark details, whether the rating is shown and the period, keyed "markDetails",
   * "ratingEnabled" and "period".
   */
  public static class ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet implements NavDirections {
    /**
     * Keyed by argument name. The constructor fills all three keys and the setters only replace
     * values, so every key is always present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet(
        @NonNull MarkDetailsResponse markDetails, boolean ratingEnabled, @NonNull Period period) {
      // Checked at runtime as well, since Java callers can pass null despite @NonNull.
      if (markDetails == null) {
        throw new IllegalArgumentException("Argument \"markDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("markDetails", markDetails);
      this.arguments.put("ratingEnabled", ratingEnabled);
      if (period == null) {
        throw new IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("period", period);
    }

    /**
     * Setters change this object, not a copy, and return it so calls can be chained, for example
     * setRatingEnabled(false).setPeriod(p).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet setMarkDetails(
        @NonNull MarkDetailsResponse markDetails) {
      if (markDetails == null) {
        throw new IllegalArgumentException("Argument \"markDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("markDetails", markDetails);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet setRatingEnabled(
        boolean ratingEnabled) {
      // A primitive boolean cannot be null, so unlike the other setters there is nothing to check.
      this.arguments.put("ratingEnabled", ratingEnabled);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet setPeriod(
        @NonNull Period period) {
      // Applies the same null rule as the constructor, so a null period can never be stored.
      if (period == null) {
        throw new IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("period", period);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call. Its keys match the ones
      // MarkDetailsAverageMarksBottomSheetArgs.fromBundle requires, so a bundle from here passes
      // that method's presence checks.
      Bundle __result = new Bundle();
      if (arguments.containsKey("markDetails")) {
        MarkDetailsResponse markDetails = (MarkDetailsResponse) arguments.get("markDetails");
        // Parcelable types go through putParcelable; only a non-Parcelable Serializable type uses
        // putSerializable.
        if (Parcelable.class.isAssignableFrom(MarkDetailsResponse.class) || markDetails == null) {
          __result.putParcelable("markDetails", (Parcelable) Parcelable.class.cast(markDetails));
        } else if (Serializable.class.isAssignableFrom(MarkDetailsResponse.class)) {
          __result.putSerializable("markDetails", (Serializable) Serializable.class.cast(markDetails));
        } else {
          throw new UnsupportedOperationException(MarkDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("ratingEnabled")) {
        boolean ratingEnabled = (boolean) arguments.get("ratingEnabled");
        __result.putBoolean("ratingEnabled", ratingEnabled);
      }
      if (arguments.containsKey("period")) {
        Period period = (Period) arguments.get("period");
        if (Parcelable.class.isAssignableFrom(Period.class) || period == null) {
          __result.putParcelable("period", (Parcelable) Parcelable.class.cast(period));
        } else if (Serializable.class.isAssignableFrom(Period.class)) {
          __result.putSerializable("period", (Serializable) Serializable.class.cast(period));
        } else {
          throw new UnsupportedOperationException(Period.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public MarkDetailsResponse getMarkDetails() {
      return (MarkDetailsResponse) arguments.get("markDetails");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getRatingEnabled() {
      // Unboxes the stored Boolean, which the constructor always puts.
      return (boolean) arguments.get("ratingEnabled");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Period getPeriod() {
      return (Period) arguments.get("period");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet that = (ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet) object;
      if (arguments.containsKey("markDetails") != that.arguments.containsKey("markDetails")) {
        return false;
      }
      if (getMarkDetails() != null ? !getMarkDetails().equals(that.getMarkDetails()) : that.getMarkDetails() != null) {
        return false;
      }
      if (arguments.containsKey("ratingEnabled") != that.arguments.containsKey("ratingEnabled")) {
        return false;
      }
      if (getRatingEnabled() != that.getRatingEnabled()) {
        return false;
      }
      if (arguments.containsKey("period") != that.arguments.containsKey("period")) {
        return false;
      }
      if (getPeriod() != null ? !getPeriod().equals(that.getPeriod()) : that.getPeriod() != null) {
        return false;
      }
      // Two actions with the same arguments are equal only if they also share the action id, which
      // is a constant here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMarkDetails() != null ? getMarkDetails().hashCode() : 0);
      result = 31 * result + (getRatingEnabled() ? 1 : 0);
      result = 31 * result + (getPeriod() != null ? getPeriod().hashCode() : 0);
      // The action id is folded in last. With markDetails hashing to 5, ratingEnabled false and
      // period hashing to 7: 36*31+0=1116, then 1116*31+7=34603, then 34603*31 plus the id. Java
      // int arithmetic wraps silently on overflow.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unlike the sheet's argument class, the printed form also carries the action id.
      return "ActionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet(actionId=" + getActionId() + "){"
          + "markDetails=" + getMarkDetails()
          + ", ratingEnabled=" + getRatingEnabled()
          + ", period=" + getPeriod()
          + "}";
    }

    @Override
    public int getActionId() {
      // The navigation controller uses this id to look up the destination in the graph.
      return R.id.action_markDetailsFragment_to_markDetailsAverageMarksBottomSheet;
    }
  }
}
