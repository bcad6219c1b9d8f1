// Stand-in for the Places SDK client (com.google.android.libraries.places:places, Google Maven
// only), which is not rebuilt here. A class rather than the SDK's interface, so Places.createClient
// can return one; it carries only the members the app calls.
package com.google.android.libraries.places.api.net;

public class PlacesClient {
}
