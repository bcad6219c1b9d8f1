/*
 * Carries the single required argument, a RatingBySubjectRequest stored under the key
 * "requestData", into and out of the rating-by-subject screen. An instance can be built in three
 * ways: from a Bundle, from a SavedStateHandle, or through the Builder. Each of these paths
 * rejects a missing or null request with IllegalArgumentException. toBundle and toSavedStateHandle
 * write the value back under the same key, choosing the Parcelable path first and the Serializable
 * path second. Equality and hashing depend only on the stored request.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest;

@SuppressWarnings("unchecked")
public class RatingBySubjectFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; here it only ever holds "requestData", so every getter has to
   * cast the value it reads.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static factory methods, which fill the map themselves after checking the value.
   */
  private RatingBySubjectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RatingBySubjectFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RatingBySubjectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RatingBySubjectFragmentArgs __result = new RatingBySubjectFragmentArgs();
    // Sets the class loader so the bundle can rebuild the app's own request class when it reads
    // the stored value.
    bundle.setClassLoader(RatingBySubjectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("requestData")) {
      // This type check runs at runtime; if the class is neither Parcelable nor Serializable, the
      // bundle value cannot be read, and the method throws UnsupportedOperationException instead.
      if (Parcelable.class.isAssignableFrom(RatingBySubjectRequest.class) || Serializable.class.isAssignableFrom(RatingBySubjectRequest.class)) {
        RatingBySubjectRequest requestData = (RatingBySubjectRequest) bundle.get("requestData");
        // A key that is present but holds null counts as an error, just as a missing key does.
        if (requestData == null) {
          throw new IllegalArgumentException("Argument \"requestData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("requestData", requestData);
      } else {
        throw new UnsupportedOperationException(RatingBySubjectRequest.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"requestData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unlike fromBundle, this path sets no class loader and makes no Parcelable or Serializable
   * check; it relies on the handle to return the typed value.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static RatingBySubjectFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RatingBySubjectFragmentArgs __result = new RatingBySubjectFragmentArgs();
    if (savedStateHandle.contains("requestData")) {
      RatingBySubjectRequest requestData = savedStateHandle.get("requestData");
      if (requestData == null) {
        throw new IllegalArgumentException("Argument \"requestData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestData", requestData);
    } else {
      throw new IllegalArgumentException("Required argument \"requestData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RatingBySubjectRequest getRequestData() {
    return (RatingBySubjectRequest) arguments.get("requestData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("requestData")) {
      RatingBySubjectRequest requestData = (RatingBySubjectRequest) arguments.get("requestData");
      // Parcelable is tried first. A null value also takes this branch, since casting null
      // succeeds and putParcelable then stores a null entry.
      if (Parcelable.class.isAssignableFrom(RatingBySubjectRequest.class) || requestData == null) {
        __result.putParcelable("requestData", Parcelable.class.cast(requestData));
      } else if (Serializable.class.isAssignableFrom(RatingBySubjectRequest.class)) {
        __result.putSerializable("requestData", Serializable.class.cast(requestData));
      } else {
        throw new UnsupportedOperationException(RatingBySubjectRequest.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, but stores the value in a fresh SavedStateHandle with set().
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("requestData")) {
      RatingBySubjectRequest requestData = (RatingBySubjectRequest) arguments.get("requestData");
      if (Parcelable.class.isAssignableFrom(RatingBySubjectRequest.class) || requestData == null) {
        __result.set("requestData", Parcelable.class.cast(requestData));
      } else if (Serializable.class.isAssignableFrom(RatingBySubjectRequest.class)) {
        __result.set("requestData", Serializable.class.cast(requestData));
      } else {
        throw new UnsupportedOperationException(RatingBySubjectRequest.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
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
    RatingBySubjectFragmentArgs that = (RatingBySubjectFragmentArgs) object;
    // Two instances differ if only one of them holds the key, even before the values are compared.
    if (arguments.containsKey("requestData") != that.arguments.containsKey("requestData")) {
      return false;
    }
    // Compares the values null-safely: two nulls count as equal, while null and non-null count as
    // different.
    if (getRequestData() != null ? !getRequestData().equals(that.getRequestData()) : that.getRequestData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a request whose hashCode is h gives 31 + h, and an absent request gives
    // 31.
    result = 31 * result + (getRequestData() != null ? getRequestData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RatingBySubjectFragmentArgs{"
        + "requestData=" + getRequestData()
        + "}";
  }

  /**
   * Collects the argument before an immutable args instance is created; the request is required
   * from the first constructor call.
   */
  public static final class Builder {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RatingBySubjectRequest requestData) {
      if (requestData == null) {
        throw new IllegalArgumentException("Argument \"requestData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestData", requestData);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RatingBySubjectFragmentArgs original) {
      // Copies the original's entries into a separate map, so setters on this builder leave the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RatingBySubjectFragmentArgs build() {
      // The args constructor copies this map, so calling setRequestData after build() does not
      // change objects already built.
      RatingBySubjectFragmentArgs result = new RatingBySubjectFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRequestData(@NonNull RatingBySubjectRequest requestData) {
      // Uses the same null rule as the constructor, so the builder can never hold a null request.
      if (requestData == null) {
        throw new IllegalArgumentException("Argument \"requestData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestData", requestData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RatingBySubjectRequest getRequestData() {
      return (RatingBySubjectRequest) arguments.get("requestData");
    }
  }
}
