// Stand-in for AppMetrica's profile update (com.yandex.metrica.profile), which is not rebuilt here.
// It holds one attribute key and value.
package com.yandex.metrica.profile;

public final class UserProfileUpdate {
    public final String key;
    public final String value;

    UserProfileUpdate(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
