/*
 * Shows one lesson's details: date and time, number and place, subject, teacher comment, title,
 * description, important works with their marks, lesson marks, homework with its files, lesson
 * files and the teacher. On creation the activity injects its presenter from a component kept
 * across configuration changes and attaches the presenter to its lifecycle. On every resume it
 * wires its listeners and hands the launching intent to the presenter. The presenter then calls
 * back through the LessonDetailsView methods, mainly showLessonDetails, displayProgress and
 * refreshHomeworkCompleted. BillingUtils.isPaid decides which sections are filled in and whether
 * mark values are shown or locked. File rows keep their link in the view tag, and the shared
 * onFileOpen handler reads it back.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

import android.accounts.Account
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.util.Locale

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.di.components.DaggerLessonDetailsScreenComponent
import ru.jaltatec.app.core.di.components.LessonDetailsScreenComponent
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.SummativeMark
import ru.jaltatec.app.core.networking.models.LessonMark
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.KnowledgeAreaImageFactory
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.daybook.presenters.LessonDetailsPresenter
import ru.jaltatec.app.ui.payments.view.PaymentActivity

/**
 * These extension getters call findViewById on the view they are read from, with no caching.
 * Reading them on an inflated row therefore finds that row's own child, not a view elsewhere in
 * the activity.
 */
private val View.leftMark get() = findViewById<TextView>(R.id.leftMark)
private val View.leftMarkTitle get() = findViewById<TextView>(R.id.leftMarkTitle)
private val View.rightMark get() = findViewById<TextView>(R.id.rightMark)
private val View.rightMarkTitle get() = findViewById<TextView>(R.id.rightMarkTitle)
private val View.knowledgeAreaImage get() = findViewById<ImageView>(R.id.knowledgeAreaImage)
private val View.workType get() = findViewById<TextView>(R.id.workType)
private val View.subjectName get() = findViewById<TextView>(R.id.subjectName)
private val View.markView get() = findViewById<TextView>(R.id.markView)
private val View.workType_1 get() = findViewById<TextView>(R.id.workType_1)

/**
 * The presenter drives this screen through the LessonDetailsView callbacks. Payment state is read
 * through the inherited billingClient and settingsRepository, while the billing event hooks below
 * have empty bodies.
 */
class LessonDetailsActivity : BillingActivity(), LessonDetailsView, Log.MetricsScreen {

    // The component sets this in onCreate, and it must be set before onAttachView is called on the
    // next line there.
    @Inject
    lateinit var presenter: LessonDetailsPresenter

    // Assigned only in displayAvatar, from inside lessonDetailsTeacherLayout, and not read
    // anywhere else.
    private lateinit var teacherAvatar: ImageView

