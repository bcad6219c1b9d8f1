/*
 * Holds the two report plots passed to the report bottom sheet and converts them between a Bundle
 * or a SavedStateHandle and a private map. The constructor is private, so instances come only from
 * fromBundle or fromSavedStateHandle. Both factories demand both keys, though either value may be
 * null. toBundle and toSavedStateHandle write back each key in the map, so a round trip keeps a
 * null plot as a present key. equals, hashCode and toString all read through the getters.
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

import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse;

/**
 * Arguments are held in a raw map keyed by "reportsPlot", "groupReportsPlot". Every reader casts the value back, so the key
 * strings must match in all methods.
 */
@SuppressWarnings("unchecked")
public class ReportBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Holds both keys after either factory. A value may be null, and equals checks key presence
   * separately from the value.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Private, so the map is filled only by the two factories.
   */
  private ReportBottomSheetDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ReportBottomSheetDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReportBottomSheetDialogFragmentArgs __result = new ReportBottomSheetDialogFragmentArgs();
    // Set before reading, so the bundle can recreate the app's ReportDetailsResponse class when it
    // unparcels the values.
    bundle.setClassLoader(ReportBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("reportsPlot")) {
      ReportDetailsResponse reportsPlot;
      // The check depends only on the class, so it has the same outcome on every call. A class
      // that is neither Parcelable nor Serializable fails here with UnsupportedOperationException
      // rather than at the cast.
      if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
        // A key present with a null value yields null, and that null is kept.
        reportsPlot = (ReportDetailsResponse) bundle.get("reportsPlot");
      } else {
        throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("reportsPlot", reportsPlot);
    } else {
      // There is no default, so a missing key fails the whole read.
      throw new IllegalArgumentException("Required argument \"reportsPlot\" is missing and does not have an android:defaultValue");
    }
    // Same rules as reportsPlot: the key is required, and a null value is allowed.
    if (bundle.containsKey("groupReportsPlot")) {
      ReportDetailsResponse groupReportsPlot;
      if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
        groupReportsPlot = (ReportDetailsResponse) bundle.get("groupReportsPlot");
      } else {
        throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("groupReportsPlot", groupReportsPlot);
    } else {
      throw new IllegalArgumentException("Required argument \"groupReportsPlot\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ReportBottomSheetDialogFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ReportBottomSheetDialogFragmentArgs __result = new ReportBottomSheetDialogFragmentArgs();
    // No class loader or type check is needed here; the value comes back as it was stored.
    if (savedStateHandle.contains("reportsPlot")) {
      ReportDetailsResponse reportsPlot;
      // The assignment casts the stored value, so a value of another type fails with
      // ClassCastException.
      reportsPlot = savedStateHandle.get("reportsPlot");
      __result.arguments.put("reportsPlot", reportsPlot);
    } else {
      throw new IllegalArgumentException("Required argument \"reportsPlot\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("groupReportsPlot")) {
      ReportDetailsResponse groupReportsPlot;
      groupReportsPlot = savedStateHandle.get("groupReportsPlot");
      __result.arguments.put("groupReportsPlot", groupReportsPlot);
    } else {
      throw new IllegalArgumentException("Required argument \"groupReportsPlot\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ReportDetailsResponse getReportsPlot() {
    // Returns null both for a stored null and for an absent key.
    return (ReportDetailsResponse) arguments.get("reportsPlot");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ReportDetailsResponse getGroupReportsPlot() {
    return (ReportDetailsResponse) arguments.get("groupReportsPlot");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written; after either factory, both keys are present.
    if (arguments.containsKey("reportsPlot")) {
      ReportDetailsResponse reportsPlot = (ReportDetailsResponse) arguments.get("reportsPlot");
      // A null plot takes the Parcelable branch even for a class that is only Serializable.
      // Parcelable.class.cast(null) is null, so putParcelable stores null under the key, and a
      // later fromBundle still finds the key.
      if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || reportsPlot == null) {
        __result.putParcelable("reportsPlot", Parcelable.class.cast(reportsPlot));
      } else if (Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
        __result.putSerializable("reportsPlot", Serializable.class.cast(reportsPlot));
      } else {
        throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("groupReportsPlot")) {
      ReportDetailsResponse groupReportsPlot = (ReportDetailsResponse) arguments.get("groupReportsPlot");
      if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || groupReportsPlot == null) {
        __result.putParcelable("groupReportsPlot", Parcelable.class.cast(groupReportsPlot));
      } else if (Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
        __result.putSerializable("groupReportsPlot", Serializable.class.cast(groupReportsPlot));
      } else {
        throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("reportsPlot")) {
      ReportDetailsResponse reportsPlot = (ReportDetailsResponse) arguments.get("reportsPlot");
      // Same choice as in toBundle. Both branches store the same object; only the cast differs.
      if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || reportsPlot == null) {
        __result.set("reportsPlot", Parcelable.class.cast(reportsPlot));
      } else if (Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
        __result.set("reportsPlot", Serializable.class.cast(reportsPlot));
      } else {
        throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("groupReportsPlot")) {
      ReportDetailsResponse groupReportsPlot = (ReportDetailsResponse) arguments.get("groupReportsPlot");
      if (Parcelable.class.isAssignableFrom(ReportDetailsResponse.class) || groupReportsPlot == null) {
        __result.set("groupReportsPlot", Parcelable.class.cast(groupReportsPlot));
      } else if (Serializable.class.isAssignableFrom(ReportDetailsResponse.class)) {
        __result.set("groupReportsPlot", Serializable.class.cast(groupReportsPlot));
      } else {
        throw new UnsupportedOperationException(ReportDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ReportBottomSheetDialogFragmentArgs that = (ReportBottomSheetDialogFragmentArgs) object;
    // Presence and value are compared key by key, with values compared through
    // ReportDetailsResponse.equals. Two args with both plots null are equal.
    if (arguments.containsKey("reportsPlot") != that.arguments.containsKey("reportsPlot")) {
      return false;
    }
    if (getReportsPlot() != null ? !getReportsPlot().equals(that.getReportsPlot()) : that.getReportsPlot() != null) {
      return false;
    }
    if (arguments.containsKey("groupReportsPlot") != that.arguments.containsKey("groupReportsPlot")) {
      return false;
    }
    if (getGroupReportsPlot() != null ? !getGroupReportsPlot().equals(that.getGroupReportsPlot()) : that.getGroupReportsPlot() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null plot counts as 0, so with both plots null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getReportsPlot() != null ? getReportsPlot().hashCode() : 0);
    result = 31 * result + (getGroupReportsPlot() != null ? getGroupReportsPlot().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each plot prints through its own toString, or as null.
    return "ReportBottomSheetDialogFragmentArgs{"
        + "reportsPlot=" + getReportsPlot()
        + ", groupReportsPlot=" + getGroupReportsPlot()
        + "}";
  }
}
