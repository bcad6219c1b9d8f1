/*
 * Shows a non-cancelable language picker in one of two modes, chosen by its arguments. With a
 * languagesWrapper argument it lists those codes and returns the picked code as a fragment result.
 * Without one it lists two fixed languages and reports the clicked index to the listener set by
 * getInstance.
 */
package ru.jaltatec.app.ui.main.sections.profile.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import ru.jaltatec.app.R

open class SelectLanguageDialogFragment : AppCompatDialogFragment() {
    var mListener: SelectLanguageDialogListener? = null

    /**
     * The language codes offered by the profile screen (navigation argument "languagesWrapper").
     */
    data class LanguagesWrapper(val languages: List<String>) : java.io.Serializable

    companion object {
        private val FragmentUID = "SelectLanguageDialogFragment"
        const val REQUEST_KEY = "select_lang_request_code"
        const val SELECTED_LANGUAGE = "selected_language"

        fun getFragmentUID(): String {
            return FragmentUID
        }

        fun getInstance(listener: SelectLanguageDialogListener): SelectLanguageDialogFragment {
            val f = SelectLanguageDialogFragment()
            f.mListener = listener
            return f
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = activity?.let { MaterialAlertDialogBuilder(it) }
        builder?.setTitle(R.string.select_language)
        // The safe cast means a missing or differently typed argument falls back to the fixed
        // two-item list.
        val wrapper = arguments?.getSerializable("languagesWrapper") as? LanguagesWrapper
        if (wrapper != null) {
            // Opened from the profile screen: the chosen code goes back as a fragment result.
            builder?.setItems(wrapper.languages.map { Locale(it).displayLanguage }.toTypedArray()) { _, i ->
                setFragmentResult(REQUEST_KEY, bundleOf(SELECTED_LANGUAGE to wrapper.languages[i]))
                dismiss()
            }
        } else {
            // The listener receives the item index, 0 for the first string and 1 for the second; a
            // missing context shows an empty label.
            builder?.setItems(arrayOf(getContext()?.getString(R.string.russian) ?: "",
                    getContext()?.getString(R.string.kazakh) ?: "")) { di, i ->

                mListener?.onSelectLanguageDialogListItemClick(i)
                dismiss()
            }
        }
        builder?.setNegativeButton(R.string.cancel) { dialog, which -> dismiss() }

        // Back presses and outside taps do not close the dialog; only a choice or the cancel
        // button does.
        isCancelable = false
        // Requires an attached activity, since the builder is null without one and this assertion
        // then throws.
        return builder!!.create()
    }

    interface SelectLanguageDialogListener {
        fun onSelectLanguageDialogListItemClick(which: Int)
    }
}
