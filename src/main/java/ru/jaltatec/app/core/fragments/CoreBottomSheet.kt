/*
 * Base bottom sheet that, on each resume while attached to a context, logs itself to Log as a
 * metrics screen.
 */
package ru.jaltatec.app.core.fragments

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.jaltatec.app.core.utils.Log

abstract class CoreBottomSheet : BottomSheetDialogFragment(), Log.MetricsScreen {
    override fun onResume() {
        super.onResume()
        context?.let { Log.logScreen(this, it) }
    }
}
