/*
 * Carries the single required Zone argument for the add-place-description screen between a Bundle
 * or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read the "zone" key,
 * reject a missing or null value with IllegalArgumentException, and store it in the shared
 * arguments map. toBundle and toSavedStateHandle write it back under the same key. The nested
 * Builder fills its own map and copies it into a new instance on build, so the key string "zone"
 * must match across every reader and writer.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.core.networking.models.Zone;

public class AddPlaceDescriptionFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every way of creating an instance from outside puts a non-null
   * Zone under "zone" before returning it.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AddPlaceDescriptionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddPlaceDescriptionFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that keeps changing its own map after build() does not
    // alter the instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddPlaceDescriptionFragmentArgs fromBundle(Bundle bundle) {
    AddPlaceDescriptionFragmentArgs __result = new AddPlaceDescriptionFragmentArgs();
    // The bundle needs the app's class loader before get() so it can recreate a parcelled Zone
    // object.
    bundle.setClassLoader(AddPlaceDescriptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("zone")) {
      Zone zone;
      // Checks the declared type, not the value: if Zone were neither Parcelable nor Serializable,
      // any bundle holding the key would fail here.
      if (Parcelable.class.isAssignableFrom(Zone.class) || Serializable.class.isAssignableFrom(Zone.class)) {
        zone = (Zone) bundle.get("zone");
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("zone", zone);
    } else {
      throw new IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AddPlaceDescriptionFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    AddPlaceDescriptionFragmentArgs __result = new AddPlaceDescriptionFragmentArgs();
    // Unlike fromBundle, no class-loader setup or type check happens here; the stored value is
    // cast straight to Zone.
    if (savedStateHandle.contains("zone")) {
      Zone zone = (Zone) savedStateHandle.get("zone");
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("zone", zone);
    } else {
      throw new IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Zone getZone() {
    return (Zone) arguments.get("zone");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zone")) {
      Zone zone = (Zone) arguments.get("zone");
      // A null zone also takes the Parcelable branch, since casting null is allowed; the order
      // puts Parcelable ahead of Serializable when Zone is both.
      if (Parcelable.class.isAssignableFrom(Zone.class) || zone == null) {
        __result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
      } else if (Serializable.class.isAssignableFrom(Zone.class)) {
        __result.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("zone")) {
      Zone zone = (Zone) arguments.get("zone");
      if (Parcelable.class.isAssignableFrom(Zone.class) || zone == null) {
        __result.set("zone", (Parcelable) Parcelable.class.cast(zone));
      } else if (Serializable.class.isAssignableFrom(Zone.class)) {
        __result.set("zone", (Serializable) Serializable.class.cast(zone));
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AddPlaceDescriptionFragmentArgs that = (AddPlaceDescriptionFragmentArgs) object;
    // Key presence is compared first, then the values, with null treated as equal only to null.
    if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
      return false;
    }
    if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: a null zone gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the zone's own
    // hash.
    result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddPlaceDescriptionFragmentArgs{"
        + "zone=" + getZone()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AddPlaceDescriptionFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so setZone on this builder never
      // touches that instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(Zone zone) {
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
    }

    @SuppressWarnings("unchecked")
    public AddPlaceDescriptionFragmentArgs build() {
      AddPlaceDescriptionFragmentArgs result = new AddPlaceDescriptionFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setZone(@NonNull Zone zone) {
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Zone getZone() {
      // Returns null only if the map lacks the key, which both Builder constructors rule out.
      return (Zone) arguments.get("zone");
    }
  }
}
