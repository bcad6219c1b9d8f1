/*
 * Carries the single navigation argument activeTab between a Bundle, a SavedStateHandle and a
 * typed object. fromBundle and fromSavedStateHandle fill a private map: they put RATING_PERSONAL
 * in place of a missing key and throw on an explicit null. toBundle and toSavedStateHandle store
 * the value as Parcelable or Serializable and also fall back to the default. Builder starts from
 * an empty or copied map and refuses null. build copies that map into a new instance, so later
 * Builder calls leave built args unchanged.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingTabs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments of the rating tabs screen: the tab to show ("activeTab"). The argument has a default
 * (RATING_PERSONAL), so a missing key is not an error.
 */
@SuppressWarnings("unchecked")
public class RatingTabsFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private RatingTabsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RatingTabsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RatingTabsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RatingTabsFragmentArgs __result = new RatingTabsFragmentArgs();
    // The class loader is set before the read so the Bundle can unmarshal the app's own Tabs
    // value.
    bundle.setClassLoader(RatingTabsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("activeTab")) {
      RatingTabsAdapter.Tabs activeTab;
      // Tabs must be Parcelable or Serializable, as every Java enum is; otherwise every read with
      // the key present throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class) || Serializable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class)) {
        activeTab = (RatingTabsAdapter.Tabs) bundle.get("activeTab");
      } else {
        throw new UnsupportedOperationException(RatingTabsAdapter.Tabs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected, unlike a missing key, which gets the
      // default below.
      if (activeTab == null) {
        throw new IllegalArgumentException("Argument \"activeTab\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("activeTab", activeTab);
    } else {
      __result.arguments.put("activeTab", RatingTabsAdapter.Tabs.RATING_PERSONAL);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RatingTabsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RatingTabsFragmentArgs __result = new RatingTabsFragmentArgs();
    if (savedStateHandle.contains("activeTab")) {
      RatingTabsAdapter.Tabs activeTab;
      // There is no type check here, so a stored value of another type fails with
      // ClassCastException at this assignment.
      activeTab = savedStateHandle.get("activeTab");
      if (activeTab == null) {
        throw new IllegalArgumentException("Argument \"activeTab\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("activeTab", activeTab);
    } else {
      __result.arguments.put("activeTab", RatingTabsAdapter.Tabs.RATING_PERSONAL);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RatingTabsAdapter.Tabs getActiveTab() {
    // Instances from the read paths never return null here, because those paths always put a
    // value. An instance built from an empty Builder returns null.
    return (RatingTabsAdapter.Tabs) arguments.get("activeTab");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("activeTab")) {
      RatingTabsAdapter.Tabs activeTab = (RatingTabsAdapter.Tabs) arguments.get("activeTab");
      // A Parcelable Tabs is written with putParcelable and a Serializable one with
      // putSerializable, and fromBundle's bundle.get reads either back.
      if (Parcelable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class) || activeTab == null) {
        __result.putParcelable("activeTab", Parcelable.class.cast(activeTab));
      } else if (Serializable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class)) {
        __result.putSerializable("activeTab", Serializable.class.cast(activeTab));
      } else {
        throw new UnsupportedOperationException(RatingTabsAdapter.Tabs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no value the default is written, so reading this Bundle back gives RATING_PERSONAL,
      // just as fromBundle does for a missing key.
      __result.putSerializable("activeTab", RatingTabsAdapter.Tabs.RATING_PERSONAL);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("activeTab")) {
      RatingTabsAdapter.Tabs activeTab = (RatingTabsAdapter.Tabs) arguments.get("activeTab");
      if (Parcelable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class) || activeTab == null) {
        __result.set("activeTab", Parcelable.class.cast(activeTab));
      } else if (Serializable.class.isAssignableFrom(RatingTabsAdapter.Tabs.class)) {
        __result.set("activeTab", Serializable.class.cast(activeTab));
      } else {
        throw new UnsupportedOperationException(RatingTabsAdapter.Tabs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("activeTab", RatingTabsAdapter.Tabs.RATING_PERSONAL);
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
    RatingTabsFragmentArgs that = (RatingTabsFragmentArgs) object;
    // Presence is compared first, so an instance with no activeTab differs from any instance that
    // has one.
    if (arguments.containsKey("activeTab") != that.arguments.containsKey("activeTab")) {
      return false;
    }
    if (getActiveTab() != null ? !getActiveTab().equals(that.getActiveTab()) : that.getActiveTab() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no activeTab the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the tab's hashCode,
    // in line with equals comparing the same value.
    result = 31 * result + (getActiveTab() != null ? getActiveTab().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RatingTabsFragmentArgs{"
        + "activeTab=" + getActiveTab()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RatingTabsFragmentArgs original) {
      // The original's map is copied, so setting a tab here leaves the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public RatingTabsFragmentArgs build() {
      RatingTabsFragmentArgs result = new RatingTabsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setActiveTab(@NonNull RatingTabsAdapter.Tabs activeTab) {
      // @NonNull is only an annotation, so a null passed from Java is rejected here at run time.
      if (activeTab == null) {
        throw new IllegalArgumentException("Argument \"activeTab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activeTab", activeTab);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RatingTabsAdapter.Tabs getActiveTab() {
      return (RatingTabsAdapter.Tabs) arguments.get("activeTab");
    }
  }
}
