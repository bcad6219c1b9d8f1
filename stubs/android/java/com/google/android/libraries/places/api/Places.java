// Stand-in for the Places SDK entry point (com.google.android.libraries.places:places, Google
// Maven only), which is not rebuilt here. Only createClient, used by SystemModule, is offered.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() { };
    }
}
