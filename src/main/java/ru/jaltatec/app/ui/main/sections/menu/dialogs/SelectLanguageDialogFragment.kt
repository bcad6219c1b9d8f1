package ru.jaltatec.app.ui.main.sections.menu.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.jaltatec.app.R

open class SelectLanguageDialogFragment : AppCompatDialogFragment() {
    var mListener: SelectLanguageDialogListener? = null

    companion object {
        private val FragmentUID = "SelectLanguageDialogFragment"
        fun getFragmentUID(): String {
            return FragmentUID
        }

        fun getInstance(listener: SelectLanguageDialogListener): SelectLanguageDialogFragment {
            val f = SelectLanguageDialogFragment()
            // The listener lives only in this field, not in the fragment arguments.
            f.mListener = listener
            return f
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = activity?.let { MaterialAlertDialogBuilder(it) }
        // Item order sets the index passed to the listener: 0 is Russian, 1 is Kazakh. A missing
        // context gives an empty label.
        builder?.setTitle(R.string.select_language)
        // Build the dialog and set up the button click handlers
        builder?.setItems(arrayOf(getContext()?.getString(R.string.russian) ?: "",
                getContext()?.getString(R.string.kazakh) ?: "")) { di, i ->

            mListener?.onSelectPurseDialogListItemClick(i)
            dismiss()
        }
        builder?.setNegativeButton(R.string.cancel) { dialog, which -> dismiss() }

        // Back and outside taps do nothing, so the dialog closes only through an item or Cancel.
        isCancelable = false
        // Throws if the fragment has no activity.
        return builder!!.create()
    }

    interface SelectLanguageDialogListener {
        fun onSelectPurseDialogListItemClick(whitch: Int)
    }
}
