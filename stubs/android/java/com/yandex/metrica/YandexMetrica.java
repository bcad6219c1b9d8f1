// Stand-in for AppMetrica (com.yandex.android:mobmetricalib), which is not rebuilt here. It sends
// nothing: it keeps the reported events and user profiles so tests can read them.
package com.yandex.metrica;

import com.yandex.metrica.profile.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {

    /** One reportEvent call: the event name and a copy of its attributes. */
    public static final class ReportedEvent {
        public final String name;
        public final Map<String, Object> attributes;

        ReportedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private static final List<ReportedEvent> events = Collections.synchronizedList(new ArrayList<>());
    private static final List<UserProfile> profiles = Collections.synchronizedList(new ArrayList<>());

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new ReportedEvent(eventName,
                attributes == null ? null : new LinkedHashMap<>(attributes)));
    }

    public static void reportUserProfile(UserProfile profile) {
        profiles.add(profile);
    }

    public static List<ReportedEvent> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static List<UserProfile> getReportedUserProfiles() {
        synchronized (profiles) {
            return new ArrayList<>(profiles);
        }
    }

    public static void clear() {
        events.clear();
        profiles.clear();
    }
}
