// Stand-in for AppMetrica's profile attributes (com.yandex.metrica.profile), which are not rebuilt
// here. Only custom string attributes are offered.
package com.yandex.metrica.profile;

public final class Attribute {

    private Attribute() {
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }
}
