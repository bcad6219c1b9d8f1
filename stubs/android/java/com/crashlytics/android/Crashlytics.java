// Stand-in for the old Fabric Crashlytics SDK (com.crashlytics.android), which no registry serves.
// It reports nothing: it keeps the user id and log lines it is given for tests.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Crashlytics {

    private static volatile String userIdentifier;
    private static final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void log(String message) {
        logs.add(message);
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }

    public static List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