    // Each of these getters calls findViewById on every access. They resolve to real views only
    // after setContentView in onCreate has run.
    private val completeProgress get() = findViewById<View>(R.id.completeProgress)
    private val scheduleCompleteButton get() = findViewById<ImageView>(R.id.scheduleCompleteButton)
    private val lessonDetailsSwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.lessonDetailsSwipeRefreshLayout)
    private val homeworkText get() = findViewById<TextView>(R.id.homeworkText)
    private val homeworkAttachments get() = findViewById<LinearLayout>(R.id.homeworkAttachments)
    private val lessonDetailsRoot get() = findViewById<View>(R.id.lessonDetailsRoot)
    private val lessonDetailsTeacherLayout get() = findViewById<View>(R.id.lessonDetailsTeacherLayout)
    private val description get() = findViewById<View>(R.id.description)
    private val knowMoreButton get() = findViewById<View>(R.id.knowMoreButton)
    private val knowledgeAreaImage_1 get() = findViewById<ImageView>(R.id.knowledgeAreaImage_1)
    private val textViewLessonTitle get() = findViewById<TextView>(R.id.textViewLessonTitle)
    private val attachFile get() = findViewById<View>(R.id.attachFile)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val teacherCommentContainer get() = findViewById<View>(R.id.teacherCommentContainer)
    private val commentText get() = findViewById<TextView>(R.id.commentText)
    private val commentDate get() = findViewById<TextView>(R.id.commentDate)
    private val commentAuthorAvatar get() = findViewById<ImageView>(R.id.commentAuthorAvatar)
    private val lessonDetailsHomeworkLayout get() = findViewById<View>(R.id.lessonDetailsHomeworkLayout)
    private val copyHomework get() = findViewById<View>(R.id.copyHomework)
    private val homeworkAttachmentLayout get() = findViewById<View>(R.id.homeworkAttachmentLayout)
    private val lessonDetailsImportantWorkContainer get() = findViewById<View>(R.id.lessonDetailsImportantWorkContainer)
    private val works get() = findViewById<LinearLayout>(R.id.works)
    private val forecast get() = findViewById<TextView>(R.id.forecast)
    private val lessonDetailsFilesLayout get() = findViewById<View>(R.id.lessonDetailsFilesLayout)
    private val attachments get() = findViewById<LinearLayout>(R.id.attachments)
    private val date get() = findViewById<TextView>(R.id.date)
    private val lessonDescription get() = findViewById<TextView>(R.id.lessonDescription)
    private val numberAndPlace get() = findViewById<TextView>(R.id.numberAndPlace)
    private val lessonDetailsMarksLayout get() = findViewById<View>(R.id.lessonDetailsMarksLayout)
    private val marks get() = findViewById<LinearLayout>(R.id.marks)
    private val emptyMarks get() = findViewById<View>(R.id.emptyMarks)
    private val textViewLessonSubject get() = findViewById<TextView>(R.id.textViewLessonSubject)
    private val teacherFIO get() = findViewById<TextView>(R.id.teacherFIO)

    // The screen name reported through Log.MetricsScreen.
    override val name: String = "LessonDetailsScreen"

    // The component survives configuration changes inside a retained holder
    private val component: LessonDetailsScreenComponent? by NonConfigurationInstanceLazy(
        { baseContext?.applicationContext?.let { DaggerLessonDetailsScreenComponent.factory().create(it) } },
        ViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, { defaultViewModelProviderFactory })
    )

    // Empty overrides such as this one, the two billing connection hooks, purchasingError and
    // successPurchase leave the screen unchanged.
    override fun accountReceived(account: Account) {}

    override fun attachCancelled() {
        Toast.makeText(this, R.string.attach_file_cancelled, Toast.LENGTH_LONG).show()
    }

    override fun billingConnectionEstablished(responseCode: Int) {}

    override fun billingConnectionLost() {}

    // The presenter builds the picker intent. Its result comes back in onActivityResult under
    // SELECT_FILE_REQUEST_CODE.
    override fun chooseFile(intent: Intent) {
        startActivityForResult(intent, SELECT_FILE_REQUEST_CODE)
    }

    // A true status shows the spinner and hides the complete button; false does the reverse. The
    // button uses INVISIBLE, not GONE, so it keeps its space in the layout while hidden.
    override fun displayHomeworkCompleteProgress(status: Boolean) {
        completeProgress.visibility = when (status) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        scheduleCompleteButton.visibility = when (status) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
    }

    // Does the same as setRefreshing: both drive the swipe layout's refresh indicator.
    override fun displayProgress(visibility: Boolean) {
        lessonDetailsSwipeRefreshLayout.isRefreshing = visibility
    }

    // If no account can be obtained, the screen closes.
    override fun failToGetAccount(throwable: Throwable) {
        finish()
    }

    // Returns the activity itself, so the context read in showSettingsDialog is never null here.
    override fun getContext() = this

    // Only the file picker result is passed to the presenter. Every result, including that one,
    // also goes to the superclass.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_FILE_REQUEST_CODE) presenter.onSelectFileResult(resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    // The order matters. Injection must come first, because the presenter is lateinit; if the
    // component is null, inject is skipped and the presenter access on the next line throws. The
    // presenter and accountHelper are attached before super.onCreate. The layout is set after
    // that, and setupToolbar needs it.
    override fun onCreate(savedInstanceState: Bundle?) {
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)
        accountHelper.attachLifecycle(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_details)
        setupToolbar()
    }

    // The presenter is released after the superclass has finished its own teardown.
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    // Permission results go to the presenter after the superclass has handled them.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Runs on every resume, including a return from the file picker, the settings screen or the
    // payment screen. Each time it sets the listeners again and passes the intent to the presenter
    // again.
    override fun onResume() {
        super.onResume()
        initViews()
        loadLessonDetails()
    }

    // The toolbar up arrow behaves like the back button.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun purchasingError(responseCode: Int) {}

    // Sets or clears only the strike-through bit, using OR and AND-NOT, so the other paint flags
    // stay as they were. A null isCompleted counts as not completed because of the == true test.
    // When not completed, the button becomes INVISIBLE, so the icon set below is not shown until
    // the state changes.
    override fun refreshHomeworkCompleted(lessonDetails: LessonDetailsResponse) {
        if (lessonDetails.homework!!.isCompleted == true) {
            scheduleCompleteButton.visibility = View.VISIBLE
            homeworkText.paintFlags = homeworkText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            homeworkText.paintFlags = homeworkText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            scheduleCompleteButton.visibility = View.INVISIBLE
        }
        scheduleCompleteButton.setImageResource(when (lessonDetails.homework!!.isCompleted == true) {
            true -> R.drawable.ic_success_2
            false -> R.drawable.no
        })
    }

    override fun setRefreshing(status: Boolean) {
        lessonDetailsSwipeRefreshLayout.isRefreshing = status
    }

    // Looks through the current children for a view with the id homeworkAttachmentProgressRoot and
    // inflates item_progress at the top only if there is none. This keeps repeated calls from
    // stacking rows, provided item_progress's root carries that id. showHomeworkFiles clears the
    // row again, because it removes all views.
    override fun showAddHomeWorkAttachmentProgress() {
        var needShow = true
        val children = homeworkAttachments.childCount
        repeat(children) { index ->
            val view = homeworkAttachments.getChildAt(index)
            if (view != null && view.id == R.id.homeworkAttachmentProgressRoot) needShow = false
        }
        if (needShow) {
            val inflater = layoutInflater
            val progressLayout = inflater.inflate(R.layout.item_progress, homeworkAttachments, false)
            homeworkAttachments.addView(progressLayout, 0)
        }
    }

    // If the throwable has no message, a generic unknown-error text is shown in the snackbar
    // instead.
    override fun showError(throwable: Throwable) {
        val message = throwable.message ?: getString(R.string.unknown_error)
        Snackbar.make(lessonDetailsRoot, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showFileNotAttachedDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.lesson_complete_warning)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // A result that arrives while the activity is finishing is dropped, and no views are touched.
    override fun showLessonDetails(lessonDetails: LessonDetailsResponse?) {
        if (!isFinishing) {
            showLesson(lessonDetails)
        }
    }

    // The positive button hands this activity, as the context, to the action the presenter
    // supplied. The dialog sets no negative button.
    override fun showSettingsDialog(positiveAction: (Context) -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.attention)
            .setMessage(R.string.permissions_requred_text)
            .setPositiveButton(R.string.open_settings) { _, _ -> context?.let { positiveAction.invoke(it) } }
            .show()
    }

    override fun successPurchase(purchases: List<Purchase>) {}

    // The weighted average is used when present, and then the plain average moves to the right
    // slot. Otherwise the left slot shows the average and the right slot the average by important
    // works. If the payment is unverified, both values are blank, and a null averageMarks gives
    // null texts, which a TextView shows as empty.
    private fun bindAverageMark(averageMarks: AverageMark?, root: View, paymentVerified: Boolean) {
        if (averageMarks != null && averageMarks.hasWeightedMark()) {
            bindWeightedAverageMark(root, paymentVerified, averageMarks)
        } else {
            root.leftMark.text = if (paymentVerified) averageMarks?.avgMark else ""
            root.leftMarkTitle.text = getString(R.string.common_avg_mark_label)
            root.rightMark.text = if (paymentVerified) averageMarks?.avgMarkByImpWork else ""
            root.rightMarkTitle.text = getString(R.string.by_imp_works_label_short)
        }
    }

    // The click listener captures this response object, so a click sends the data from the latest
    // bind to the presenter. Without homework, the button is made INVISIBLE and keeps its old
    // listener.
    private fun bindCompleteButton(lessonDetails: LessonDetailsResponse?) {
        if (lessonDetails?.homework != null) {
            scheduleCompleteButton.visibility = View.VISIBLE
            scheduleCompleteButton.setOnClickListener {
                presenter.lessonCompleteClick(lessonDetails)
                Log.logViewActionNew(this, this, "scheduleCompleteButton")
            }

            scheduleCompleteButton.setImageResource(when (lessonDetails.homework!!.isCompleted == true) {
                true -> R.drawable.ic_success_2
                false -> R.drawable.no
            })
        } else {
            scheduleCompleteButton.visibility = View.INVISIBLE
        }
    }

    // The left slot holds sectionMark under the sor label and the right slot holds quarterMark
    // under the soch label. Both values are blank when payment is unverified.
    private fun bindSumativeMark(summativeMark: SummativeMark?, root: View, paymentVerified: Boolean) {
        root.leftMark.text = if (paymentVerified) summativeMark?.sectionMark.toString() else ""
        root.leftMarkTitle.text = getString(R.string.sor)

        root.rightMark.text = if (paymentVerified) summativeMark?.quarterMark.toString() else ""
        root.rightMarkTitle.text = getString(R.string.soch)
    }

    // Puts the weighted average on the left and the plain average on the right, blanking both when
    // payment is unverified.
    private fun bindWeightedAverageMark(root: View, paymentVerified: Boolean, averageMarks: AverageMark) {
        root.leftMark.text = if (paymentVerified) averageMarks.weightedAvgMark else ""
        root.leftMarkTitle.text = getString(R.string.avg_weighted_mark_label)
        root.rightMark.text = if (paymentVerified) averageMarks.avgMark else ""
        root.rightMarkTitle.text = getString(R.string.common_avg_mark_label)
    }

    // Places the text on the clipboard under a label from the resources and confirms with a long
    // toast.
    private fun copyToClipBoard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(getString(R.string.lesson_details_homeworktext_clipboard_label), text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, R.string.lesson_details_homework_copied, Toast.LENGTH_LONG).show()
    }

    // Loads the teacher's avatar URL with a circle crop. If that load fails, Glide falls back to a
    // generated letter avatar built from the initials, or from an empty string when there is no
    // teacher. Using the application context ties the request to the application's lifecycle
    // instead of this activity's.
    private fun displayAvatar(details: LessonDetailsResponse) {
        teacherAvatar = lessonDetailsTeacherLayout.findViewById(R.id.teacherAvatar)
        teacherAvatar.visibility = View.VISIBLE

        Glide.with(applicationContext)
            .load(details.teacher?.avatarUrl)
            .error(Glide.with(applicationContext).load(LetterAvatar.createAvatar(applicationContext, details.teacher?.initials
                ?: ""))
                .apply(RequestOptions().circleCrop()))
            .apply(RequestOptions().circleCrop())
            .into(teacherAvatar)
    }

    // Sets only the description's visibility. The know-more listener is attached whether the
    // description is shown or not, and it opens the payment screen.
    private fun displayDescription(visible: Boolean) {
        description.setVisibility(visible)
        knowMoreButton.setOnClickListener {
            PaymentActivity.show(this, 2)
            Log.logViewActionNew(this, this, "knowMoreButton")
        }
    }

    // Inflates one mark row. The background is chosen from worstMark, and the row shows the mark
    // text and its type. The 33 dp horizontal padding is converted with the system display
    // metrics; at density 2.0 that gives 66 px on each side. Each row is appended at the end of
    // the container, so marks keep the response order.
    private fun drawMark(mark: LessonMark, container: LinearLayout) {
        val layoutInflater = LayoutInflater.from(container.context)

        val markLayout = layoutInflater.inflate(R.layout.lessonddetails_mark, container, false) as FrameLayout

        val markView = markLayout.markView
        markView.background = MarkBackgroundFactory.getMarkBackground(markLayout.context, mark.worstMark)
        markView.text = mark.mark
        markLayout.workType_1.text = mark.markTypeText

        val dp = 33f
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
        markLayout.markView.setPadding(px, 0, px, 0)

        container.addView(markLayout)
    }

    // The image comes from the subject, which may be null, and a missing theme leaves the title
    // empty.
    private fun drawTitle(lessonDetails: LessonDetailsResponse?) {
        knowledgeAreaImage_1.setImageResource(KnowledgeAreaImageFactory.getKnowledgeAreaRes(lessonDetails?.subject))
        textViewLessonTitle.text = lessonDetails?.theme ?: ""
    }

    // Called on each resume, replacing the previous listeners rather than adding new ones.
    private fun initViews() {
        lessonDetailsSwipeRefreshLayout.setOnRefreshListener {
            Log.logViewActionNew(this, this, "lessonDetailsSwipeRefreshLayout")
            presenter.onRefresh()
        }
        attachFile.setOnClickListener { presenter.startAttach(this) }
    }

    private fun loadLessonDetails() {
        presenter.handleIntent(intent)
    }

    // The up arrow enabled here is handled in onSupportNavigateUp.
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    // The container is visible only when a comment exists, but the text and avatar are still bound
    // when it does not. The author name is wrapped in bold tags and parsed as HTML together with
    // the text. For example, author A with text "Good" renders as a bold A followed by " Good".
    // Any markup inside the comment text is rendered as well.
    private fun showComment(lessonDetails: LessonDetailsResponse?) {
        teacherCommentContainer.setVisibility(lessonDetails?.comment != null)

        if (lessonDetails != null) {
            val authorName = "<b>" + (lessonDetails.comment?.author?.fio?.takeIf { lessonDetails.comment?.author != null } ?: "") + "</b>"
            val text = lessonDetails.comment?.text ?: ""
            commentText.text = HtmlCompat.fromHtml("$authorName $text", HtmlCompat.FROM_HTML_MODE_LEGACY)
            commentDate.text = DateFormat.dateFromTimestamp(lessonDetails.comment?.date, "dd MMM в HH:mm")
            Glide.with(this)
                .load(lessonDetails.comment?.author?.avatarUrl)
                .error(Glide.with(this).load(LetterAvatar.createAvatar(this, lessonDetails.comment?.author?.initials
                    ?: "")).apply(RequestOptions().circleCrop()))
                .apply(RequestOptions().circleCrop())
                .into(commentAuthorAvatar)
        }
    }

    // The message includes the file name. OK asks the presenter to delete the attachment, and
    // Cancel only closes the dialog.
    private fun showDeleteAttachmentDialog(attach: Attachment) {
        val message = getString(R.string.file_s_will_be_deleted, attach.fileName)
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.delete_file)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ ->
                presenter.deleteAttachment(attach)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // The homework block is shown only when homework exists. The attach-file row depends on
    // workIsAttachRequired being exactly true, so a null value hides it.
    private fun showHomework(lessonDetails: LessonDetailsResponse?) {
        lessonDetailsHomeworkLayout.setVisibility(lessonDetails?.homework != null)

        if (lessonDetails?.homework != null) {
            // A completed homework is crossed out on bind, and the strike-through is cleared otherwise.
            homeworkText.text = lessonDetails.homework!!.text
            // Copies the homework text, or an empty string when it is null.
            homeworkText.paintFlags = if (lessonDetails.homework!!.isCompleted == true) homeworkText.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG else homeworkText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            copyHomework.setOnClickListener {
                copyToClipBoard(lessonDetails.homework!!.text ?: "")
                Log.logViewActionNew(this, this, "copyHomework")
            }
            bindCompleteButton(lessonDetails)
            showHomeworkFiles(lessonDetails.homework?.attachments ?: emptyList())
        }

        homeworkAttachmentLayout.setVisibility(lessonDetails?.homework?.workIsAttachRequired == true)
    }

    // Clears the container first, which also removes any progress row. Each file is inserted at
    // index 0, so the on-screen order is reversed: attachments a, b, c appear as c, b, a. The view
    // tag holds the link that onFileOpen reads, and the close icon asks for confirmation before
    // deleting.
    private fun showHomeworkFiles(attachments: List<Attachment>) {
        homeworkAttachments.removeAllViews()
        attachments.forEach { attachment ->
            val fileLayout = layoutInflater.inflate(R.layout.item_homework_file, homeworkAttachments, false)
            val name = fileLayout.findViewById<TextView>(R.id.text)
            val remove = fileLayout.findViewById<ImageView>(R.id.close_icon)

            fileLayout.setOnClickListener(onFileOpen)
            remove.setOnClickListener {
                showDeleteAttachmentDialog(attachment)
            }

            name?.text = attachment.fileName
            fileLayout.tag = attachment.fileLink
            homeworkAttachments.addView(fileLayout, 0)
        }
    }

    // Hides the container when the list is null or empty. Otherwise it rebuilds one row per work,
    // filling in a summative mark if the lesson has one and an average mark if not. The forecast
    // at the end is set only when the loop is not cut short.
    private fun showImportantWorks(lessonDetails: LessonDetailsResponse?) {
        if (lessonDetails?.importantWorks.isNullOrEmpty()) {
            lessonDetailsImportantWorkContainer.visibility = View.GONE
            return
        }
        lessonDetailsImportantWorkContainer.visibility = View.VISIBLE
        works.removeAllViews()

        val inflater = LayoutInflater.from(this)
        val paymentVerified = BillingUtils.isPaid(billingClient, settingsRepository)
        // The lock icon is loaded only when payment is unverified. An alpha of 60 out of 255 draws
        // it at about 24 percent opacity.
        val lock = if (!paymentVerified) {
            ContextCompat.getDrawable(this, R.drawable.ic_lock_white_24dp)
        } else null
        lock?.alpha = 60

        lessonDetails.importantWorks?.forEach { iWork ->
            val importantWorkView = inflater.inflate(R.layout.lessondetails_importantwork, works, false)
            importantWorkView.knowledgeAreaImage.setImageResource(KnowledgeAreaImageFactory.getKnowledgeAreaRes(lessonDetails.subject))
            importantWorkView.workType.text = iWork.workTypeName
            importantWorkView.subjectName.text = lessonDetails.subject!!.name ?: ""
            if (lessonDetails.hasSummativeMark()) {
                bindSumativeMark(lessonDetails.summativeMarks, importantWorkView, paymentVerified)
            } else bindAverageMark(lessonDetails.averageMarks, importantWorkView, paymentVerified)
            // When paid, lock is null, which clears any left drawable on both marks.
            importantWorkView.leftMark.setCompoundDrawablesWithIntrinsicBounds(lock, null, null, null)
            importantWorkView.rightMark.setCompoundDrawablesWithIntrinsicBounds(lock, null, null, null)
            works.addView(importantWorkView)
            // Without payment only the first work is shown and the forecast stays untouched
            if (!BillingUtils.isPaid(billingClient, settingsRepository)) {
                return
            }
        }
        // Shows forecastText, hiding the view when the value is null and showing it otherwise,
        // even when the text is empty.
        forecast.text = lessonDetails.forecastText ?: ""
        forecast.visibility = when (lessonDetails.forecastText) {
            null -> if ("".isEmpty()) View.GONE else View.VISIBLE
            else -> View.VISIBLE
        }
    }

    // The date, number, subject, comment, title, description and important works are always bound.
    // Marks, homework, lesson files and the teacher are bound only when paid; when unpaid they are
    // left as they were, and the payment description is shown instead.
    private fun showLesson(lessonDetails: LessonDetailsResponse?) {
        showLessonDate(lessonDetails)
        showLessonNumberAndPlace(lessonDetails)
        lessonDetails?.subject?.let { showSubject(it) }
        showComment(lessonDetails)
        drawTitle(lessonDetails)
        showLessonDescription(lessonDetails?.lessonDescription)
        showImportantWorks(lessonDetails)
        if (BillingUtils.isPaid(billingClient, settingsRepository)) {
            showMarks(lessonDetails)
            showHomework(lessonDetails)
            showLessonAttachments(lessonDetails?.attachments ?: emptyList())
            showTeacher(lessonDetails)
            displayDescription(false)
        } else displayDescription(true)
    }

    // Hidden when the list is empty. Like homework files, rows are inserted at index 0, so they
    // appear in reverse order, and each row's tag carries the link.
    private fun showLessonAttachments(attachmentList: List<Attachment>) {
        lessonDetailsFilesLayout.setVisibility(attachmentList.isNotEmpty())
        attachments.removeAllViews()
        attachmentList.forEach { attach ->
            val fileLayout = layoutInflater.inflate(R.layout.item_file, attachments, false)
            val name = fileLayout.findViewById<TextView>(R.id.text)

            fileLayout.setOnClickListener(onFileOpen)
            name?.text = attach.fileName
            fileLayout.tag = attach.fileLink
            attachments.addView(fileLayout, 0)
        }
    }

    private fun showLessonDate(lessonDetails: LessonDetailsResponse?) {

        val startTime = DateFormat.format(lessonDetails?.startDateTime, "HH:mm")
        val endTime = DateFormat.format(lessonDetails?.endDateTime, "HH:mm")

        val lessonDate = DateFormat.format(lessonDetails?.startDateTime, "dd MMMM, EEEE")

        // After trimming, a trailing "-" left by an empty end time is dropped. The line stays
        // empty when the lesson has no start or end time.
        val time = if (lessonDetails?.startDateTime != null && lessonDetails.endDateTime != null) getString(R.string.from_time_to_time, startTime, endTime)
            .trim().removeSuffix("-") else ""

        // When a time is missing, the second line is empty and the text ends with a newline.
        date.text = "$lessonDate\n$time"
    }

    // Hidden when the text is null or empty.
    private fun showLessonDescription(text: String?) {
        lessonDescription.setVisibility(!text.isNullOrEmpty())
        lessonDescription.text = text ?: ""
    }

    // A cancelled lesson is shown in red, with the cancelled label in place of the place.
    // Otherwise the place is lowercased with the default locale. A missing place leaves an empty
    // argument, and the trailing comma that this can leave in the formatted string is removed
    // after trimming.
    private fun showLessonNumberAndPlace(lessonDetails: LessonDetailsResponse?) {
        val normalColor = ContextCompat.getColor(this, R.color.colorAccent)
        val redColor = ContextCompat.getColor(this, R.color.red)
        val color = when (lessonDetails?.isCancelled == true) {
            true -> redColor
            false -> normalColor
        }
        numberAndPlace.setTextColor(color)

        numberAndPlace.text = when (lessonDetails?.isCancelled == true) {
            false -> {
                getString(
                    R.string.lesson_details_lesson_number,
                    lessonDetails?.number,
                    lessonDetails?.place?.lowercase(Locale.getDefault()) ?: ""
                )
                    .trim().removeSuffix(",")
            }
            true -> getString(
                R.string.lesson_details_lesson_number,
                lessonDetails?.number,
                getString(R.string.canceled)
            )
        }
    }

    // The marks block is always made visible. The empty placeholder shows when the list is null or
    // empty, and otherwise each mark is drawn into the cleared container.
    private fun showMarks(lessonDetails: LessonDetailsResponse?) {
        lessonDetailsMarksLayout.visibility = View.VISIBLE

        marks.removeAllViews()
        if (lessonDetails?.lessonDetailsMarks.isNullOrEmpty()) {
            emptyMarks.visibility = View.VISIBLE
        } else {
            emptyMarks.visibility = View.GONE
            lessonDetails?.lessonDetailsMarks?.forEach {
                val includedView = findViewById<LinearLayout>(R.id.marks)
                drawMark(it, includedView)
            }
        }
    }

    // The subject name is also used as the activity title.
    private fun showSubject(subject: Subject) {
        textViewLessonSubject.text = subject.name
        title = subject.name
    }

    // The teacher block is shown only when a teacher is present. It is never hidden here, so a
    // block that is already visible stays visible.
    private fun showTeacher(lessonDetails: LessonDetailsResponse?) {
        if (lessonDetails?.teacher != null) {
            lessonDetailsTeacherLayout.visibility = View.VISIBLE
            displayAvatar(lessonDetails)
            teacherFIO.text = lessonDetails.teacher!!.fullName
        }
    }

    // Opens the file link stored in the clicked view's tag
    private val onFileOpen: (View) -> Unit = {
        Log.logViewActionNew(this, this, "file")

        val attachUrl = it.tag as String?
        if (attachUrl.isNullOrBlank()) showError(Throwable(getString(R.string.empty_url_open_error)))
        else openUrl(attachUrl)
    }

    // The keys under which both open overloads store the person, group and lesson ids.
    companion object {
        const val EXTRA_PERSON_ID = "personId"
        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_LESSON_ID = "lessonId"

        /**
         * Matched in onActivityResult to route the file picker result to the presenter.
         */
        const val SELECT_FILE_REQUEST_CODE = 10563

        /**
         * Does nothing when lessonId is zero or negative, so no screen opens and no error is
         * raised.
         */
        fun open(context: Context, personId: Long, groupId: Long, lessonId: Long) {
            if (lessonId > 0) {
                val i = Intent(context, LessonDetailsActivity::class.java)

                i.putExtra(EXTRA_PERSON_ID, personId)
                i.putExtra(EXTRA_GROUP_ID, groupId)
                i.putExtra(EXTRA_LESSON_ID, lessonId)

                context.startActivity(i)
            }
        }

        /**
         * Same as the context variant, but the activity is started from the fragment, with the
         * fragment's context building the intent.
         */
        fun open(fragment: Fragment, personId: Long, groupId: Long, lessonId: Long) {
            if (lessonId > 0) {
                val i = Intent(fragment.context, LessonDetailsActivity::class.java)

                i.putExtra(EXTRA_PERSON_ID, personId)
                i.putExtra(EXTRA_GROUP_ID, groupId)
                i.putExtra(EXTRA_LESSON_ID, lessonId)

                fragment.startActivity(i)
            }
        }
    }
}
