/*
 * Bottom sheet offering to remove or keep one message attachment, identified by its link.
 * getInstance stores the link and a listener straight into fields rather than arguments, so they
 * exist only on the instance it created. Remove hands the link to the listener and closes the
 * sheet; cancel just closes it.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import ru.jaltatec.app.R

/**
 * Link and listener are set by getInstance.
 */
class MessageAttachmentMenuDialogFragment : BottomSheetDialogFragment() {

    private var link: String = ""
    private var clickListener: ActionClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Link and listener do not survive recreation; a recreated sheet just closes.
        if (clickListener == null) {
            dismissAllowingStateLoss()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_chat_message_attachment_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * Both buttons dismiss the sheet. Only remove reports back, and it does nothing more when no
     * listener is set.
     */
    private fun initViews(view: View) {
        this.view!!.findViewById<MaterialButton>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        this.view!!.findViewById<MaterialButton>(R.id.removeButton).setOnClickListener {
            clickListener?.onDeleteAttachmentClick(link)
            dismiss()
        }
    }

    interface ActionClickListener {
        fun onDeleteAttachmentClick(link: String)
    }

    companion object{
        const val TAG = "MessageAttachmentMenuDialogFragment"
        /**
         * Returns the base DialogFragment type, so callers show the sheet without access to the
         * link or listener.
         */
        fun getInstance(link: String, clickListener: ActionClickListener) : DialogFragment{
            return MessageAttachmentMenuDialogFragment().apply {
                this.link = link
                this.clickListener = clickListener
            }
        }
    }
}
