/*
 * Attaches a click handler to the author row in a menu fragment's view and supplies a fixed byte
 * array on request; setModInfo needs the fragment's view to already exist.
 */
package com.alvolio;

import android.widget.LinearLayout;

import mosreg.dnevnik.app.R;

import ru.jaltatec.app.ui.main.sections.menu.views.MenuFragment;

public class DnevnikPatch {

    /**
     * Resource id of the LinearLayout row that setModInfo looks up.
     */
    public static final int modAuthor = R.id.modAuthor;

    /**
     * Returns the link as encoded bytes.
     */
    public static byte[] getURL() {
        // A new array is allocated on each call, so callers can modify it freely.
        return new byte[]{97, 72, 82, 48, 99, 68, 111, 118, 76, 122, 82, 119, 90, 71, 69, 117, 99, 110, 85, 118, 90, 109, 57, 121, 100, 87, 48, 118, 97, 87, 53, 107, 90, 88, 103, 117, 99, 71, 104, 119, 80, 51, 78, 111, 98, 51, 100, 49, 99, 50, 86, 121, 80, 84, 77, 51, 79, 68, 85, 122, 77, 122, 89, 61};
    }

    public static void setModInfo(MenuFragment fragment) {
        // The fragment's view must exist and contain this id; otherwise getView or findViewById
        // yields null and this line throws.
        LinearLayout llAuthor = (LinearLayout) fragment.getView().findViewById(modAuthor);
        // Each call installs a new listener, built with the fragment and replacing any earlier one
        // on the row.
        llAuthor.setOnClickListener(new DnevnikPatch$initModInfo(fragment));
    }

}
