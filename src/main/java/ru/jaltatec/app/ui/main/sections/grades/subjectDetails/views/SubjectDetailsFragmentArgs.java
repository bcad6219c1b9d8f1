/*
 * Holds the person, group, subject and period ids passed to the subject details screen, and
 * converts them between a Bundle or a SavedStateHandle and a private map. Only the two factories
 * build an instance. Each factory demands all four keys and stores a non-null boxed Long for each,
 * which the long getters unbox. toBundle and toSavedStateHandle write every present key back as a
 * long, so reading the result with the matching factory gives equal args.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments are held in a raw map keyed by "personId", "groupId", "subjectId", "periodId". Every reader casts the value back, so the key
 * strings must match in all methods.
 */
@SuppressWarnings("unchecked")
public class SubjectDetailsFragmentArgs implements NavArgs {
  /**
   * Values are Long objects, boxed from long when put; the getters unbox them.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private SubjectDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SubjectDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SubjectDetailsFragmentArgs __result = new SubjectDetailsFragmentArgs();
    bundle.setClassLoader(SubjectDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("personId")) {
      long personId;
      // Presence is checked above because getLong returns 0 both for a missing key and for a value
      // of another type.
      personId = bundle.getLong("personId");
      __result.arguments.put("personId", personId);
    } else {
      // Each id is required; the first missing one ends the read with this exception.
      throw new IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("groupId")) {
      long groupId;
      groupId = bundle.getLong("groupId");
      __result.arguments.put("groupId", groupId);
    } else {
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("subjectId")) {
      long subjectId;
      subjectId = bundle.getLong("subjectId");
      __result.arguments.put("subjectId", subjectId);
    } else {
      throw new IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("periodId")) {
      long periodId;
      periodId = bundle.getLong("periodId");
      __result.arguments.put("periodId", periodId);
    } else {
      throw new IllegalArgumentException("Required argument \"periodId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SubjectDetailsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SubjectDetailsFragmentArgs __result = new SubjectDetailsFragmentArgs();
    if (savedStateHandle.contains("personId")) {
      // Read boxed so that a stored null can be detected. The map must not hold null, since the
      // getters unbox.
      Long personId;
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
    if (savedStateHandle.contains("subjectId")) {
      Long subjectId;
      subjectId = savedStateHandle.get("subjectId");
      if (subjectId == null) {
        throw new IllegalArgumentException("Argument \"subjectId\" of type long does not support null values");
      }
      __result.arguments.put("subjectId", subjectId);
    } else {
      throw new IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("periodId")) {
      Long periodId;
      periodId = savedStateHandle.get("periodId");
      if (periodId == null) {
        throw new IllegalArgumentException("Argument \"periodId\" of type long does not support null values");
      }
      __result.arguments.put("periodId", periodId);
    } else {
      throw new IllegalArgumentException("Required argument \"periodId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getPersonId() {
    // Unboxes the stored Long. After either factory the key is present and non-null, so this never
    // meets null.
    return (long) arguments.get("personId");
  }

  @SuppressWarnings("unchecked")
  public long getGroupId() {
    return (long) arguments.get("groupId");
  }

  @SuppressWarnings("unchecked")
  public long getSubjectId() {
    return (long) arguments.get("subjectId");
  }

  @SuppressWarnings("unchecked")
  public long getPeriodId() {
    return (long) arguments.get("periodId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each present id is written with putLong, so fromBundle reads it back unchanged with getLong.
    if (arguments.containsKey("personId")) {
      long personId = (long) arguments.get("personId");
      __result.putLong("personId", personId);
    }
    if (arguments.containsKey("groupId")) {
      long groupId = (long) arguments.get("groupId");
      __result.putLong("groupId", groupId);
    }
    if (arguments.containsKey("subjectId")) {
      long subjectId = (long) arguments.get("subjectId");
      __result.putLong("subjectId", subjectId);
    }
    if (arguments.containsKey("periodId")) {
      long periodId = (long) arguments.get("periodId");
      __result.putLong("periodId", periodId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("personId")) {
      long personId = (long) arguments.get("personId");
      // set boxes the long again; fromSavedStateHandle reads it back as a Long.
      __result.set("personId", personId);
    }
    if (arguments.containsKey("groupId")) {
      long groupId = (long) arguments.get("groupId");
      __result.set("groupId", groupId);
    }
    if (arguments.containsKey("subjectId")) {
      long subjectId = (long) arguments.get("subjectId");
      __result.set("subjectId", subjectId);
    }
    if (arguments.containsKey("periodId")) {
      long periodId = (long) arguments.get("periodId");
      __result.set("periodId", periodId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SubjectDetailsFragmentArgs that = (SubjectDetailsFragmentArgs) object;
    // Checks the presence and then the value of each id in turn; ids are compared as primitives.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each long is folded to an int as v ^ (v >>> 32), so 4294967297 folds to 0. With all four ids
    // equal to 1, the result goes 32, 993, 30784, 954305.
    result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
    result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
    result = 31 * result + (int)(getSubjectId() ^ (getSubjectId() >>> 32));
    result = 31 * result + (int)(getPeriodId() ^ (getPeriodId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Prints the four ids through the getters.
    return "SubjectDetailsFragmentArgs{"
        + "personId=" + getPersonId()
        + ", groupId=" + getGroupId()
        + ", subjectId=" + getSubjectId()
        + ", periodId=" + getPeriodId()
        + "}";
  }
}
