/*
 * Reads and writes the chat details screen's navigation argument. fromBundle and
 * fromSavedStateHandle build an instance only when chatJId is present and non-null, and throw
 * IllegalArgumentException otherwise. toBundle writes the value back under the same key. equals
 * and hashCode compare only that value, so two instances for the same jid are equal.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the one required "chatJId" argument (capital J, as the global and self actions put it):
 * the jid of the conversation to open.
 */
public class ChatDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only fromBundle and fromSavedStateHandle fill it, each with a
   * non-null chatJId, so getChatJId on a built instance does not return null.
   */
  private final HashMap arguments = new HashMap();

  private ChatDetailsFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatDetailsFragmentArgs __result = new ChatDetailsFragmentArgs();
    // The class loader is set before reading, so values of the app's own classes can be
    // unparcelled from the bundle.
    bundle.setClassLoader(ChatDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chatJId")) {
      String chatJId = bundle.getString("chatJId");
      if (chatJId == null) {
        throw new IllegalArgumentException("Argument \"chatJId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chatJId", chatJId);
    } else {
      throw new IllegalArgumentException("Required argument \"chatJId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChatDetailsFragmentArgs __result = new ChatDetailsFragmentArgs();
    if (savedStateHandle.contains("chatJId")) {
      String chatJId = savedStateHandle.get("chatJId");
      if (chatJId == null) {
        throw new IllegalArgumentException("Argument \"chatJId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chatJId", chatJId);
    } else {
      throw new IllegalArgumentException("Required argument \"chatJId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getChatJId() {
    return (String) arguments.get("chatJId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Built instances always hold the key, so the result reads back through fromBundle.
    if (arguments.containsKey("chatJId")) {
      __result.putString("chatJId", (String) arguments.get("chatJId"));
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChatDetailsFragmentArgs that = (ChatDetailsFragmentArgs) object;
    if (arguments.containsKey("chatJId") != that.arguments.containsKey("chatJId")) {
      return false;
    }
    return getChatJId() != null ? getChatJId().equals(that.getChatJId()) : that.getChatJId() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: for chatJId "a", result is 31 * 1 + 97 = 128.
    result = 31 * result + (getChatJId() != null ? getChatJId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatDetailsFragmentArgs{"
        + "chatJId=" + getChatJId()
        + "}";
  }
}
