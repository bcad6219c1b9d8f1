// Stand-in for the Google Places SDK (not served by Maven Central): only the type the app's DI
// passes to AddPlaceAddressPresenter. Address search goes through android.location.Geocoder.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
