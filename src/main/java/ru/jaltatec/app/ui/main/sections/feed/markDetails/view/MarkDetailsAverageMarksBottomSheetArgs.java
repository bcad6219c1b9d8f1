/*
 * Reads and writes the sheet's three arguments in one untyped map. The only way to obtain an
 * instance is fromBundle, which throws on a missing key, a null object or a type that is neither
 * Parcelable nor Serializable, so every instance holds all three keys. The getters cast and unbox
 * on that basis. toBundle writes the same keys back, so passing its result to fromBundle gives an
 * equal instance. equals, hashCode and toString work by value through the getters.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse;
import ru.jaltatec.app.core.networking.responses.Period;

/**
 * Arguments of the average marks sheet: the mark details ("markDetails"), whether the rating is
 * shown ("ratingEnabled") and the period ("period"). All three are required.
 */
@SuppressWarnings("unchecked")
public class MarkDetailsAverageMarksBottomSheetArgs implements NavArgs {
  /**
   * Values are stored boxed and keyed by argument name. The map is never exposed, and only
   * fromBundle writes to it.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private MarkDetailsAverageMarksBottomSheetArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MarkDetailsAverageMarksBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
    MarkDetailsAverageMarksBottomSheetArgs __result = new MarkDetailsAverageMarksBottomSheetArgs();
    // The bundle may hold app Parcelables, so it must unmarshal them with this class's loader; the
    // default loader may not find app classes.
    bundle.setClassLoader(MarkDetailsAverageMarksBottomSheetArgs.class.getClassLoader());
    if (bundle.containsKey("markDetails")) {
      // This is a runtime type check. The object is read only if MarkDetailsResponse is Parcelable
      // or Serializable; otherwise reading fails with UnsupportedOperationException rather than a
      // bad cast.
      if (Parcelable.class.isAssignableFrom(MarkDetailsResponse.class) || Serializable.class.isAssignableFrom(MarkDetailsResponse.class)) {
        MarkDetailsResponse markDetails = (MarkDetailsResponse) bundle.get("markDetails");
        if (markDetails == null) {
          throw new IllegalArgumentException("Argument \"markDetails\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("markDetails", markDetails);
      } else {
        throw new UnsupportedOperationException(MarkDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"markDetails\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ratingEnabled")) {
      boolean ratingEnabled;
      // getBoolean returns a primitive, so unlike the object arguments there is no null check;
      // only the key's presence matters.
      ratingEnabled = bundle.getBoolean("ratingEnabled");
      __result.arguments.put("ratingEnabled", ratingEnabled);
    } else {
      throw new IllegalArgumentException("Required argument \"ratingEnabled\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("period")) {
      if (Parcelable.class.isAssignableFrom(Period.class) || Serializable.class.isAssignableFrom(Period.class)) {
        Period period = (Period) bundle.get("period");
        if (period == null) {
          throw new IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("period", period);
      } else {
        throw new UnsupportedOperationException(Period.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"period\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MarkDetailsResponse getMarkDetails() {
    return (MarkDetailsResponse) arguments.get("markDetails");
  }

  @SuppressWarnings("unchecked")
  public boolean getRatingEnabled() {
    // Unboxing would throw NullPointerException on a missing key, which fromBundle rules out.
    return (boolean) arguments.get("ratingEnabled");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Period getPeriod() {
    return (Period) arguments.get("period");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("markDetails")) {
      MarkDetailsResponse markDetails = (MarkDetailsResponse) arguments.get("markDetails");
      // Parcelable types, and also a null value, go through putParcelable. putSerializable is used
      // only for a non-null value of a non-Parcelable type.
      if (Parcelable.class.isAssignableFrom(MarkDetailsResponse.class) || markDetails == null) {
        __result.putParcelable("markDetails", Parcelable.class.cast(markDetails));
      } else if (Serializable.class.isAssignableFrom(MarkDetailsResponse.class)) {
        __result.putSerializable("markDetails", Serializable.class.cast(markDetails));
      } else {
        throw new UnsupportedOperationException(MarkDetailsResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("ratingEnabled")) {
      boolean ratingEnabled = (boolean) arguments.get("ratingEnabled");
      __result.putBoolean("ratingEnabled", ratingEnabled);
    }
    if (arguments.containsKey("period")) {
      Period period = (Period) arguments.get("period");
      if (Parcelable.class.isAssignableFrom(Period.class) || period == null) {
        __result.putParcelable("period", Parcelable.class.cast(period));
      } else if (Serializable.class.isAssignableFrom(Period.class)) {
        __result.putSerializable("period", Serializable.class.cast(period));
      } else {
        throw new UnsupportedOperationException(Period.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    MarkDetailsAverageMarksBottomSheetArgs that = (MarkDetailsAverageMarksBottomSheetArgs) object;
    // markDetails and period are compared with their own equals, so two sheets opened with equal
    // but distinct objects compare equal.
    if (getMarkDetails() != null ? !getMarkDetails().equals(that.getMarkDetails()) : that.getMarkDetails() != null) {
      return false;
    }
    if (getRatingEnabled() != that.getRatingEnabled()) {
      return false;
    }
    if (getPeriod() != null ? !getPeriod().equals(that.getPeriod()) : that.getPeriod() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getMarkDetails() != null ? getMarkDetails().hashCode() : 0);
    // Each field is folded in with multiplier 31. With markDetails hashing to 5, ratingEnabled
    // true and period hashing to 7: 31*1+5=36, then 36*31+1=1117, then 1117*31+7=34634.
    result = 31 * result + (getRatingEnabled() ? 1 : 0);
    result = 31 * result + (getPeriod() != null ? getPeriod().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarkDetailsAverageMarksBottomSheetArgs{"
        + "markDetails=" + getMarkDetails()
        + ", ratingEnabled=" + getRatingEnabled()
        + ", period=" + getPeriod()
        + "}";
  }
}
