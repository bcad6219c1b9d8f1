/*
 * Supplies static navigation-action factories for the rating bottom sheet, covering the same
 * global destinations as the other screens. Each method forwards its arguments unchanged to the
 * method of the same name on RatingCommonNestedGraphDirections, not on the main graph. Several
 * return types are still declared as MainNavigationGraphDirections action classes. For this to
 * compile, the nested graph's methods must yield values of those main-graph types. No state is
 * kept and the calls have no required order.
 */
package ru.jaltatec.app.ui.main.rating.bottomSheet;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.jaltatec.app.MainNavigationGraphDirections;
import ru.jaltatec.app.RatingCommonNestedGraphDirections;
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;

/**
 * Serves only as a namespace; all members are static.
 */
public class RatingBottomSheetDialogFragmentDirections {
  /**
   * Private, so that no instance can be created.
   */
  private RatingBottomSheetDialogFragmentDirections() {
  }

  /**
   * The feed, communication, profile, settings and service-unavailable actions come back as plain
   * NavDirections.
   */
  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalFeedGraph();
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalCommunicationGraph();
  }

  /**
   * Declared as the main graph's action type even though the value comes from the nested graph's
   * method.
   */
  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalDaybookGraph actionGlobalDaybookGraph(
      ) {
    return RatingCommonNestedGraphDirections.actionGlobalDaybookGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalGradesGraph();
  }

  @NonNull
  public static NavDirections actionGlobalProfileGraph() {
    return RatingCommonNestedGraphDirections.actionGlobalProfileGraph();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      @NonNull FullScreenBannerInfo FullScreenBannerInfo) {
    // The banner info is handed to the nested graph's method without a null check here.
    return RatingCommonNestedGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    // The flag is passed on as given; both values reach the callee unchanged.
    return RatingCommonNestedGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalSubjectDetails actionGlobalSubjectDetails(
      long personId, long groupId, long subjectId, long periodId) {
    // All four ids share the long type, so the compiler cannot catch arguments placed in the wrong
    // order; they are forwarded in the order received.
    return RatingCommonNestedGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalLessonDetails actionGlobalLessonDetails(
      long personId, long groupId, long lessonId, @NonNull String subjectName) {
    // The ids are forwarded in order, followed by subjectName, with no validation.
    return RatingCommonNestedGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalRatingCommon actionGlobalRatingCommon() {
    // Builds the rating action through the nested graph, so the bottom sheet can open the common
    // rating destination.
    return RatingCommonNestedGraphDirections.actionGlobalRatingCommon();
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalMarkDetails actionGlobalMarkDetails(
      long personId, long groupId, long markId, @NonNull String transitionName) {
    // Forwards the mark ids and transitionName unchanged.
    return RatingCommonNestedGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalChatDetails actionGlobalChatDetails(
      @NonNull String chatJId) {
    return RatingCommonNestedGraphDirections.actionGlobalChatDetails(chatJId);
  }

  @NonNull
  public static MainNavigationGraphDirections.ActionGlobalPaymentScreen actionGlobalPaymentScreen(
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
  public static MainNavigationGraphDirections.ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      @NonNull RatingBySubjectRequest requestData) {
    // The request is forwarded exactly as received, through the nested graph.
    return RatingCommonNestedGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }
}
