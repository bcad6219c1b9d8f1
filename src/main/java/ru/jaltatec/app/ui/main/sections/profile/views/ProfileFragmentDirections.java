/*
 * Builds the navigation actions that lead out of the profile screen. Four of them carry no
 * arguments and wrap a fixed action id in ActionOnlyNavDirections. The language selection action
 * uses the nested class instead. That class keeps its single LanguagesWrapper argument in a map
 * and turns it into a Bundle only when getArguments is called. Its equality and hashing depend on
 * the stored wrapper and the action id, so two instances built from equal wrappers compare equal.
 */
package ru.jaltatec.app.ui.main.sections.profile.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.R;
import ru.jaltatec.app.ui.main.sections.profile.dialogs.SelectLanguageDialogFragment.LanguagesWrapper;

public class ProfileFragmentDirections {
  /**
   * Private so no instance exists; callers use only the static factories.
   */
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileFragmentToFaqFragment() {
    // A new object is returned on each call; it holds the action id and no arguments.
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_faqFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToCheckPushFragment2() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_checkPushFragment2);
  }

  @NonNull
  public static ActionProfileFragmentToSelectLanguageDialogFragment actionProfileFragmentToSelectLanguageDialogFragment(
      @NonNull LanguagesWrapper languagesWrapper) {
    // Goes through the private constructor, so a null wrapper fails there with
    // IllegalArgumentException.
    return new ActionProfileFragmentToSelectLanguageDialogFragment(languagesWrapper);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToGroupTariffCodeListBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_groupTariffCodeListBottomSheet);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToEnterGroupCodeBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_enterGroupCodeBottomSheet);
  }

  /**
   * Carries the language selection action and its one argument under the key languagesWrapper. The
   * setter can replace that value after construction.
   */
  public static class ActionProfileFragmentToSelectLanguageDialogFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor and setter write the same key that
     * getArguments and the getter read.
     */
    private final HashMap arguments = new HashMap();

    private ActionProfileFragmentToSelectLanguageDialogFragment(
        @NonNull LanguagesWrapper languagesWrapper) {
      // The annotation does not stop null at runtime, so this explicit check throws before the map
      // is filled.
      if (languagesWrapper == null) {
        throw new IllegalArgumentException("Argument \"languagesWrapper\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("languagesWrapper", languagesWrapper);
    }

    @NonNull
    public ActionProfileFragmentToSelectLanguageDialogFragment setLanguagesWrapper(
        @NonNull LanguagesWrapper languagesWrapper) {
      if (languagesWrapper == null) {
        throw new IllegalArgumentException("Argument \"languagesWrapper\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous value under the same key; returning this allows chained calls.
      this.arguments.put("languagesWrapper", languagesWrapper);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction, because the constructor stores the key; the guard keeps an
      // absent key out of the Bundle.
      if (arguments.containsKey("languagesWrapper")) {
        LanguagesWrapper languagesWrapper = (LanguagesWrapper) arguments.get("languagesWrapper");
        // The branch is chosen by the declared class, not by the runtime object. If
        // LanguagesWrapper is Parcelable, or the value is null, putParcelable is used; otherwise
        // putSerializable is used when the type is Serializable.
        if (Parcelable.class.isAssignableFrom(LanguagesWrapper.class) || languagesWrapper == null) {
          __result.putParcelable("languagesWrapper", (Parcelable) Parcelable.class.cast(languagesWrapper));
        } else if (Serializable.class.isAssignableFrom(LanguagesWrapper.class)) {
          __result.putSerializable("languagesWrapper", (Serializable) Serializable.class.cast(languagesWrapper));
        } else {
          // Reached only when LanguagesWrapper is neither Parcelable nor Serializable. The failure
          // then surfaces when getArguments is called, not when the action is built.
          throw new UnsupportedOperationException(LanguagesWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LanguagesWrapper getLanguagesWrapper() {
      // Unchecked cast from the raw map. It returns null only if the key were missing, which the
      // constructor and setter prevent.
      return (LanguagesWrapper) arguments.get("languagesWrapper");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToSelectLanguageDialogFragment that = (ActionProfileFragmentToSelectLanguageDialogFragment) object;
      // Key presence is compared first, then the wrapper values, with null on both sides counting
      // as equal, and finally the action ids.
      if (arguments.containsKey("languagesWrapper") != that.arguments.containsKey("languagesWrapper")) {
        return false;
      }
      if (getLanguagesWrapper() != null ? !getLanguagesWrapper().equals(that.getLanguagesWrapper()) : that.getLanguagesWrapper() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combined with multiplier 31. With a wrapper hash of 5 the result is 31 * (31 + 5) +
      // actionId, which is 1116 + actionId; a null wrapper contributes 0.
      result = 31 * result + (getLanguagesWrapper() != null ? getLanguagesWrapper().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionProfileFragmentToSelectLanguageDialogFragment(actionId=<id>){languagesWrapper=<wrapper>},
      // using the wrapper's own toString.
      return "ActionProfileFragmentToSelectLanguageDialogFragment(actionId=" + getActionId() + "){"
          + "languagesWrapper=" + getLanguagesWrapper()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same constant for every instance, so equals in effect compares only the wrapper.
      return R.id.action_profileFragment_to_selectLanguageDialogFragment;
    }
  }
}
