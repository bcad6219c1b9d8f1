/*
 * Gives the settings screen static access to every global action of the main navigation graph.
 * Each method passes its arguments, in the same order, to the identically named method on
 * MainNavigationGraphDirections and returns its result. The return types, nested or plain
 * NavDirections, match that delegate. Nothing is stored between calls.
 */
package ru.jaltatec.app.ui.main.sections.profile.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.jaltatec.app.MainNavigationGraphDirections;
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;

public class SettingsFragmentDirections {
  /**
   * Private constructor: the class is used only through its static methods.
   */
  private SettingsFragmentDirections() {
  }

  /**
   * Returns whatever the delegate builds; plain NavDirections is the declared type, so no argument
   * setters are reachable from it.
   */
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

  /**
   * No null check happens here, despite the non-null marker. The value is forwarded for the
   * delegate to handle.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      @NonNull FullScreenBannerInfo fullScreenBannerInfo) {
    return MainNavigationGraphDirections.actionGlobalFullScreenBanner(fullScreenBannerInfo);
  }

  /**
   * The flag reaches the delegate untouched.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    return MainNavigationGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  /**
   * Argument order matters because all four are long: personId, groupId, subjectId, then periodId.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalSubjectDetails actionGlobalSubjectDetails(
      long personId, long groupId, long subjectId, long periodId) {
    return MainNavigationGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  /**
   * A null subjectName is allowed and forwarded as null.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalLessonDetails actionGlobalLessonDetails(
      long personId, long groupId, long lessonId, @Nullable String subjectName) {
    return MainNavigationGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return MainNavigationGraphDirections.actionGlobalRatingCommon();
  }

  /**
   * The ids and the nullable transitionName are forwarded exactly as received.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalMarkDetails actionGlobalMarkDetails(
      long personId, long groupId, long markId, @Nullable String transitionName) {
    return MainNavigationGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  /**
   * chatJId is forwarded without being checked or altered.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalChatDetails actionGlobalChatDetails(
      @NonNull String chatJId) {
    return MainNavigationGraphDirections.actionGlobalChatDetails(chatJId);
  }

  /**
   * Null is accepted for callingScreenName and passed on.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalPaymentScreen actionGlobalPaymentScreen(
      @Nullable String callingScreenName) {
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

  /**
   * requestData is handed to the delegate without copying or validation.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      @NonNull RatingBySubjectRequest requestData) {
    return MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }
}
