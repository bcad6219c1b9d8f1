/*
 * Exposes one permission name as a string constant for code.
 */
package ru.jaltatec.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mosreg.dnevnik.app.permission.C2D_MESSAGE";
    }
}
