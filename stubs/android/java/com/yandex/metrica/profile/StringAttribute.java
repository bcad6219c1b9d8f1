// Stand-in for AppMetrica's string attribute (com.yandex.metrica.profile), which is not rebuilt here.
package com.yandex.metrica.profile;

public final class StringAttribute {
    private final String key;

    StringAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate(key, value);
    }
}
