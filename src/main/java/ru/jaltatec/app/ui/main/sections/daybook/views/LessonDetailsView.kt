/*
 * Lists what the lesson screen must do: show or refresh the details and homework state, and toggle
 * the refresh and completion progress indicators. It also runs the file-attachment steps:
 * launching a chooser intent, reporting a cancelled attach, showing attach progress, and showing
 * the not-attached and settings dialogs.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

import android.content.Context
import android.content.Intent

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse

/**
 * Screen contract of the lesson details, driven by LessonDetailsPresenter.
 */
interface LessonDetailsView : CoreView {
    fun showLessonDetails(lessonDetails: LessonDetailsResponse?)
    fun refreshHomeworkCompleted(lessonDetails: LessonDetailsResponse)
    fun displayHomeworkCompleteProgress(status: Boolean)
    fun setRefreshing(status: Boolean)
    fun showFileNotAttachedDialog()
    fun showAddHomeWorkAttachmentProgress()
    /**
     * positiveAction receives a Context and runs when the user confirms the dialog.
     */
    fun showSettingsDialog(positiveAction: (Context) -> Unit)
    fun chooseFile(intent: Intent)
    fun attachCancelled()
}
