/*
 * Gives code on the chat-details nested graph the main graph's global navigation actions under
 * this graph's own class name. Each method is static and keeps no state, so no call order applies,
 * and each returns the NavDirections that a NavController navigates with. Methods that take
 * arguments return the main graph's matching nested action type. The other methods return plain
 * NavDirections, apart from the daybook, grades and rating-common actions.
 */
package ru.jaltatec.app;

import androidx.navigation.NavDirections;

import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;

/**
 * Navigation actions reachable from the chat-details nested graph. Every method only forwards
 * to MainNavigationGraphDirections, so destinations and argument handling are defined there. This
 * class adds nothing of its own and only has to keep the same names and parameters.
 */
public class ChatDetailsNestedGraphDirections {
  /**
   * Private, so the class only holds static methods and is never instantiated.
   */
  private ChatDetailsNestedGraphDirections() {
  }

  public static NavDirections actionGlobalFeedGraph() {
    return MainNavigationGraphDirections.actionGlobalFeedGraph();
  }

  public static NavDirections actionGlobalCommunicationGraph() {
    return MainNavigationGraphDirections.actionGlobalCommunicationGraph();
  }

  /**
   * The return type stays the main graph's nested action class rather than NavDirections, even
   * with no arguments; narrowing it would change what callers can use on the result.
   */
  public static MainNavigationGraphDirections.ActionGlobalDaybookGraph actionGlobalDaybookGraph(
      ) {
    return MainNavigationGraphDirections.actionGlobalDaybookGraph();
  }

  public static MainNavigationGraphDirections.ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return MainNavigationGraphDirections.actionGlobalGradesGraph();
  }

  public static NavDirections actionGlobalProfileGraph() {
    return MainNavigationGraphDirections.actionGlobalProfileGraph();
  }

  /**
   * The parameter has the same name as its type; in the body that name means the parameter, which
   * is passed on unchanged, null included.
   */
  public static MainNavigationGraphDirections.ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      FullScreenBannerInfo FullScreenBannerInfo) {
    return MainNavigationGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  public static MainNavigationGraphDirections.ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    return MainNavigationGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  /**
   * All four ids are long, so swapping two of them still compiles; they must stay in the same
   * order as in the main graph's method, for example subjectId third and periodId fourth.
   */
  public static MainNavigationGraphDirections.ActionGlobalSubjectDetails actionGlobalSubjectDetails(
      long personId, long groupId, long subjectId, long periodId) {
    return MainNavigationGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  public static MainNavigationGraphDirections.ActionGlobalLessonDetails actionGlobalLessonDetails(
      long personId, long groupId, long lessonId, String subjectName) {
    return MainNavigationGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  public static MainNavigationGraphDirections.ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return MainNavigationGraphDirections.actionGlobalRatingCommon();
  }

  /**
   * markId goes third and transitionName last, matching the main graph's parameter order.
   */
  public static MainNavigationGraphDirections.ActionGlobalMarkDetails actionGlobalMarkDetails(
      long personId, long groupId, long markId, String transitionName) {
    return MainNavigationGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  public static MainNavigationGraphDirections.ActionGlobalChatDetails actionGlobalChatDetails(
      String chatJId) {
    return MainNavigationGraphDirections.actionGlobalChatDetails(chatJId);
  }

  public static MainNavigationGraphDirections.ActionGlobalPaymentScreen actionGlobalPaymentScreen(
      String callingScreenName) {
    return MainNavigationGraphDirections.actionGlobalPaymentScreen(callingScreenName);
  }

  public static NavDirections actionGlobalSettingsScreen() {
    return MainNavigationGraphDirections.actionGlobalSettingsScreen();
  }

  public static NavDirections actionGlobalServiceUnavailableScreen() {
    return MainNavigationGraphDirections.actionGlobalServiceUnavailableScreen();
  }

  /**
   * requestData is passed on as received, without any check here.
   */
  public static MainNavigationGraphDirections.ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      RatingBySubjectRequest requestData) {
    return MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }
}
