/*
 * Supplies static factories for navigation actions that lead from this screen to shared
 * destinations: feed, communication, daybook, grades, profile, banner, tracker, subject, lesson,
 * mark, chat, payment, settings and rating screens. Each method passes its arguments, in the same
 * order, to the method of the same name on MainNavigationGraphDirections and returns that result
 * unchanged. No state is kept, and the methods can be called in any order.
 */
package ru.jaltatec.app.ui.main.general;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.jaltatec.app.MainNavigationGraphDirections;
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;

/**
 * Serves only as a namespace: every member is static, and the private constructor prevents callers
 * from creating an instance.
 */
public class ServiceUnavailableFragmentDirections {
  /**
   * Private, so that the class cannot be instantiated from outside.
   */
  private ServiceUnavailableFragmentDirections() {
  }

  /**
   * The actions for feed, communication, profile, settings and service-unavailable are exposed
   * only as NavDirections, so callers get just the interface members.
   */
  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    return MainNavigationGraphDirections.actionGlobalFeedGraph();
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return MainNavigationGraphDirections.actionGlobalCommunicationGraph();
  }

  /**
   * Returns the concrete action type rather than NavDirections, so callers keep access to any
   * members that type declares beyond the interface.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalDaybookGraph actionGlobalDaybookGraph(
      ) {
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
    // No null check is made here; the banner info is forwarded exactly as received.
    return MainNavigationGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    // Both true and false are passed straight through; this method adds no default of its own.
    return MainNavigationGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalSubjectDetails actionGlobalSubjectDetails(
      long personId, long groupId, long subjectId, long periodId) {
    // All four ids are long, so swapping two of them, such as personId and groupId, still
    // compiles; the order must match the callee's parameters.
    return MainNavigationGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalLessonDetails actionGlobalLessonDetails(
      long personId, long groupId, long lessonId, @NonNull String subjectName) {
    // The three ids are forwarded in the same order as received, followed by subjectName.
    return MainNavigationGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return MainNavigationGraphDirections.actionGlobalRatingCommon();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalMarkDetails actionGlobalMarkDetails(
      long personId, long groupId, long markId, @NonNull String transitionName) {
    // The transitionName string is forwarded unchanged alongside the three ids.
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
    // The request object is forwarded without any check or change.
    return MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }
}
