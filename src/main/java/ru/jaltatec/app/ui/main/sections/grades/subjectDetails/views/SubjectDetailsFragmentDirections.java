/*
 * Lists the navigation actions reachable from the subject details screen: one local action to the
 * report bottom sheet, plus the app-wide actions, each passed straight to
 * SubjectDetailsNestedGraphDirections with unchanged arguments. The local action keeps two
 * optional report responses in a name-keyed map. The factory fills that map, the setters overwrite
 * it, and getArguments turns it into the Bundle read by the destination. equals, hashCode and
 * toString all derive from that map plus the fixed action id, so the keys used in the constructor,
 * setters, getters and getArguments must stay identical.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.MainNavigationGraphDirections;
import ru.jaltatec.app.R;
import ru.jaltatec.app.SubjectDetailsNestedGraphDirections;
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse;

public class SubjectDetailsFragmentDirections {
  private SubjectDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionSubjectDetailsFragmentToReportBottomSheetDialog actionSubjectDetailsFragmentToReportBottomSheetDialog(
      @Nullable ReportDetailsResponse reportsPlot,
      @Nullable ReportDetailsResponse groupReportsPlot) {
    // Both reports may be null; the order is reportsPlot first, then groupReportsPlot, and
    // swapping them still compiles since they share a type.
    return new ActionSubjectDetailsFragmentToReportBottomSheetDialog(reportsPlot, groupReportsPlot);
  }

  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    // The global actions below hold no logic of their own and return what the nested graph's
    // factory returns.
    return SubjectDetailsNestedGraphDirections.actionGlobalFeedGraph();
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return SubjectDetailsNestedGraphDirections.actionGlobalCommunicationGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalDaybookGraph actionGlobalDaybookGraph() {
    return SubjectDetailsNestedGraphDirections.actionGlobalDaybookGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return SubjectDetailsNestedGraphDirections.actionGlobalGradesGraph();
  }

  @NonNull
  public static NavDirections actionGlobalProfileGraph() {
    return SubjectDetailsNestedGraphDirections.actionGlobalProfileGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      @NonNull FullScreenBannerInfo FullScreenBannerInfo) {
    return SubjectDetailsNestedGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    return SubjectDetailsNestedGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalSubjectDetails actionGlobalSubjectDetails(
      long personId, long groupId, long subjectId, long periodId) {
    // The four longs are positional, so personId, groupId, subjectId and periodId must be passed
    // in exactly this order.
    return SubjectDetailsNestedGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalLessonDetails actionGlobalLessonDetails(
      long personId, long groupId, long lessonId, @NonNull String subjectName) {
    return SubjectDetailsNestedGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return SubjectDetailsNestedGraphDirections.actionGlobalRatingCommon();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalMarkDetails actionGlobalMarkDetails(
      long personId, long groupId, long markId, @NonNull String transitionName) {
    // markId takes the third slot that subjectId and lessonId take in the other detail actions.
    return SubjectDetailsNestedGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalChatDetails actionGlobalChatDetails(
      @NonNull String chatJId) {
    return SubjectDetailsNestedGraphDirections.actionGlobalChatDetails(chatJId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalPaymentScreen actionGlobalPaymentScreen(
      @NonNull String callingScreenName) {
    return SubjectDetailsNestedGraphDirections.actionGlobalPaymentScreen(callingScreenName);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsScreen() {
    return SubjectDetailsNestedGraphDirections.actionGlobalSettingsScreen();
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableScreen() {
    return SubjectDetailsNestedGraphDirections.actionGlobalServiceUnavailableScreen();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      @NonNull RatingBySubjectRequest requestData) {
    // The request object is forwarded as is, with no copy made here.
    return SubjectDetailsNestedGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }

  public static class ActionSubjectDetailsFragmentToReportBottomSheetDialog implements NavDirections {
    /**
     * Argument map; the constructor puts both keys even when a value is null, so every Bundle from
     * getArguments carries both keys.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSubjectDetailsFragmentToReportBottomSheetDialog(
        @Nullable ReportDetailsResponse reportsPlot,
        @Nullable ReportDetailsResponse groupReportsPlot) {
      this.arguments.put("reportsPlot", reportsPlot);
      this.arguments.put("groupReportsPlot", groupReportsPlot);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSubjectDetailsFragmentToReportBottomSheetDialog setReportsPlot(@Nullable
        ReportDetailsResponse reportsPlot) {
      // Overwrites the earlier value, including with null, and returns this so calls can be
      // chained.
      this.arguments.put("reportsPlot", reportsPlot);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSubjectDetailsFragmentToReportBottomSheetDialog setGroupReportsPlot(
        @Nullable ReportDetailsResponse groupReportsPlot) {
      this.arguments.put("groupReportsPlot", groupReportsPlot);
      // Like setReportsPlot, it changes this object in place rather than making a new action.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so the next call sees later setter calls but a
      // Bundle already returned does not.
      Bundle __result = new Bundle();
      if (arguments.containsKey("reportsPlot")) {
        ReportDetailsResponse reportsPlot = (ReportDetailsResponse) arguments.get("reportsPlot");
        // A null report goes through putParcelable as an explicit null; otherwise the declared
        // type decides, Parcelable before Serializable, and a type that is neither throws.
        if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || reportsPlot == null) {
          __result.putParcelable("reportsPlot", (Parcelable) Parcelable.class.cast(reportsPlot));
        } else if (Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
          __result.putSerializable("reportsPlot", (Serializable) Serializable.class.cast(reportsPlot));
        } else {
          throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The second argument follows the same rules independently, so one null and one present
      // report produce a Bundle with one null entry.
      if (arguments.containsKey("groupReportsPlot")) {
        ReportDetailsResponse groupReportsPlot = (ReportDetailsResponse) arguments.get("groupReportsPlot");
        if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || groupReportsPlot == null) {
          __result.putParcelable("groupReportsPlot", (Parcelable) Parcelable.class.cast(groupReportsPlot));
        } else if (Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
          __result.putSerializable("groupReportsPlot", (Serializable) Serializable.class.cast(groupReportsPlot));
        } else {
          throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public ReportDetailsResponse getReportsPlot() {
      // Returns null when null was passed in or, in principle, if the key were absent, which the
      // constructor rules out.
      return (ReportDetailsResponse) arguments.get("reportsPlot");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public ReportDetailsResponse getGroupReportsPlot() {
      return (ReportDetailsResponse) arguments.get("groupReportsPlot");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSubjectDetailsFragmentToReportBottomSheetDialog that = (ActionSubjectDetailsFragmentToReportBottomSheetDialog) object;
      // Checks run in a fixed order and return on the first mismatch: presence and value of
      // reportsPlot, then of groupReportsPlot, then the action id.
      if (arguments.containsKey("reportsPlot") != that.arguments.containsKey("reportsPlot")) {
        return false;
      }
      // A null value equals only another null; otherwise the report's own equals decides.
      if (getReportsPlot() != null ? !getReportsPlot().equals(that.getReportsPlot()) : that.getReportsPlot() != null) {
        return false;
      }
      if (arguments.containsKey("groupReportsPlot") != that.arguments.containsKey("groupReportsPlot")) {
        return false;
      }
      if (getGroupReportsPlot() != null ? !getGroupReportsPlot().equals(that.getGroupReportsPlot()) : that.getGroupReportsPlot() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Example with both reports null: 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961, then 31 * 961 +
      // actionId = 29791 + actionId.
      result = 31 * result + (getReportsPlot() != null ? getReportsPlot().hashCode() : 0);
      result = 31 * result + (getGroupReportsPlot() != null ? getGroupReportsPlot().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text includes the action id and both reports through their own toString, with a null
      // report shown as null.
      return "ActionSubjectDetailsFragmentToReportBottomSheetDialog(actionId=" + getActionId() + "){"
          + "reportsPlot=" + getReportsPlot()
          + ", groupReportsPlot=" + getGroupReportsPlot()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id for this action; it picks the destination and also takes part in equals
      // and hashCode.
      return R.id.action_subjectDetailsFragment_to_reportBottomSheetDialog;
    }
  }
}
