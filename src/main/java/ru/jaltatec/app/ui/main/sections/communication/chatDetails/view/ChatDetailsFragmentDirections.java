/*
 * Builds the navigation actions available from the chat details screen, as NavDirections that the
 * navigation library turns into an action id and a Bundle. Two actions start here: one to the chat
 * members screen, carrying chatJid and myJid, and one back to chat details itself, carrying
 * chatJId. Each keeps its arguments in a map keyed by argument name, checks for null on every
 * write, and copies the map into a new Bundle when getArguments is called. All the remaining
 * methods forward unchanged to ChatDetailsNestedGraphDirections, which defines the global actions.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.jaltatec.app.ChatDetailsNestedGraphDirections;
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
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo;
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;

public class ChatDetailsFragmentDirections {
  private ChatDetailsFragmentDirections() {
  }

  /**
   * Both strings are required; a null in either one makes the constructor throw
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionChatToMembers actionChatToMembers(@NonNull String chatJid,
      @NonNull String myJid) {
    return new ActionChatToMembers(chatJid, myJid);
  }

  /**
   * Builds an action that opens chat details again from chat details, so the target chat is given
   * only by chatJId.
   */
  @NonNull
  public static ActionChatDetailsFragmentSelf actionChatDetailsFragmentSelf(
      @NonNull String chatJId) {
    return new ActionChatDetailsFragmentSelf(chatJId);
  }

  /**
   * This and the following global methods only delegate to ChatDetailsNestedGraphDirections and
   * add no checks of their own.
   */
  @NonNull
  public static NavDirections actionGlobalFeedGraph() {
    return ChatDetailsNestedGraphDirections.actionGlobalFeedGraph();
  }

  @NonNull
  public static NavDirections actionGlobalCommunicationGraph() {
    return ChatDetailsNestedGraphDirections.actionGlobalCommunicationGraph();
  }

  @NonNull
  public static ActionGlobalDaybookGraph actionGlobalDaybookGraph() {
    return ChatDetailsNestedGraphDirections.actionGlobalDaybookGraph();
  }

  @NonNull
  public static ActionGlobalGradesGraph actionGlobalGradesGraph() {
    return ChatDetailsNestedGraphDirections.actionGlobalGradesGraph();
  }

  @NonNull
  public static NavDirections actionGlobalProfileGraph() {
    return ChatDetailsNestedGraphDirections.actionGlobalProfileGraph();
  }

  @NonNull
  public static ActionGlobalFullScreenBanner actionGlobalFullScreenBanner(
      @NonNull FullScreenBannerInfo FullScreenBannerInfo) {
    return ChatDetailsNestedGraphDirections.actionGlobalFullScreenBanner(FullScreenBannerInfo);
  }

  @NonNull
  public static ActionGlobalKidTrackerGraph actionGlobalKidTrackerGraph(
      boolean showTrackerProblemsDialog) {
    return ChatDetailsNestedGraphDirections.actionGlobalKidTrackerGraph(showTrackerProblemsDialog);
  }

  @NonNull
  public static ActionGlobalSubjectDetails actionGlobalSubjectDetails(long personId, long groupId,
      long subjectId, long periodId) {
    return ChatDetailsNestedGraphDirections.actionGlobalSubjectDetails(personId, groupId, subjectId, periodId);
  }

  @NonNull
  public static ActionGlobalLessonDetails actionGlobalLessonDetails(long personId, long groupId,
      long lessonId, @NonNull String subjectName) {
    return ChatDetailsNestedGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName);
  }

  @NonNull
  public static ActionGlobalRatingCommon actionGlobalRatingCommon() {
    return ChatDetailsNestedGraphDirections.actionGlobalRatingCommon();
  }

  @NonNull
  public static ActionGlobalMarkDetails actionGlobalMarkDetails(long personId, long groupId,
      long markId, @NonNull String transitionName) {
    return ChatDetailsNestedGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName);
  }

  @NonNull
  public static ActionGlobalChatDetails actionGlobalChatDetails(@NonNull String chatJId) {
    return ChatDetailsNestedGraphDirections.actionGlobalChatDetails(chatJId);
  }

  @NonNull
  public static ActionGlobalPaymentScreen actionGlobalPaymentScreen(
      @NonNull String callingScreenName) {
    return ChatDetailsNestedGraphDirections.actionGlobalPaymentScreen(callingScreenName);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsScreen() {
    return ChatDetailsNestedGraphDirections.actionGlobalSettingsScreen();
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableScreen() {
    return ChatDetailsNestedGraphDirections.actionGlobalServiceUnavailableScreen();
  }

  @NonNull
  public static ActionGlobalRatingBySubjectScreen actionGlobalRatingBySubjectScreen(
      @NonNull RatingBySubjectRequest requestData) {
    return ChatDetailsNestedGraphDirections.actionGlobalRatingBySubjectScreen(requestData);
  }

  /**
   * Holds two string arguments under the keys "chatJid" and "myJid"; getArguments reuses these
   * keys as Bundle keys, so they must match the names the members screen reads.
   */
  public static class ActionChatToMembers implements NavDirections {
    /**
     * Raw map from argument name to value, shared by the getters, getArguments, equals and
     * hashCode.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The check on chatJid runs and the value is stored before myJid is checked; if myJid is null,
     * the exception is thrown from the constructor, so the half-filled object is never returned.
     */
    private ActionChatToMembers(@NonNull String chatJid, @NonNull String myJid) {
      if (chatJid == null) {
        throw new IllegalArgumentException("Argument \"chatJid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatJid", chatJid);
      if (myJid == null) {
        throw new IllegalArgumentException("Argument \"myJid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("myJid", myJid);
    }

    @NonNull
    public ActionChatToMembers setChatJid(@NonNull String chatJid) {
      if (chatJid == null) {
        throw new IllegalArgumentException("Argument \"chatJid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatJid", chatJid);
      return this;
    }

    @NonNull
    public ActionChatToMembers setMyJid(@NonNull String myJid) {
      if (myJid == null) {
        throw new IllegalArgumentException("Argument \"myJid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("myJid", myJid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Strings go straight into the Bundle with putString, with no Parcelable or Serializable
      // test, and a new Bundle is made on each call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("chatJid")) {
        String chatJid = (String) arguments.get("chatJid");
        __result.putString("chatJid", chatJid);
      }
      if (arguments.containsKey("myJid")) {
        String myJid = (String) arguments.get("myJid");
        __result.putString("myJid", myJid);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getChatJid() {
      // Key case matters: this action uses "chatJid", while ActionChatDetailsFragmentSelf uses
      // "chatJId", and these are separate Bundle keys.
      return (String) arguments.get("chatJid");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMyJid() {
      return (String) arguments.get("myJid");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatToMembers that = (ActionChatToMembers) object;
      if (arguments.containsKey("chatJid") != that.arguments.containsKey("chatJid")) {
        return false;
      }
      if (getChatJid() != null ? !getChatJid().equals(that.getChatJid()) : that.getChatJid() != null) {
        return false;
      }
      if (arguments.containsKey("myJid") != that.arguments.containsKey("myJid")) {
        return false;
      }
      if (getMyJid() != null ? !getMyJid().equals(that.getMyJid()) : that.getMyJid() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds both hashes and the action id with the factor 31; with hashes h1 and h2 and action
      // id A, the result is 31 * (31 * (31 + h1) + h2) + A = 29791 + 961 * h1 + 31 * h2 + A,
      // wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getChatJid() != null ? getChatJid().hashCode() : 0);
      result = 31 * result + (getMyJid() != null ? getMyJid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      // Lists the action id and both arguments in the order they are stored.
      return "ActionChatToMembers(actionId=" + getActionId() + "){"
          + "chatJid=" + getChatJid()
          + ", myJid=" + getMyJid()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_chat_to_members;
    }
  }

  /**
   * Holds one string argument under the key "chatJId" and targets chat details again, so this
   * screen can open another chat on top of itself.
   */
  public static class ActionChatDetailsFragmentSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The null check happens before the value is stored, so a built instance always holds a
     * non-null chatJId.
     */
    private ActionChatDetailsFragmentSelf(@NonNull String chatJId) {
      if (chatJId == null) {
        throw new IllegalArgumentException("Argument \"chatJId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatJId", chatJId);
    }

    @NonNull
    public ActionChatDetailsFragmentSelf setChatJId(@NonNull String chatJId) {
      if (chatJId == null) {
        throw new IllegalArgumentException("Argument \"chatJId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatJId", chatJId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies chatJId into a new Bundle under the same key; no other keys are written.
      Bundle __result = new Bundle();
      if (arguments.containsKey("chatJId")) {
        String chatJId = (String) arguments.get("chatJId");
        __result.putString("chatJId", chatJId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getChatJId() {
      return (String) arguments.get("chatJId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatDetailsFragmentSelf that = (ActionChatDetailsFragmentSelf) object;
      if (arguments.containsKey("chatJId") != that.arguments.containsKey("chatJId")) {
        return false;
      }
      if (getChatJId() != null ? !getChatJId().equals(that.getChatJId()) : that.getChatJId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For a chatJId hash h and action id A, the result is 31 * (31 + h) + A = 961 + 31 * h + A,
      // wrapping on overflow.
      int result = 1;
      result = 31 * result + (getChatJId() != null ? getChatJId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "ActionChatDetailsFragmentSelf(actionId=" + getActionId() + "){"
          + "chatJId=" + getChatJId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_chatDetailsFragment_self;
    }
  }
}
