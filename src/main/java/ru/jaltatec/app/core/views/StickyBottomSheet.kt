package ru.jaltatec.app.core.views

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.jaltatec.app.core.fragments.CoreBottomSheet

/**
 * A bottom sheet that opens fully expanded and skips the collapsed state, so dragging down
 * dismisses it instead of leaving it half open.
 */
abstract class StickyBottomSheet : CoreBottomSheet() {
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
