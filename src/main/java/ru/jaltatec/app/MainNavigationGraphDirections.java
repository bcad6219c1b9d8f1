/*
 * Builds the NavDirections values that a NavController navigates with. Each static factory returns
 * either a plain ActionOnlyNavDirections that carries only an action id, or an instance of one of
 * the nested action classes. Each nested class keeps its arguments in a private HashMap keyed by
 * argument name. Its private constructor stores the required arguments, fluent setters add
 * optional ones or replace values, getters read them back with defaults where a default exists,
 * and getArguments copies the map into a fresh Bundle under the same names. equals, hashCode and
 * toString read through those getters, and equals also compares which keys were explicitly stored.
 */
package ru.jaltatec.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.UnsupportedOperationException;
import java.util.HashMap;

import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;
import ru.jaltatec.app.ui.main.rating.common.ratingTabs.RatingTabsAdapter;

/**
 * The global actions of main_navigation_graph. Every other *Directions class forwards its
 * actionGlobal* methods here. Actions without arguments are plain ActionOnlyNavDirections; the
 * others carry their arguments under the names the destinations read them by.
 */
public class MainNavigationGraphDirections {
  /**
   * Private, so this class is reached only through its static factories.
   */
  private MainNavigationGraphDirections() {
  }

  /**
   * Has no arguments, so an ActionOnlyNavDirections holding just the action id is enough and no
   * builder class exists for it.
   */
  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    return new ActionOnlyNavDirections(R.id.action_global_feed_graph);
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return new ActionOnlyNavDirections(R.id.action_global_communication_graph);
  }

  /**
   * Takes no parameters but still returns the builder class, because date is optional and can be
   * set afterwards with setDate before navigating.
   */
  @NonNull
  public static ActionGlobalDaybookGraph actionGlobalDaybookGraph() {
    return new ActionGlobalDaybookGraph();
  }

  /**
   * Same shape as the daybook action: periodId is optional and is set afterwards with setPeriodId
   * if needed.
   */
  @NonNull
  public static ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return new ActionGlobalGradesGraph();
  }

  @NonNull
  public static NavDirections actionGlobalProfileGraph() {
    return new ActionOnlyNavDirections(R.id.action_global_profile_graph);
  }

  /**
   * The null check runs in the constructor, so a null banner info throws IllegalArgumentException
   * here rather than later, when the bundle is built.
   */
  @NonNull
  public static ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(@NonNull FullScreenBannerInfo FullScreenBannerInfo) {
    return new ActionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  /**
   * A primitive boolean cannot be null, so there is no check, and the constructor stores the value
   * every time, so the getter never unboxes a missing entry.
   */
  @NonNull
  public static ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(boolean showTrackerProblemsDialog) {
    return new ActionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  /**
   * All four ids are required and stored by the constructor; the setters on the returned object
   * can replace any of them before navigation.
   */
  @NonNull
  public static ActionGlobalSubjectDetails actionGlobalSubjectDetails(long personId, long groupId, long subjectId, long periodId) {
    return new ActionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  /**
   * The three ids are stored before subjectName is checked; if the check throws, the half-filled
   * object is never returned, so no caller can see it.
   */
  @NonNull
  public static ActionGlobalLessonDetails actionGlobalLessonDetails(long personId, long groupId, long lessonId, @NonNull String subjectName) {
    return new ActionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  /**
   * activeTab is optional: when it is not set, both the getter and the bundle fall back to
   * RATING_PERSONAL.
   */
  @NonNull
  public static ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return new ActionGlobalRatingCommon();
  }

  /**
   * Same contract as the lesson-details factory: three required long ids plus a non-null String,
   * here transitionName.
   */
  @NonNull
  public static ActionGlobalMarkDetails actionGlobalMarkDetails(long personId, long groupId, long markId, @NonNull String transitionName) {
    return new ActionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  /**
   * A null chatJId throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionGlobalChatDetails actionGlobalChatDetails(@NonNull String chatJId) {
    return new ActionGlobalChatDetails(chatJId);
  }

  /**
   * A null callingScreenName throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionGlobalPaymentScreen actionGlobalPaymentScreen(@NonNull String callingScreenName) {
    return new ActionGlobalPaymentScreen(callingScreenName);
  }

  /**
   * No arguments, so only the action id is carried.
   */
  @NonNull
  public static NavDirections actionGlobalSettingsScreen() {
    return new ActionOnlyNavDirections(R.id.action_global_settings_screen);
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableScreen() {
    // No arguments, so only the action id is carried.
    return new ActionOnlyNavDirections(R.id.action_global_service_unavailable_screen);
  }

  /**
   * A null requestData throws IllegalArgumentException from the constructor; how the object is put
   * into the bundle is decided later, in getArguments.
   */
  @NonNull
  public static ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(@NonNull RatingBySubjectRequest requestData) {
    return new ActionGlobalRatingBySubjectScreen(requestData);
  }

  /**
   * Action with a single optional long argument, date. When it is unset, both getDate and
   * getArguments report 0, so the destination receives a date key either way.
   */
  public static class ActionGlobalDaybookGraph implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Every read casts back to the stored type, which
     * is why the readers carry unchecked suppressions.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalDaybookGraph() {
    }

    /**
     * Autoboxes the long into a Long and returns this, so a caller can chain
     * actionGlobalDaybookGraph().setDate(value).
     */
    @NonNull
    public ActionGlobalDaybookGraph setDate(long date) {
      this.arguments.put("date", date);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so editing the returned bundle does not change this
      // action's stored arguments.
      Bundle __result = new Bundle();
      // Unlike the actions whose arguments are required, both branches write date, so the key is
      // present even when setDate was never called.
      if (arguments.containsKey("date")) {
        // The cast and unboxing hold because setDate is the only writer of this key and it always
        // stores a Long.
        long date = (Long) arguments.get("date");
        __result.putLong("date", date);
      }
      else {
        long date = 0L;
        __result.putLong("date", date);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getDate() {
      // Returns the same 0 default that getArguments writes, so the getter and the bundle agree on
      // an unset date.
      return arguments.containsKey("date") ? (Long) arguments.get("date") : 0L;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_daybook_graph;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalDaybookGraph that = (ActionGlobalDaybookGraph) object;
      // Presence is compared before the value, so an action that called setDate(0) is not equal to
      // one that never set a date, even though both read 0 and produce identical bundles.
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != that.getDate()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the long into an int by XOR-ing its high and low 32 bits, the same fold
      // Long.hashCode uses. For date 5 the fold is 5, so result becomes 31 + 5 = 36 and then 36 *
      // 31 + actionId = 1116 + actionId. Note that -1 folds to 0, the same as an unset date.
      result = 31 * result + (int)(getDate() ^ (getDate() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      // Reads through getDate, so an unset date prints as 0 and cannot be told apart from an
      // explicit 0.
      return "ActionGlobalDaybookGraph(actionId=" + getActionId() + "){"
          + "date=" + getDate()
          + "}";
    }
  }

  /**
   * Mirrors the daybook action, with one optional long argument, periodId, that defaults to 0.
   */
  public static class ActionGlobalGradesGraph implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalGradesGraph() {
    }

    /**
     * Stores the boxed value and returns this for chaining.
     */
    @NonNull
    public ActionGlobalGradesGraph setPeriodId(long periodId) {
      this.arguments.put("periodId", periodId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches write periodId, so the destination always finds the key, with 0 when it was
      // never set.
      if (arguments.containsKey("periodId")) {
        long periodId = (Long) arguments.get("periodId");
        __result.putLong("periodId", periodId);
      }
      else {
        long periodId = 0L;
        __result.putLong("periodId", periodId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getPeriodId() {
      // Uses the same 0 default as getArguments.
      return arguments.containsKey("periodId") ? (Long) arguments.get("periodId") : 0L;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_grades_graph;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalGradesGraph that = (ActionGlobalGradesGraph) object;
      // An explicitly stored 0 and an unset periodId read the same but compare unequal here
      // because their presence differs.
      if (arguments.containsKey("periodId") != that.arguments.containsKey("periodId")) {
        return false;
      }
      if (getPeriodId() != that.getPeriodId()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same high/low fold as in the daybook action. For periodId 4294967296 (1 shifted left by
      // 32) the high word is 1 and the low word is 0, so the fold gives 1.
      result = 31 * result + (int)(getPeriodId() ^ (getPeriodId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalGradesGraph(actionId=" + getActionId() + "){"
          + "periodId=" + getPeriodId()
          + "}";
    }
  }

  /**
   * Action with one required object argument. It is stored as-is, and getArguments decides whether
   * it goes into the bundle as a Parcelable or as a Serializable.
   */
  public static class ActionGlobalFullScreenBanner implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalFullScreenBanner(@NonNull FullScreenBannerInfo FullScreenBannerInfo) {
      // Rejecting null here means the map never holds a null for this key, and
      // getFullScreenBannerInfo can keep its non-null annotation.
      if (FullScreenBannerInfo == null) {
        throw new IllegalArgumentException("Argument \"FullScreenBannerInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FullScreenBannerInfo", FullScreenBannerInfo);
    }

    @NonNull
    public ActionGlobalFullScreenBanner setFullScreenBannerInfo(@NonNull FullScreenBannerInfo FullScreenBannerInfo) {
      if (FullScreenBannerInfo == null) {
        throw new IllegalArgumentException("Argument \"FullScreenBannerInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("FullScreenBannerInfo", FullScreenBannerInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("FullScreenBannerInfo")) {
        FullScreenBannerInfo FullScreenBannerInfo = (FullScreenBannerInfo) arguments.get("FullScreenBannerInfo");
        // The branch is chosen by the declared class FullScreenBannerInfo, not by the runtime
        // object, so every call takes the same branch. The destination must read the value with
        // the Bundle getter that matches that branch.
        if (Parcelable.class.isAssignableFrom(FullScreenBannerInfo.class) || FullScreenBannerInfo == null) {
          __result.putParcelable("FullScreenBannerInfo", Parcelable.class.cast(FullScreenBannerInfo));
        } else if (Serializable.class.isAssignableFrom(FullScreenBannerInfo.class)) {
          __result.putSerializable("FullScreenBannerInfo", Serializable.class.cast(FullScreenBannerInfo));
        } else {
          // This is thrown from getArguments, so a type that is neither Parcelable nor
          // Serializable fails only when the action is used, not when it is built.
          throw new UnsupportedOperationException(FullScreenBannerInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull public FullScreenBannerInfo getFullScreenBannerInfo() {
      // Has no default; it relies on the constructor having stored the value.
      return (FullScreenBannerInfo) arguments.get("FullScreenBannerInfo");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_full_screen_banner;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalFullScreenBanner that = (ActionGlobalFullScreenBanner) object;
      if (arguments.containsKey("FullScreenBannerInfo") != that.arguments.containsKey("FullScreenBannerInfo")) {
        return false;
      }
      // Delegates to FullScreenBannerInfo.equals. If that class keeps Object's identity equals,
      // two separately built infos with the same content make the two actions unequal.
      if (getFullScreenBannerInfo() != null ? !getFullScreenBannerInfo().equals(that.getFullScreenBannerInfo()) : that.getFullScreenBannerInfo() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null info would add 0, but the constructor and setter both reject null, so in practice
      // the info's own hashCode is always used.
      result = 31 * result + (getFullScreenBannerInfo() != null ? getFullScreenBannerInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalFullScreenBanner(actionId=" + getActionId() + "){"
          + "FullScreenBannerInfo=" + getFullScreenBannerInfo()
          + "}";
    }
  }

  /**
   * Action with one required boolean, showTrackerProblemsDialog, that has no default.
   */
  public static class ActionGlobalKidTrackerGraph implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalKidTrackerGraph(boolean showTrackerProblemsDialog) {
      // Stored as a Boolean by autoboxing, and nothing in the class removes it, so the key exists
      // for the whole life of the object.
      this.arguments.put("showTrackerProblemsDialog", showTrackerProblemsDialog);
    }

    @NonNull
    public ActionGlobalKidTrackerGraph setShowTrackerProblemsDialog(boolean showTrackerProblemsDialog) {
      this.arguments.put("showTrackerProblemsDialog", showTrackerProblemsDialog);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is written only if present, which after construction it always is, so the
      // destination always receives the flag.
      if (arguments.containsKey("showTrackerProblemsDialog")) {
        boolean showTrackerProblemsDialog = (Boolean) arguments.get("showTrackerProblemsDialog");
        __result.putBoolean("showTrackerProblemsDialog", showTrackerProblemsDialog);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTrackerProblemsDialog() {
      // Unboxes without a presence check; this is safe only because the constructor stored the
      // value.
      return (Boolean) arguments.get("showTrackerProblemsDialog");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_kid_tracker_graph;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalKidTrackerGraph that = (ActionGlobalKidTrackerGraph) object;
      if (arguments.containsKey("showTrackerProblemsDialog") != that.arguments.containsKey("showTrackerProblemsDialog")) {
        return false;
      }
      if (getShowTrackerProblemsDialog() != that.getShowTrackerProblemsDialog()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Maps true to 1 and false to 0. For true, result becomes 31 + 1 = 32 and then 32 * 31 +
      // actionId = 992 + actionId.
      result = 31 * result + (getShowTrackerProblemsDialog() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalKidTrackerGraph(actionId=" + getActionId() + "){"
          + "showTrackerProblemsDialog=" + getShowTrackerProblemsDialog()
          + "}";
    }
  }

  /**
   * Action with four required long ids. All are stored by the constructor and copied into the
   * bundle under their own names.
   */
  public static class ActionGlobalSubjectDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSubjectDetails(long personId, long groupId, long subjectId, long periodId) {
      // The map keys must match the argument names the destination reads. The constructor's
      // positional parameter order matters only to callers, because all four share the long type.
      this.arguments.put("personId", personId);
      this.arguments.put("groupId", groupId);
      this.arguments.put("subjectId", subjectId);
      this.arguments.put("periodId", periodId);
    }

    @NonNull
    public ActionGlobalSubjectDetails setPersonId(long personId) {
      this.arguments.put("personId", personId);
      return this;
    }

    @NonNull
    public ActionGlobalSubjectDetails setGroupId(long groupId) {
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public ActionGlobalSubjectDetails setSubjectId(long subjectId) {
      this.arguments.put("subjectId", subjectId);
      return this;
    }

    @NonNull
    public ActionGlobalSubjectDetails setPeriodId(long periodId) {
      this.arguments.put("periodId", periodId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each id is copied separately under its own key; all four are present because the
      // constructor stored every one of them.
      if (arguments.containsKey("personId")) {
        long personId = (Long) arguments.get("personId");
        __result.putLong("personId", personId);
      }
      if (arguments.containsKey("groupId")) {
        long groupId = (Long) arguments.get("groupId");
        __result.putLong("groupId", groupId);
      }
      if (arguments.containsKey("subjectId")) {
        long subjectId = (Long) arguments.get("subjectId");
        __result.putLong("subjectId", subjectId);
      }
      if (arguments.containsKey("periodId")) {
        long periodId = (Long) arguments.get("periodId");
        __result.putLong("periodId", periodId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      // Unboxes without a default; this relies on the constructor's put, so each of these getters
      // has a value for any instance a factory returned.
      return (Long) arguments.get("personId");
    }

    @SuppressWarnings("unchecked")
    public long getGroupId() {
      return (Long) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public long getSubjectId() {
      return (Long) arguments.get("subjectId");
    }

    @SuppressWarnings("unchecked")
    public long getPeriodId() {
      return (Long) arguments.get("periodId");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_subject_details;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalSubjectDetails that = (ActionGlobalSubjectDetails) object;
      // Compares argument by argument, first presence and then value, and returns false at the
      // first mismatch. The action id is compared last.
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
        return false;
      }
      if (arguments.containsKey("subjectId") != that.arguments.containsKey("subjectId")) {
        return false;
      }
      if (getSubjectId() != that.getSubjectId()) {
        return false;
      }
      if (arguments.containsKey("periodId") != that.arguments.containsKey("periodId")) {
        return false;
      }
      if (getPeriodId() != that.getPeriodId()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Chains the four folded ids in a fixed order, so swapping two different ids usually changes
      // the hash. With every id at 0, result goes 31, 961, 29791, 923521, and the final value is
      // 923521 * 31 + actionId = 28629151 + actionId.
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
      result = 31 * result + (int)(getSubjectId() ^ (getSubjectId() >>> 32));
      result = 31 * result + (int)(getPeriodId() ^ (getPeriodId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      // Prints the ids in the same order as the constructor parameters.
      return "ActionGlobalSubjectDetails(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId() + ", "
          + "groupId=" + getGroupId() + ", "
          + "subjectId=" + getSubjectId() + ", "
          + "periodId=" + getPeriodId()
          + "}";
    }
  }

  /**
   * Action with three required long ids and a required non-null subjectName, all put into the
   * bundle under their own names.
   */
  public static class ActionGlobalLessonDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalLessonDetails(long personId, long groupId, long lessonId, @NonNull String subjectName) {
      this.arguments.put("personId", personId);
      this.arguments.put("groupId", groupId);
      this.arguments.put("lessonId", lessonId);
      // This null check comes after the ids have been stored; a throw abandons the object before
      // any caller can get it.
      if (subjectName == null) {
        throw new IllegalArgumentException("Argument \"subjectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subjectName", subjectName);
    }

    @NonNull
    public ActionGlobalLessonDetails setPersonId(long personId) {
      this.arguments.put("personId", personId);
      return this;
    }

    @NonNull
    public ActionGlobalLessonDetails setGroupId(long groupId) {
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public ActionGlobalLessonDetails setLessonId(long lessonId) {
      this.arguments.put("lessonId", lessonId);
      return this;
    }

    @NonNull
    public ActionGlobalLessonDetails setSubjectName(@NonNull String subjectName) {
      // Keeps the same non-null rule as the constructor, so getSubjectName never returns null.
      if (subjectName == null) {
        throw new IllegalArgumentException("Argument \"subjectName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subjectName", subjectName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("personId")) {
        long personId = (Long) arguments.get("personId");
        __result.putLong("personId", personId);
      }
      if (arguments.containsKey("groupId")) {
        long groupId = (Long) arguments.get("groupId");
        __result.putLong("groupId", groupId);
      }
      if (arguments.containsKey("lessonId")) {
        long lessonId = (Long) arguments.get("lessonId");
        __result.putLong("lessonId", lessonId);
      }
      // Written with putString, so the destination reads it back as a String.
      if (arguments.containsKey("subjectName")) {
        String subjectName = (String) arguments.get("subjectName");
        __result.putString("subjectName", subjectName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      return (Long) arguments.get("personId");
    }

    @SuppressWarnings("unchecked")
    public long getGroupId() {
      return (Long) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public long getLessonId() {
      return (Long) arguments.get("lessonId");
    }

    @SuppressWarnings("unchecked")
    @NonNull public String getSubjectName() {
      return (String) arguments.get("subjectName");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_lesson_details;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalLessonDetails that = (ActionGlobalLessonDetails) object;
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
        return false;
      }
      if (arguments.containsKey("lessonId") != that.arguments.containsKey("lessonId")) {
        return false;
      }
      if (getLessonId() != that.getLessonId()) {
        return false;
      }
      if (arguments.containsKey("subjectName") != that.arguments.containsKey("subjectName")) {
        return false;
      }
      // Compares the names with String.equals, which compares content, so two separately built
      // actions with equal text match.
      if (getSubjectName() != null ? !getSubjectName().equals(that.getSubjectName()) : that.getSubjectName() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
      result = 31 * result + (int)(getLessonId() ^ (getLessonId() >>> 32));
      // Uses String.hashCode, so equal names give equal hashes, consistent with equals.
      result = 31 * result + (getSubjectName() != null ? getSubjectName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalLessonDetails(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId() + ", "
          + "groupId=" + getGroupId() + ", "
          + "lessonId=" + getLessonId() + ", "
          + "subjectName=" + getSubjectName()
          + "}";
    }
  }

  /**
   * Action with one optional argument, activeTab, of type RatingTabsAdapter.Tabs. When it is
   * unset, RATING_PERSONAL is used both by the getter and in the bundle.
   */
  public static class ActionGlobalRatingCommon implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalRatingCommon() {
    }

    @NonNull
    public ActionGlobalRatingCommon setActiveTab(@NonNull RatingTabsAdapter.Tabs activeTab) {
      // A null tab would be indistinguishable from an unset one in the bundle's Parcelable branch,
      // so null is rejected outright.
      if (activeTab == null) {
        throw new IllegalArgumentException("Argument \"activeTab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activeTab", activeTab);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("activeTab")) {
        RatingTabsAdapter.Tabs activeTab = (RatingTabsAdapter.Tabs) arguments.get("activeTab");
        // As with the banner action, the branch depends only on the declared Tabs type and is the
        // same on every call.
        if (Parcelable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class) || activeTab == null) {
          __result.putParcelable("activeTab", Parcelable.class.cast(activeTab));
        } else if (Serializable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class)) {
          __result.putSerializable("activeTab", Serializable.class.cast(activeTab));
        } else {
          throw new UnsupportedOperationException(RatingTabsAdapter.Tabs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      else {
        // The default is written with putSerializable, which compiles only because Tabs is
        // Serializable. This keeps the default's form consistent with the Serializable branch.
        __result.putSerializable("activeTab", RatingTabsAdapter.Tabs.RATING_PERSONAL);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull public RatingTabsAdapter.Tabs getActiveTab() {
      // Returns the same RATING_PERSONAL default that getArguments writes, so the getter and the
      // bundle agree.
      return arguments.containsKey("activeTab") ? (RatingTabsAdapter.Tabs) arguments.get("activeTab") : RatingTabsAdapter.Tabs.RATING_PERSONAL;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_rating_common;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalRatingCommon that = (ActionGlobalRatingCommon) object;
      // An explicit setActiveTab(RATING_PERSONAL) is unequal to an action left at the default,
      // because only the first has the key stored.
      if (arguments.containsKey("activeTab") != that.arguments.containsKey("activeTab")) {
        return false;
      }
      if (getActiveTab() != null ? !getActiveTab().equals(that.getActiveTab()) : that.getActiveTab() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getActiveTab() != null ? getActiveTab().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalRatingCommon(actionId=" + getActionId() + "){"
          + "activeTab=" + getActiveTab()
          + "}";
    }
  }

  /**
   * Same layout as the lesson-details action: three required long ids (personId, groupId, markId)
   * and a required non-null transitionName.
   */
  public static class ActionGlobalMarkDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalMarkDetails(long personId, long groupId, long markId, @NonNull String transitionName) {
      this.arguments.put("personId", personId);
      this.arguments.put("groupId", groupId);
      this.arguments.put("markId", markId);
      // Checked after the ids are stored; a throw means the constructor never completes, so no
      // caller can see the partial object.
      if (transitionName == null) {
        throw new IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transitionName", transitionName);
    }

    @NonNull
    public ActionGlobalMarkDetails setPersonId(long personId) {
      this.arguments.put("personId", personId);
      return this;
    }

    @NonNull
    public ActionGlobalMarkDetails setGroupId(long groupId) {
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public ActionGlobalMarkDetails setMarkId(long markId) {
      this.arguments.put("markId", markId);
      return this;
    }

    @NonNull
    public ActionGlobalMarkDetails setTransitionName(@NonNull String transitionName) {
      // Keeps the non-null rule on replacement, so getTransitionName's non-null annotation holds.
      if (transitionName == null) {
        throw new IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transitionName", transitionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("personId")) {
        long personId = (Long) arguments.get("personId");
        __result.putLong("personId", personId);
      }
      if (arguments.containsKey("groupId")) {
        long groupId = (Long) arguments.get("groupId");
        __result.putLong("groupId", groupId);
      }
      if (arguments.containsKey("markId")) {
        long markId = (Long) arguments.get("markId");
        __result.putLong("markId", markId);
      }
      // Written with putString under transitionName, the name the destination must use to read it.
      if (arguments.containsKey("transitionName")) {
        String transitionName = (String) arguments.get("transitionName");
        __result.putString("transitionName", transitionName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      return (Long) arguments.get("personId");
    }

    @SuppressWarnings("unchecked")
    public long getGroupId() {
      return (Long) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public long getMarkId() {
      return (Long) arguments.get("markId");
    }

    @SuppressWarnings("unchecked")
    @NonNull public String getTransitionName() {
      return (String) arguments.get("transitionName");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_mark_details;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalMarkDetails that = (ActionGlobalMarkDetails) object;
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
        return false;
      }
      if (arguments.containsKey("markId") != that.arguments.containsKey("markId")) {
        return false;
      }
      if (getMarkId() != that.getMarkId()) {
        return false;
      }
      if (arguments.containsKey("transitionName") != that.arguments.containsKey("transitionName")) {
        return false;
      }
      // Uses String.equals, so actions are compared by the content of the transition name.
      if (getTransitionName() != null ? !getTransitionName().equals(that.getTransitionName()) : that.getTransitionName() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
      result = 31 * result + (int)(getMarkId() ^ (getMarkId() >>> 32));
      // The String hash joins the three folded ids, in the same order as equals compares them.
      result = 31 * result + (getTransitionName() != null ? getTransitionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalMarkDetails(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId() + ", "
          + "groupId=" + getGroupId() + ", "
          + "markId=" + getMarkId() + ", "
          + "transitionName=" + getTransitionName()
          + "}";
    }
  }

  /**
   * Action with a single required String, chatJId.
   */
  public static class ActionGlobalChatDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalChatDetails(@NonNull String chatJId) {
      // Rejecting null at construction means the map always holds a String for this key.
      if (chatJId == null) {
        throw new IllegalArgumentException("Argument \"chatJId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatJId", chatJId);
    }

    @NonNull
    public ActionGlobalChatDetails setChatJId(@NonNull String chatJId) {
      if (chatJId == null) {
        // The setter repeats the check, so chatJId stays non-null after any replacement.
        throw new IllegalArgumentException("Argument \"chatJId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatJId", chatJId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Present for every built instance, so the bundle always carries chatJId as a String.
      if (arguments.containsKey("chatJId")) {
        String chatJId = (String) arguments.get("chatJId");
        __result.putString("chatJId", chatJId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull public String getChatJId() {
      return (String) arguments.get("chatJId");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_chat_details;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalChatDetails that = (ActionGlobalChatDetails) object;
      if (arguments.containsKey("chatJId") != that.arguments.containsKey("chatJId")) {
        return false;
      }
      // Compares by string content, so two actions built from equal ids are equal when their
      // action ids match.
      if (getChatJId() != null ? !getChatJId().equals(that.getChatJId()) : that.getChatJId() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For chatJId "ab", String.hashCode gives 97 * 31 + 98 = 3105, so result becomes 31 + 3105 =
      // 3136 and then 3136 * 31 + actionId = 97216 + actionId.
      result = 31 * result + (getChatJId() != null ? getChatJId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalChatDetails(actionId=" + getActionId() + "){"
          + "chatJId=" + getChatJId()
          + "}";
    }
  }

  /**
   * Action with a single required String, callingScreenName, passed to the destination under that
   * name.
   */
  public static class ActionGlobalPaymentScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalPaymentScreen(@NonNull String callingScreenName) {
      // Null is rejected here, so the bundle never gets a null string under this key.
      if (callingScreenName == null) {
        throw new IllegalArgumentException("Argument \"callingScreenName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("callingScreenName", callingScreenName);
    }

    @NonNull
    public ActionGlobalPaymentScreen setCallingScreenName(@NonNull String callingScreenName) {
      // Same null rule as the constructor when the name is replaced.
      if (callingScreenName == null) {
        throw new IllegalArgumentException("Argument \"callingScreenName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("callingScreenName", callingScreenName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("callingScreenName")) {
        String callingScreenName = (String) arguments.get("callingScreenName");
        __result.putString("callingScreenName", callingScreenName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull public String getCallingScreenName() {
      return (String) arguments.get("callingScreenName");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_payment_screen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalPaymentScreen that = (ActionGlobalPaymentScreen) object;
      if (arguments.containsKey("callingScreenName") != that.arguments.containsKey("callingScreenName")) {
        return false;
      }
      // Compares by string content, matching the String hash used below.
      if (getCallingScreenName() != null ? !getCallingScreenName().equals(that.getCallingScreenName()) : that.getCallingScreenName() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCallingScreenName() != null ? getCallingScreenName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalPaymentScreen(actionId=" + getActionId() + "){"
          + "callingScreenName=" + getCallingScreenName()
          + "}";
    }
  }

  /**
   * Action with one required RatingBySubjectRequest. It is kept as an object and turned into a
   * Parcelable or Serializable bundle entry only in getArguments.
   */
  public static class ActionGlobalRatingBySubjectScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalRatingBySubjectScreen(@NonNull RatingBySubjectRequest requestData) {
      // Null is rejected at construction, so getRequestData has a value for every instance a
      // factory returned.
      if (requestData == null) {
        throw new IllegalArgumentException("Argument \"requestData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestData", requestData);
    }

    @NonNull
    public ActionGlobalRatingBySubjectScreen setRequestData(@NonNull RatingBySubjectRequest requestData) {
      // The setter keeps the same rule, so the stored request is never null after a replacement.
      if (requestData == null) {
        throw new IllegalArgumentException("Argument \"requestData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestData", requestData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("requestData")) {
        RatingBySubjectRequest requestData = (RatingBySubjectRequest) arguments.get("requestData");
        // The choice depends on the declared RatingBySubjectRequest class, so every call takes the
        // same branch, and the destination must read the value back with the matching Bundle
        // getter.
        if (Parcelable.class.isAssignableFrom(RatingBySubjectRequest.class) || requestData == null) {
          __result.putParcelable("requestData", Parcelable.class.cast(requestData));
        } else if (Serializable.class.isAssignableFrom(RatingBySubjectRequest.class)) {
          __result.putSerializable("requestData", Serializable.class.cast(requestData));
        } else {
          // Like the banner action, this fails only when getArguments runs, not when the action is
          // built.
          throw new UnsupportedOperationException(RatingBySubjectRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull public RatingBySubjectRequest getRequestData() {
      return (RatingBySubjectRequest) arguments.get("requestData");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_rating_by_subject_screen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalRatingBySubjectScreen that = (ActionGlobalRatingBySubjectScreen) object;
      if (arguments.containsKey("requestData") != that.arguments.containsKey("requestData")) {
        return false;
      }
      // Equality of two actions rests on RatingBySubjectRequest.equals; identity equals there
      // would make separately built requests unequal.
      if (getRequestData() != null ? !getRequestData().equals(that.getRequestData()) : that.getRequestData() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRequestData() != null ? getRequestData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionGlobalRatingBySubjectScreen(actionId=" + getActionId() + "){"
          + "requestData=" + getRequestData()
          + "}";
    }
  }
}
