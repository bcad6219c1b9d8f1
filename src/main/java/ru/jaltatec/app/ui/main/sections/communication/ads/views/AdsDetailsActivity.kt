/*
 * Shows one ad with its author, body, attachments and preview image, plus a comment thread with
 * pull-to-refresh, paging and a send box. A Dagger component injects the presenter, and the
 * activity then attaches itself as the presenter's view. The presenter is handed the launching
 * intent and calls back into the show/hide methods here as data loads or fails. Each of those
 * methods looks its widgets up with findViewById on every call instead of caching them. The
 * companion's open functions are the entry points and put the ad into the intent.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.di.components.AdsDetailsScreenComponent
import ru.jaltatec.app.core.di.components.DaggerAdsDetailsScreenComponent
import ru.jaltatec.app.core.hideKeyBoard
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.views.ReadMoreTextView
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsDetailsPresenter

class AdsDetailsActivity : CoreActivity(), AdsDetailsView {

    @Inject
    lateinit var presenter: AdsDetailsPresenter

    // Kept in a ViewModel-held holder so the component survives configuration changes
    private val component: AdsDetailsScreenComponent? by NonConfigurationInstanceLazy(
        {
            // The factory gets the application context, so the retained component holds no
            // reference to this activity instance; if baseContext is null the component is null.
            baseContext?.applicationContext?.let { DaggerAdsDetailsScreenComponent.factory().create(it) }
        },
        ViewModelLazy(
            NonConfigurationInstanceHolder::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        )
    )

    override val currentContext: Context
        get() = this

    override val currentActivity: Activity
        get() = this

    override fun displayProgress(visibility: Boolean) {
    }

    /**
     * Clears the container first, so calling this again rebuilds the list instead of appending
     * duplicates. Each row is labelled name plus extension, e.g. fileName "report" with extension
     * "pdf" shows "report.pdf".
     */
    private fun displayAttachments(files: List<Attachment>, container: ViewGroup) {
        container.removeAllViews()

        val inflater = LayoutInflater.from(container.context)
        for (file in files) {
            // Inflated with attachToRoot false so the container's layout params apply, while the
            // view is added explicitly below.
            val view = inflater.inflate(R.layout.item_attachment, container, false) as TextView
            view.text = "${file.fileName}.${file.extension}"

            view.setOnClickListener { onAttachmentClick(file) }
            container.addView(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the presenter is touched, because presenter is a lateinit
        // field filled only by inject.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)
        accountHelper.attachLifecycle(this)

        setContentView(R.layout.activity_ads_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<SwipeRefreshLayout>(R.id.adsCommentsSwipeRefresh).setOnRefreshListener {
            Log.logViewActionNew(this, this, "AdsCommentsRefresh")

            presenter.reloadComments()
        }

        // Views and the comments adapter are set up before handleIntent, so the listeners and
        // adapter exist before the presenter starts working on the intent.
        initViews()
        presenter.handleIntent(intent)
    }

    private fun initViews() {
        // Sends whatever is typed, including an empty string; the presenter decides what to do
        // with it.
        findViewById<ImageView>(R.id.sendImageView).setOnClickListener { view ->
            presenter.sendComment(
                findViewById<EditText>(R.id.message).text.toString()
            )
            Log.logViewActionNew(this, this, "AdsSendComment")
        }

        findViewById<View>(R.id.loadMoreComments).setOnClickListener { view ->
            presenter.loadMorePrimaryComments(false)
            Log.logViewActionNew(this, this, "AdsLoadMoreComments")
        }

        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).adapter = presenter.commentsAdapter
    }

    internal fun onAttachmentClick(attachment: Attachment) {
        attachment.fileLink?.let { link -> openUrl(this, link) }
    }

    override fun showAds(ads: Ads) {
        findViewById<TextView>(R.id.adsTitle).text = ads.title
        findViewById<TextView>(R.id.adsAuditory).text = ads.subtitle
        findViewById<TextView>(R.id.adsAuditory).setVisibility(!ads.subtitle.isNullOrEmpty())
        findViewById<TextView>(R.id.adsCreator).text = ads.fio
        // A null createdDateTime is passed through as null; the pattern gives day, short month
        // name and 24-hour time.
        findViewById<TextView>(R.id.adsDate).text = DateFormat.dateFromTimestamp(ads.createdDateTime?.toLong(), "dd MMM, HH:mm")

        // Loads the author photo as a circle; if it fails, a circular letter avatar built from the
        // author's initials is shown instead.
        Glide.with(this)
            .load(ads.authorImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .error(Glide.with(this).load(LetterAvatar.createAvatar(this, ads.authorInitials)).apply(RequestOptions.circleCropTransform()))
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById(R.id.avatarImageView))

        // The body is parsed as HTML, and a null text becomes an empty body.
        findViewById<ReadMoreTextView>(R.id.body).text = HtmlCompat.fromHtml(ads.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // If the raw text holds anchor tags, their spans are made clickable with
        // LinkMovementMethod; otherwise plain URLs, emails and phone numbers are turned into links
        // by Linkify.
        if (ads.text?.contains("href") == true) {
            findViewById<ReadMoreTextView>(R.id.body).movementMethod = LinkMovementMethod.getInstance()
        } else {
            findViewById<ReadMoreTextView>(R.id.body).setAutoLinkMask(Linkify.ALL)
            Linkify.addLinks(findViewById<ReadMoreTextView>(R.id.body), Linkify.ALL)
        }

        // The attachment container is rebuilt only when there are files, so an ad without files
        // leaves the container as it was.
        if (!ads.files.isNullOrEmpty()) {
            displayAttachments(ads.files!!, findViewById<LinearLayout>(R.id.filesContainer))
        }

        // The view is hidden for a missing preview, but loading still runs; on failure the
        // fallback drawable goes into the hidden view.
        findViewById<ImageView>(R.id.contentImage).visibility =
            if (ads.previewUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        loadContentImage(ads.previewUrl, findViewById(R.id.contentImage))
    }

    /**
     * Cross-fades over 1000 ms with 16-pixel rounded corners, and falls back to login_background
     * with the same corners if the load fails.
     */
    private fun loadContentImage(previewUrl: String?, view: ImageView) {
        Glide.with(view.context)
            .load(previewUrl)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .apply(RequestOptions().transform(RoundedCorners(16)))
            .error(Glide.with(view.context)
                .load(R.drawable.login_background)
                .apply(RequestOptions().transform(RoundedCorners(16)))
            )
            .into(view)
    }

    override fun hideLoadingProgress() {
        findViewById<SwipeRefreshLayout>(R.id.adsCommentsSwipeRefresh).isRefreshing = false
    }

    override fun showLoadingProgress() {
        findViewById<SwipeRefreshLayout>(R.id.adsCommentsSwipeRefresh).isRefreshing = true
    }

    /**
     * Swaps the empty placeholder for the list and redraws the whole adapter, since the
     * presenter's adapter data changed without item-level notifications.
     */
    override fun showAdsComments() {
        findViewById<View>(R.id.emptyDataContainer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * The message arrives as a string resource id and is resolved here.
     */
    override fun showSendingError(message: Int) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a fixed loading-error text rather than the exception's message, unlike showError
     * below.
     */
    override fun showLoadingErr(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(this, this.getString(R.string.loading_error), Toast.LENGTH_LONG).show()
    }

    override fun showEmptyData() {
        findViewById<View>(R.id.emptyDataContainer).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).visibility = View.GONE
    }

    override fun showLoadMore() {
        findViewById<View>(R.id.loadMoreComments).visibility = View.VISIBLE
    }

    override fun hideLoadMore() {
        findViewById<View>(R.id.loadMoreComments).visibility = View.GONE
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Hides the comment input container as well as the list and placeholder, so no comment can be
     * typed or sent.
     */
    override fun showCommentsUnavailable() {
        findViewById<View>(R.id.emptyDataContainer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).visibility = View.GONE
        findViewById<TextView>(R.id.commentUnavailable).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.messageContainer).visibility = View.GONE
    }

    override fun scrollToLastMessage(position: Int) {
        // Any exception from scrolling is only printed, so a bad position cannot crash the screen.
        try {
            findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).scrollToPosition(position)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Routes the toolbar's up arrow to back navigation and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * INVISIBLE rather than GONE keeps the send button's space, so the spinner swaps in without
     * shifting the layout.
     */
    override fun showSendingProgress() {
        findViewById<ImageView>(R.id.sendImageView).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.sendProgress).visibility = View.VISIBLE
    }

    override fun hideSendingProgress() {
        findViewById<ImageView>(R.id.sendImageView).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.sendProgress).visibility = View.INVISIBLE
    }

    override fun clearInput() {
        // Empties the field and drops its focus after a comment is sent.
        findViewById<EditText>(R.id.message).text.clear()
        findViewById<EditText>(R.id.message).clearFocus()
    }

    override fun hideKeyboard() {
        // Does nothing when no view has focus, since the keyboard helper needs a focused view.
        currentFocus?.let { hideKeyBoard(this, it) }
    }

    companion object {
        /**
         * The ad travels as an intent extra under the key "NewPost", so Ads must be a type
         * putExtra accepts.
         */
        fun open(context: Context, ads: Ads) {
            val intent = Intent(context, AdsDetailsActivity::class.java)
            intent.putExtra("NewPost", ads)
            context.startActivity(intent)
        }

        /**
         * The Fragment overload starts the activity through the fragment, so the launch goes
         * through that fragment.
         */
        fun open(fragment: Fragment, ads: Ads) {
            val intent = Intent(fragment.context, AdsDetailsActivity::class.java)
            intent.putExtra("NewPost", ads)
            fragment.startActivity(intent)
        }
    }
}
