/*
 * Holds the mark details screen's arguments in one untyped map under personId, groupId, markId and
 * transitionName. It converts them to and from a Bundle and a SavedStateHandle. Instances come
 * only from fromBundle, fromSavedStateHandle or Builder.build. The first two throw
 * IllegalArgumentException on a missing key or a null value, and the Builder takes all four values
 * or copies a complete instance. So every instance holds all four keys, which the getters rely on
 * when they cast and unbox. toBundle and toSavedStateHandle write the same keys, so either round
 * trip gives an equal instance.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the mark details screen (route actionGlobalMarkDetails): the person, the group, the
 * mark, and the shared element name the screen was opened with. All four are required.
 */
@SuppressWarnings("unchecked")
public class MarkDetailsFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private MarkDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MarkDetailsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MarkDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MarkDetailsFragmentArgs __result = new MarkDetailsFragmentArgs();
    bundle.setClassLoader(MarkDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("personId")) {
      long personId;
      // getLong returns a primitive, so an id of zero is accepted like any other; only a missing
      // key fails.
      personId = bundle.getLong("personId");
      __result.arguments.put("personId", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("groupId")) {
      long groupId;
      groupId = bundle.getLong("groupId");
      __result.arguments.put("groupId", groupId);
    } else {
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("markId")) {
      long markId;
      markId = bundle.getLong("markId");
      __result.arguments.put("markId", markId);
    } else {
      throw new IllegalArgumentException("Required argument \"markId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("transitionName")) {
      String transitionName;
      // A key that is present with a null String is rejected just like a missing key, only with a
      // different message.
      transitionName = bundle.getString("transitionName");
      if (transitionName == null) {
        throw new IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transitionName", transitionName);
    } else {
      throw new IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MarkDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MarkDetailsFragmentArgs __result = new MarkDetailsFragmentArgs();
    if (savedStateHandle.contains("personId")) {
      Long personId;
      // SavedStateHandle stores boxed objects, so unlike the bundle path a key can be present with
      // null. That case is rejected for each of the three ids.
      personId = savedStateHandle.get("personId");
      if (personId == null) {
        throw new IllegalArgumentException("Argument \"personId\" of type long does not support null values");
      }
      __result.arguments.put("personId", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("groupId")) {
      Long groupId;
      groupId = savedStateHandle.get("groupId");
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" of type long does not support null values");
      }
      __result.arguments.put("groupId", groupId);
    } else {
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("markId")) {
      Long markId;
      markId = savedStateHandle.get("markId");
      if (markId == null) {
        throw new IllegalArgumentException("Argument \"markId\" of type long does not support null values");
      }
      __result.arguments.put("markId", markId);
    } else {
      throw new IllegalArgumentException("Required argument \"markId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("transitionName")) {
      String transitionName;
      transitionName = savedStateHandle.get("transitionName");
      if (transitionName == null) {
        throw new IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transitionName", transitionName);
    } else {
      throw new IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getPersonId() {
    // Unboxing a missing key would throw NullPointerException, but every construction path stores
    // all four keys.
    return (long) arguments.get("personId");
  }

  @SuppressWarnings("unchecked")
  public long getGroupId() {
    return (long) arguments.get("groupId");
  }

  @SuppressWarnings("unchecked")
  public long getMarkId() {
    return (long) arguments.get("markId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTransitionName() {
    return (String) arguments.get("transitionName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // This is the inverse of fromBundle: the ids go in as longs and transitionName as a String.
    Bundle __result = new Bundle();
    if (arguments.containsKey("personId")) {
      long personId = (long) arguments.get("personId");
      __result.putLong("personId", personId);
    }
    if (arguments.containsKey("groupId")) {
      long groupId = (long) arguments.get("groupId");
      __result.putLong("groupId", groupId);
    }
    if (arguments.containsKey("markId")) {
      long markId = (long) arguments.get("markId");
      __result.putLong("markId", markId);
    }
    if (arguments.containsKey("transitionName")) {
      String transitionName = (String) arguments.get("transitionName");
      __result.putString("transitionName", transitionName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle with the four values; this is the inverse of fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("personId")) {
      long personId = (long) arguments.get("personId");
      __result.set("personId", personId);
    }
    if (arguments.containsKey("groupId")) {
      long groupId = (long) arguments.get("groupId");
      __result.set("groupId", groupId);
    }
    if (arguments.containsKey("markId")) {
      long markId = (long) arguments.get("markId");
      __result.set("markId", markId);
    }
    if (arguments.containsKey("transitionName")) {
      String transitionName = (String) arguments.get("transitionName");
      __result.set("transitionName", transitionName);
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
    MarkDetailsFragmentArgs that = (MarkDetailsFragmentArgs) object;
    // Presence is compared before each value because the getters unbox and would throw on a
    // missing key. With all keys present, as every instance has them, these checks pass and only
    // the values decide.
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
    if (getTransitionName() != null ? !getTransitionName().equals(that.getTransitionName()) : that.getTransitionName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A long is folded to an int by XORing its high half into its low half. For personId 5 the
    // term is 5. For 4294967299, which is 2^32+3, the shift gives 1, the XOR gives 4294967298, and
    // the cast keeps the low 32 bits, giving 2.
    result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
    result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
    result = 31 * result + (int)(getMarkId() ^ (getMarkId() >>> 32));
    result = 31 * result + (getTransitionName() != null ? getTransitionName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarkDetailsFragmentArgs{"
        + "personId=" + getPersonId()
        + ", groupId=" + getGroupId()
        + ", markId=" + getMarkId()
        + ", transitionName=" + getTransitionName()
        + "}";
  }

  /**
   * Builds the arguments by hand, for example in tests.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so the Builder cannot change the instance it came from.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull MarkDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long personId, long groupId, long markId, @NonNull String transitionName) {
      this.arguments.put("personId", personId);
      this.arguments.put("groupId", groupId);
      this.arguments.put("markId", markId);
      if (transitionName == null) {
        throw new IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transitionName", transitionName);
    }

    @NonNull
    public MarkDetailsFragmentArgs build() {
      MarkDetailsFragmentArgs result = new MarkDetailsFragmentArgs(arguments);
      return result;
    }
  }
}
