/*
 * Builds the navigation action from the places list to the add-address screen, carrying one
 * optional Zone under the key "SchoolZone". The static factory creates the action object, and its
 * setter can replace the zone. getArguments turns the map into the Bundle handed to navigation,
 * and getActionId fixes the destination.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.R;
import ru.jaltatec.app.core.networking.models.Zone;

public class PlacesFragmentDirections {
  private PlacesFragmentDirections() {
  }

  @NonNull
  public static ActionPlacesFragmentToAddAddressFragment actionPlacesFragmentToAddAddressFragment(
      @Nullable Zone SchoolZone) {
    return new ActionPlacesFragmentToAddAddressFragment(SchoolZone);
  }

  public static class ActionPlacesFragmentToAddAddressFragment implements NavDirections {
    /**
     * Holds the argument by name; the constructor always puts the key, even for a null zone, so
     * getArguments always writes "SchoolZone".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPlacesFragmentToAddAddressFragment(@Nullable Zone SchoolZone) {
      this.arguments.put("SchoolZone", SchoolZone);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPlacesFragmentToAddAddressFragment setSchoolZone(@Nullable Zone SchoolZone) {
      this.arguments.put("SchoolZone", SchoolZone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("SchoolZone")) {
        Zone SchoolZone = (Zone) arguments.get("SchoolZone");
        // A null zone goes through putParcelable, storing an explicit null under the key; a
        // non-null zone uses Parcelable if Zone implements it, else Serializable, else fails.
        if (Parcelable.class.isAssignableFrom(Zone.class) || SchoolZone == null) {
          __result.putParcelable("SchoolZone", (Parcelable) Parcelable.class.cast(SchoolZone));
        } else if (Serializable.class.isAssignableFrom(Zone.class)) {
          __result.putSerializable("SchoolZone", (Serializable) Serializable.class.cast(SchoolZone));
        } else {
          throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public Zone getSchoolZone() {
      return (Zone) arguments.get("SchoolZone");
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
      ActionPlacesFragmentToAddAddressFragment that = (ActionPlacesFragmentToAddAddressFragment) object;
      // Two actions are equal only when both the zone values and the destination id match.
      if (arguments.containsKey("SchoolZone") != that.arguments.containsKey("SchoolZone")) {
        return false;
      }
      if (getSchoolZone() != null ? !getSchoolZone().equals(that.getSchoolZone()) : that.getSchoolZone() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Example: with a null zone the first step gives 31 * 1 + 0 = 31, then 31 * 31 + actionId =
      // 961 + actionId.
      result = 31 * result + (getSchoolZone() != null ? getSchoolZone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlacesFragmentToAddAddressFragment(actionId=" + getActionId() + "){"
          + "SchoolZone=" + getSchoolZone()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; equals, hashCode and toString all read it through
      // this method.
      return R.id.action_placesFragment_to_addAddressFragment;
    }
  }
}
