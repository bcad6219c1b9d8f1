/*
 * Builds the navigation action from the add-address screen to the description screen, carrying a
 * Zone. The static factory creates the action, and its arguments map holds the zone. getArguments
 * turns that map into a Bundle, choosing Parcelable or Serializable storage from Zone's class at
 * run time. equals and hashCode compare the zone and the action id.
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

/**
 * Navigation actions from the add-address screen. The only one leads to the description screen.
 */
public class AddPlaceAddressFragmentDirections {
  /**
   * No instances: actions are built through the static factory.
   */
  private AddPlaceAddressFragmentDirections() {
  }

  @NonNull
  public static ActionAddAddressFragmentToAddDescriptionFragment actionAddAddressFragmentToAddDescriptionFragment(
      @NonNull Zone zone) {
    return new ActionAddAddressFragmentToAddDescriptionFragment(zone);
  }

  /**
   * Carries the "zone" argument, the point and address chosen on this screen.
   */
  public static class ActionAddAddressFragmentToAddDescriptionFragment implements NavDirections {
    /**
     * Keyed by argument name. The constructor puts "zone", so every instance built here has that
     * key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddAddressFragmentToAddDescriptionFragment(@NonNull Zone zone) {
      this.arguments.put("zone", zone);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddAddressFragmentToAddDescriptionFragment setZone(@NonNull Zone zone) {
      // Replaces the zone and returns this so calls can be chained; the key stays present.
      this.arguments.put("zone", zone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("zone")) {
        Zone zone = (Zone) arguments.get("zone");
        // A null zone is written with putParcelable, so the destination sees the key present
        // with a null value rather than a missing key.
        if (Parcelable.class.isAssignableFrom(Zone.class) || zone == null) {
          __result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
        } else if (Serializable.class.isAssignableFrom(Zone.class)) {
          // The checks test Zone's class, not the instance, so every non-null zone takes the same
          // branch.
          __result.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
        } else {
          // Thrown when getArguments is called if Zone is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public Zone getZone() {
      return (Zone) arguments.get("zone");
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
      ActionAddAddressFragmentToAddDescriptionFragment that = (ActionAddAddressFragmentToAddDescriptionFragment) object;
      // Two actions are equal when both hold zones equal by Zone.equals (or both null) and have
      // the same action id.
      if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
        return false;
      }
      if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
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
      // Starts at 1 and mixes in the zone hash (0 for null) and then the action id: 31 * (31 +
      // zoneHash) + actionId.
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddAddressFragmentToAddDescriptionFragment(actionId=" + getActionId() + "){"
          + "zone=" + getZone()
          + "}";
    }

    @Override
    public int getActionId() {
      // A resource constant, so every instance returns the same id.
      return R.id.action_addAddressFragment_to_addDescriptionFragment;
    }
  }
}
