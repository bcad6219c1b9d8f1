/*
 * Navigation Safe Args container that keeps the dialog's arguments in one untyped HashMap keyed by
 * argument name. Instances come from fromBundle or fromSavedStateHandle, which store every key and
 * fill in defaults for absent ones, or from Builder, which stores only what its setters were
 * given. toBundle and toSavedStateHandle write both keys back with the same defaults, while the
 * typed getters cast the map entries and equals, hashCode and toString read through those getters.
 */
package ru.jaltatec.app.ui.login.view.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the optional "text" (HTML, may be null) and "showStoreLink" (default false) arguments of
 * loginAccessDeniedDialogFragment in login_navigation_graph.
 */
public class LoginAccessDeniedDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private LoginAccessDeniedDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LoginAccessDeniedDialogFragmentArgs(HashMap argumentsMap) {
    // The map is copied, so later changes to a Builder do not alter args it has already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginAccessDeniedDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginAccessDeniedDialogFragmentArgs __result = new LoginAccessDeniedDialogFragmentArgs();
    // Setting the class loader before any read lets the bundle unparcel its values with this app's
    // classes.
    bundle.setClassLoader(LoginAccessDeniedDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("text")) {
      String text;
      text = bundle.getString("text");
      __result.arguments.put("text", text);
    } else {
      // A missing key is stored as an explicit null entry, so containsKey("text") is true for
      // every instance built here.
      __result.arguments.put("text", null);
    }
    if (bundle.containsKey("showStoreLink")) {
      boolean showStoreLink;
      showStoreLink = bundle.getBoolean("showStoreLink");
      __result.arguments.put("showStoreLink", showStoreLink);
    } else {
      __result.arguments.put("showStoreLink", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginAccessDeniedDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LoginAccessDeniedDialogFragmentArgs __result = new LoginAccessDeniedDialogFragmentArgs();
    if (savedStateHandle.contains("text")) {
      String text;
      text = savedStateHandle.get("text");
      __result.arguments.put("text", text);
    } else {
      __result.arguments.put("text", null);
    }
    if (savedStateHandle.contains("showStoreLink")) {
      Boolean showStoreLink;
      showStoreLink = savedStateHandle.get("showStoreLink");
      // A stored null passes contains(), so it is rejected here instead of failing later when
      // getShowStoreLink unboxes it.
      if (showStoreLink == null) {
        throw new IllegalArgumentException("Argument \"showStoreLink\" of type boolean does not support null values");
      }
      __result.arguments.put("showStoreLink", showStoreLink);
    } else {
      __result.arguments.put("showStoreLink", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getText() {
    return (String) arguments.get("text");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowStoreLink() {
    // The key must be present: both factory methods always store it, but a Builder on which
    // setShowStoreLink was never called leaves it out, and the cast then unboxes null and throws
    // NullPointerException.
    return (boolean) arguments.get("showStoreLink");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("text")) {
      String text = (String) arguments.get("text");
      __result.putString("text", text);
    } else {
      // Both output methods always write both keys, so an instance without a stored entry
      // round-trips through fromBundle as text null and showStoreLink false.
      __result.putString("text", null);
    }
    if (arguments.containsKey("showStoreLink")) {
      boolean showStoreLink = (boolean) arguments.get("showStoreLink");
      __result.putBoolean("showStoreLink", showStoreLink);
    } else {
      __result.putBoolean("showStoreLink", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("text")) {
      String text = (String) arguments.get("text");
      __result.set("text", text);
    } else {
      __result.set("text", null);
    }
    if (arguments.containsKey("showStoreLink")) {
      boolean showStoreLink = (boolean) arguments.get("showStoreLink");
      __result.set("showStoreLink", showStoreLink);
    } else {
      __result.set("showStoreLink", false);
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
    LoginAccessDeniedDialogFragmentArgs that = (LoginAccessDeniedDialogFragmentArgs) object;
    // Key presence counts as well as value. For example, Builder().build() has no "text" entry,
    // while fromBundle of an empty bundle stores "text" as null, so the two differ here even
    // though both getText calls return null.
    if (arguments.containsKey("text") != that.arguments.containsKey("text")) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (arguments.containsKey("showStoreLink") != that.arguments.containsKey("showStoreLink")) {
      return false;
    }
    if (getShowStoreLink() != that.getShowStoreLink()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // This folds the values with the usual 31 multiplier and ignores key presence. For example,
    // text null and showStoreLink true give 31 * 1 + 0 = 31, then 31 * 31 + 1 = 962.
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getShowStoreLink() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginAccessDeniedDialogFragmentArgs{"
        + "text=" + getText()
        + ", showStoreLink=" + getShowStoreLink()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull LoginAccessDeniedDialogFragmentArgs original) {
      // The original's entries are copied, so setters on this builder never change the original
      // args.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public LoginAccessDeniedDialogFragmentArgs build() {
      LoginAccessDeniedDialogFragmentArgs result = new LoginAccessDeniedDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setText(@Nullable String text) {
      this.arguments.put("text", text);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowStoreLink(boolean showStoreLink) {
      this.arguments.put("showStoreLink", showStoreLink);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getText() {
      return (String) arguments.get("text");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getShowStoreLink() {
      return (boolean) arguments.get("showStoreLink");
    }
  }
}
