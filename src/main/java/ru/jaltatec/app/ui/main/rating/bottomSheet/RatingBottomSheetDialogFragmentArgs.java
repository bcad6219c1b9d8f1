/*
 * Carries the rating bottom sheet's one required argument, placesWrapper, between a navigation
 * Bundle or SavedStateHandle and typed access. fromBundle and fromSavedStateHandle read the value
 * and throw if it is missing or null, while toBundle and toSavedStateHandle write it back, as
 * Parcelable when the class allows it and as Serializable otherwise. Builder makes new arguments
 * or copies existing ones, and build hands its map to the private constructor. equals, hashCode
 * and toString depend on placesWrapper alone.
 */
package ru.jaltatec.app.ui.main.rating.bottomSheet;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;


/**
 * Arguments are held in a raw map keyed by "placesWrapper". Every reader casts the value back, so
 * the key string must match in all methods.
 */
@SuppressWarnings("unchecked")
public class RatingBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, under "placesWrapper"; equals checks whether that key is present as
   * well as what its value is.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle and fromSavedStateHandle use this, filling the map once they have checked the
   * value.
   */
  private RatingBottomSheetDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RatingBottomSheetDialogFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll puts the entries into this instance's own map, so a later setPlacesWrapper on the
    // builder does not reach an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RatingBottomSheetDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RatingBottomSheetDialogFragmentArgs __result = new RatingBottomSheetDialogFragmentArgs();
    // Sets the bundle's class loader so the app's PlacesWrapper can be read back out of
    // the bundle.
    bundle.setClassLoader(RatingBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("placesWrapper")) {
      // The test looks at the class, not the value, so if PlacesWrapper were neither Parcelable
      // nor Serializable every read would fail, even with the key present.
      if (Parcelable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class) || Serializable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class)) {
        // Bundle.get returns the stored object whether it was put as Parcelable or Serializable,
        // so one cast covers both ways of storing it.
        RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper = (RatingBottomSheetDialogFragment.PlacesWrapper) bundle.get("placesWrapper");
        // A key that is present but holds null is rejected, just as a missing key is, though with
        // its own message.
        if (placesWrapper == null) {
          throw new IllegalArgumentException("Argument \"placesWrapper\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("placesWrapper", placesWrapper);
      } else {
        throw new UnsupportedOperationException(RatingBottomSheetDialogFragment.PlacesWrapper.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"placesWrapper\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RatingBottomSheetDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RatingBottomSheetDialogFragmentArgs __result = new RatingBottomSheetDialogFragmentArgs();
    // Unlike fromBundle there is no class check and no class loader step; a value of the wrong
    // type fails with ClassCastException on this assignment.
    if (savedStateHandle.contains("placesWrapper")) {
      RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper = savedStateHandle.get("placesWrapper");
      if (placesWrapper == null) {
        throw new IllegalArgumentException("Argument \"placesWrapper\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("placesWrapper", placesWrapper);
    } else {
      throw new IllegalArgumentException("Required argument \"placesWrapper\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RatingBottomSheetDialogFragment.PlacesWrapper getPlacesWrapper() {
    // Casts the map's value back; it is null only when the key was never set.
    return (RatingBottomSheetDialogFragment.PlacesWrapper) arguments.get("placesWrapper");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Without the key the bundle is simply left empty rather than raising an error.
    if (arguments.containsKey("placesWrapper")) {
      RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper = (RatingBottomSheetDialogFragment.PlacesWrapper) arguments.get("placesWrapper");
      // A null value takes this branch, because Parcelable.class.cast(null) succeeds and the
      // bundle then holds a null entry under the key.
      if (Parcelable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class) || placesWrapper == null) {
        __result.putParcelable("placesWrapper", Parcelable.class.cast(placesWrapper));
      } else if (Serializable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class)) {
        __result.putSerializable("placesWrapper", Serializable.class.cast(placesWrapper));
      } else {
        throw new UnsupportedOperationException(RatingBottomSheetDialogFragment.PlacesWrapper.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("placesWrapper")) {
      RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper = (RatingBottomSheetDialogFragment.PlacesWrapper) arguments.get("placesWrapper");
      // Picks the storage type the same way toBundle does, so both ways out store the value alike.
      if (Parcelable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class) || placesWrapper == null) {
        __result.set("placesWrapper", Parcelable.class.cast(placesWrapper));
      } else if (Serializable.class.isAssignableFrom(RatingBottomSheetDialogFragment.PlacesWrapper.class)) {
        __result.set("placesWrapper", Serializable.class.cast(placesWrapper));
      } else {
        throw new UnsupportedOperationException(RatingBottomSheetDialogFragment.PlacesWrapper.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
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
    RatingBottomSheetDialogFragmentArgs that = (RatingBottomSheetDialogFragmentArgs) object;
    // An instance without the key and one holding null under it compare unequal, even though
    // getPlacesWrapper returns null for both.
    if (arguments.containsKey("placesWrapper") != that.arguments.containsKey("placesWrapper")) {
      return false;
    }
    // Two null wrappers count as equal; otherwise PlacesWrapper.equals decides.
    if (getPlacesWrapper() != null ? !getPlacesWrapper().equals(that.getPlacesWrapper()) : that.getPlacesWrapper() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: places hashing to 5 give 31 * 1 + 5 = 36. Without places the result is 31.
    result = 31 * result + (getPlacesWrapper() != null ? getPlacesWrapper().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // With no value this prints "RatingBottomSheetDialogFragmentArgs{placesWrapper=null}", because
    // string concatenation writes null as "null".
    return "RatingBottomSheetDialogFragmentArgs{"
        + "placesWrapper=" + getPlacesWrapper()
        + "}";
  }

  /**
   * Every setter and constructor rejects null, so a built instance always holds a non-null
   * placesWrapper.
   */
  public static final class Builder {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper) {
      // The check is needed at run time, since @NonNull is only an annotation and Java callers can
      // still pass null.
      if (placesWrapper == null) {
        throw new IllegalArgumentException("Argument \"placesWrapper\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("placesWrapper", placesWrapper);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RatingBottomSheetDialogFragmentArgs original) {
      // Copies the entries into this builder's own map, so setPlacesWrapper here leaves the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RatingBottomSheetDialogFragmentArgs build() {
      // The constructor copies the map, so one builder can build several instances, each with the
      // value it held at that moment.
      RatingBottomSheetDialogFragmentArgs result = new RatingBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPlacesWrapper(@NonNull RatingBottomSheetDialogFragment.PlacesWrapper placesWrapper) {
      if (placesWrapper == null) {
        throw new IllegalArgumentException("Argument \"placesWrapper\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("placesWrapper", placesWrapper);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RatingBottomSheetDialogFragment.PlacesWrapper getPlacesWrapper() {
      // Returns the builder's current value, including any setPlacesWrapper call made so far.
      return (RatingBottomSheetDialogFragment.PlacesWrapper) arguments.get("placesWrapper");
    }
  }
}
