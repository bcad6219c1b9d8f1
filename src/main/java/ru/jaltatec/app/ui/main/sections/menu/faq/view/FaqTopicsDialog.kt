/*
 * Shows FAQ topics as a bottom-sheet list and reports the chosen topic back to whoever created the
 * sheet. newInstance stores the topics and listener in fields, and onViewCreated fills the
 * RecyclerView from them. A tap on a topic goes through onTopicClicked to the listener, and then
 * the sheet closes.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.TopicFAQ
import ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter.TopicClickListener
import ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter.TopicsAdapter

class FaqTopicsDialog : BottomSheetDialogFragment(), TopicClickListener {

    /**
     * Receives the chosen topic. It is null when the dialog was not built by newInstance, as after
     * recreation.
     */
    private var topicSelectListener: TopicSelectListener? = null
    /**
     * Topics and listener are held only in fields set by newInstance; they do not survive
     * recreation, so a recreated dialog just closes.
     */
    private var topics: List<TopicFAQ>? = null

    companion object {
        fun newInstance(topics: List<TopicFAQ>, topicSelectListener: TopicSelectListener): FaqTopicsDialog {
            val dialog = FaqTopicsDialog()
            dialog.topics = topics
            dialog.topicSelectListener = topicSelectListener
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no topics there is nothing to show, so the sheet is dismissed.
        // dismissAllowingStateLoss is used so the dismissal does not fail if state has already
        // been saved.
        if (topics == null) {
            dismissAllowingStateLoss()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_faq_topics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTopics(topics)
    }

    /**
     * When topics is null, the adapter is set to null and notifyDataSetChanged is skipped.
     * Otherwise a new TopicsAdapter wired to this dialog is installed and refreshed.
     */
    private fun showTopics(topics: List<TopicFAQ>?) {
        (topics?.let { TopicsAdapter(it, this) }).also {
            requireView().findViewById<RecyclerView>(R.id.topicsRecyclerView).adapter = it
        }?.notifyDataSetChanged()
    }

    /**
     * The listener hears the choice before the sheet closes.
     */
    override fun onTopicClicked(topic: TopicFAQ) {
        topicSelectListener?.onTopicSelected(topic)
        dismiss()
    }

    interface TopicSelectListener {
        fun onTopicSelected(topic: TopicFAQ)
    }
}
