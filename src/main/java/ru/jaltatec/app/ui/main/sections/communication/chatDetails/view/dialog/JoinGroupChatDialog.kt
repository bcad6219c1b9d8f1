package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.jaltatec.app.R

/**
 * Asks whether to join a group chat the user is not a member of. Declining (or cancelling) runs
 * negativeAction.
 */
class JoinGroupChatDialog : DialogFragment() {

    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The actions do not survive recreation; a recreated dialog just closes.
        if (positiveAction == null) {
            dismissAllowingStateLoss()
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.join_group_chat_title)
            .setMessage(R.string.join_group_chat_message)
            .setPositiveButton(R.string.join_group_chat) { _, _ -> positiveAction?.invoke() }
            .setNegativeButton(R.string.cancel) { _, _ -> negativeAction?.invoke() }
            .create()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        negativeAction?.invoke()
    }

    companion object {
        fun getInstance(positiveAction: () -> Unit, negativeAction: () -> Unit): JoinGroupChatDialog =
            JoinGroupChatDialog().apply {
                this.positiveAction = positiveAction
                this.negativeAction = negativeAction
                isCancelable = true
            }
    }
}
