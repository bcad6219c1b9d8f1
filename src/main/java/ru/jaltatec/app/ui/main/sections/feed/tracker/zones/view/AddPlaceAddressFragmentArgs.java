/*
 * Carries the optional school zone from the places screen to the address screen, read from a
 * Bundle or a SavedStateHandle. Both factories always store the key, with null when it is absent,
 * so getSchoolZone, equals and hashCode see the same shape however the args were built. toBundle
 * writes the zone back as a Parcelable when Zone is one, otherwise as a Serializable.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

import ru.jaltatec.app.core.networking.models.Zone;

/**
 * Holds the nullable "SchoolZone" argument (default null): the school's zone the address screen
 * starts at, when the places screen knows it.
 */
public class AddPlaceAddressFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the private constructors leave filling it to the factories.
   */
  private final HashMap arguments = new HashMap();

  private AddPlaceAddressFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddPlaceAddressFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddPlaceAddressFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddPlaceAddressFragmentArgs __result = new AddPlaceAddressFragmentArgs();
    // The class loader is set before reading so a Parcelable Zone can be rebuilt from the bundle.
    bundle.setClassLoader(AddPlaceAddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("SchoolZone")) {
      Zone SchoolZone;
      // The check is on the Zone class, not on the value, so for a Parcelable or Serializable Zone
      // the cast always runs and a stored null stays null.
      if (Parcelable.class.isAssignableFrom(Zone.class) || Serializable.class.isAssignableFrom(Zone.class)) {
        SchoolZone = (Zone) bundle.get("SchoolZone");
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("SchoolZone", SchoolZone);
    } else {
      // A missing key still stores null, so containsKey is true for every args object built here.
      __result.arguments.put("SchoolZone", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddPlaceAddressFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddPlaceAddressFragmentArgs __result = new AddPlaceAddressFragmentArgs();
    if (savedStateHandle.contains("SchoolZone")) {
      // SavedStateHandle hands back the stored object as it is, with no Parcelable or Serializable
      // check.
      Zone SchoolZone = savedStateHandle.get("SchoolZone");
      __result.arguments.put("SchoolZone", SchoolZone);
    } else {
      __result.arguments.put("SchoolZone", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Zone getSchoolZone() {
    return (Zone) arguments.get("SchoolZone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("SchoolZone")) {
      Zone SchoolZone = (Zone) arguments.get("SchoolZone");
      // A null zone takes the putParcelable branch, so the bundle holds the key with a null value.
      if (Parcelable.class.isAssignableFrom(Zone.class) || SchoolZone == null) {
        __result.putParcelable("SchoolZone", (Parcelable) Parcelable.class.cast(SchoolZone));
      } else if (Serializable.class.isAssignableFrom(Zone.class)) {
        __result.putSerializable("SchoolZone", (Serializable) Serializable.class.cast(SchoolZone));
      } else {
        throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Even without the key in the map, the bundle gets the key, holding null.
      __result.putSerializable("SchoolZone", null);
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
    AddPlaceAddressFragmentArgs that = (AddPlaceAddressFragmentArgs) object;
    // Key presence is compared first; when both have it, zones are compared with equals, and two
    // nulls count as equal.
    if (arguments.containsKey("SchoolZone") != that.arguments.containsKey("SchoolZone")) {
      return false;
    }
    return getSchoolZone() != null ? getSchoolZone().equals(that.getSchoolZone()) : that.getSchoolZone() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the zone's hash is used, so args without the key and args holding null hash the same,
    // even though equals tells them apart.
    result = 31 * result + (getSchoolZone() != null ? getSchoolZone().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddPlaceAddressFragmentArgs{"
        + "SchoolZone=" + getSchoolZone()
        + "}";
  }
}
