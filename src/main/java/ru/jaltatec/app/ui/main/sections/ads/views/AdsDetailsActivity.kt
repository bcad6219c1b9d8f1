/*
 * Shows one ad and its comment thread, with AdsDetailsPresenter driving the screen through the
 * AdsDetailsView callbacks implemented here. open() puts the Ads into the intent, and onCreate
 * hands that intent to the presenter only after the views and the adapter exist. The adapter is
 * built on the presenter's own commentsList, so refresh callbacks only have to notify it. The shot
 * flag is shared by the WebView layout listener and the read-more button to decide whether a long
 * ad text is still collapsed automatically. The presenter is destroyed together with the activity.
 */
package ru.jaltatec.app.ui.main.sections.ads.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.Serializable
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.ads.presenters.AdsDetailsPresenter
import ru.jaltatec.app.ui.main.sections.ads.repositories.RemoteAdsRepository
import ru.jaltatec.app.ui.main.sections.ads.views.adapters.AdsCommentsRecyclerViewAdapter

class AdsDetailsActivity : CoreActivity(), AdsDetailsView {
    private lateinit var presenter: AdsDetailsPresenter
    /**
     * While true, the WebView layout listener may still collapse the text; collapsing it or
     * pressing read-more sets it to false, so later relayouts neither shrink the WebView again nor
     * hide the button.
     */
    private var shot = true

    companion object {
        /**
         * Данный метод предназначен для открытия активити [AdsDetailsActivity].
         *
         * @param context Контекст приложения или компонента.
         * @param ads [Ads]
         */
        fun open(context: Context, ads: Ads) {
            val intent = Intent(context, AdsDetailsActivity::class.java)
            // The cast selects the Serializable overload of putExtra; the ad is stored under the
            // key "Ads".
            intent.putExtra("Ads", ads as Serializable)
            context.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before initRecycler runs, because the adapter built there takes
        // presenter.commentsList and the presenter itself.
        presenter = AdsDetailsPresenter(this, RemoteAdsRepository())
        setContentView(R.layout.activity_ads_details)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Pull-to-refresh reloads comments; the spinner stops only when hideLoadingProgress is
        // called.
        findViewById<SwipeRefreshLayout>(R.id.adsCommentsSwipeRefresh).setOnRefreshListener {
            presenter.reloadComments()
        }


        initViews()
        initRecycler()
        val intent = getIntent()
        // Called last so that every view and the adapter exist before the presenter calls back
        // into showAds or the loading methods.
        presenter.handleIntent(intent)
    }

    private fun initViews() {
        // Top padding equal to the status bar height pushes the toolbar contents below the status
        // bar.
        findViewById<Toolbar>(R.id.toolbar).setPadding(0, getStatusBarHeight(), 0, 0)
        findViewById<ImageView>(R.id.sendImageView).setOnClickListener {
            val input = findViewById<EditText>(R.id.message)
            // The raw text, even if empty, goes to the presenter; emptying the field is left to
            // clearInput.
            presenter.sendComment(input.text.toString())
            Log.logViewAction(javaClass, it)
        }
        findViewById<View>(R.id.loadMoreComments).setOnClickListener {
            presenter.loadMorePrimaryComments(false)
            Log.logViewAction(javaClass, it)
        }

        // Collapses a tall ad text once, after the first layout, and shows the "read more" button
        findViewById<WebView>(R.id.webview).addOnLayoutChangeListener { v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (shot) {
                // The laid-out height in pixels; for example, 150 hides the read-more button and
                // leaves shot true, while 450 or a negative value takes the collapse branch.
                val height = bottom - top

                if (height < 0 || 200 < height) {
                    // The 300 px height is applied in a post delayed by 10 ms rather than inside
                    // the listener. Because shot is cleared at once, the relayout caused by the
                    // new height does not re-enter this branch.
                    Handler().postDelayed({
                        val lp = findViewById<WebView>(R.id.webview).layoutParams
                        lp.height = 300
                        findViewById<WebView>(R.id.webview).layoutParams = lp
                        findViewById<Button>(R.id.readMoreButton).visibility = Button.VISIBLE
                    }, 10)
                    shot = false
                } else {
                    findViewById<Button>(R.id.readMoreButton).visibility = Button.GONE

                }
            }
        }

        findViewById<WebView>(R.id.webview).setBackgroundColor(Color.TRANSPARENT)
        // Sets shot to false before the WebView switches to WRAP_CONTENT, so the layout listener
        // does not collapse the taller relayout again.
        findViewById<Button>(R.id.readMoreButton).setOnClickListener {
            shot = false
            val lp = findViewById<WebView>(R.id.webview).layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<WebView>(R.id.webview).layoutParams = lp

            it.visibility = Button.GONE

            Log.logViewAction(javaClass, it)

        }
    }


    override fun showAds(ads: Ads) {
        findViewById<TextView>(R.id.adsTitle).text = ads.title
        findViewById<TextView>(R.id.adsAuditory).text = ads.subtitle
        findViewById<TextView>(R.id.adsCreator).text = ads.fio
        // A null createdDateTime reaches dateFromTimestamp as null.
        findViewById<TextView>(R.id.adsDate).text = DateFormat.dateFromTimestamp(ads.createdDateTime?.toLong(), DateFormat.HUMAN_FORMAT_6)
        findViewById<TextView>(R.id.initials).text = ads.authorInitials

        Glide.with(this)
                .load(ads.authorImageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById(R.id.avatarImageView))

        // ads.text!! throws if the ad has no text. The HTML is wrapped in a body tinted with the
        // header background colour, which shows through the WebView made transparent in initViews.
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL("", changeHtmlBackground(ads.text!!, resources.getColor(R.color.ads_details_header_background)), "text/html", "UTF-8", "")

    }

    private fun changeHtmlBackground(html: String, color: Int): String {
        // For example, red 255, green 128 and blue 0 produce "rgb( 255, 128, 0);", which goes into
        // the body style attribute.
        val rgb = "rgb( " + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ");"

        return "<body style=\"background-color:$rgb;\">$html</body>"
    }


    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).apply {
            // используем linear layout manager
            layoutManager = LinearLayoutManager(this@AdsDetailsActivity)
            adapter = AdsCommentsRecyclerViewAdapter(presenter.commentsList, presenter)

        }

    }

    override fun showAdsComments() {
        findViewById<View>(R.id.emptyDataContainer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).visibility = View.VISIBLE
        // No data is passed here, because the adapter reads the presenter's commentsList directly.
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).adapter.notifyDataSetChanged()
    }

    override fun hideLoadingProgress() {
        findViewById<SwipeRefreshLayout>(R.id.adsCommentsSwipeRefresh).isRefreshing = false
    }

    override fun showLoadingProgress() {
        findViewById<SwipeRefreshLayout>(R.id.adsCommentsSwipeRefresh).isRefreshing = true
    }

    override fun clearInput() {
        findViewById<EditText>(R.id.message).text.clear()
        findViewById<EditText>(R.id.message).clearFocus()
    }

    override fun showError(throwable: Throwable) {
        // Shows the throwable's own message; showLoadingErr instead prints the stack trace and
        // shows a fixed string.
        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun showLoadingErr(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(this, getString(R.string.loading_error), Toast.LENGTH_LONG).show()
    }

    /**
     * message is a string resource id, resolved through getString.
     */
    override fun showSendingError(message: Int) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show()

    }

    override fun showEmptyData() {
        findViewById<View>(R.id.emptyDataContainer).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).visibility = View.GONE
    }

    override fun displayProgress(status: Boolean) {

    }

    override fun showSendingProgress() {
        // INVISIBLE rather than GONE keeps the send button's space, so the input row does not
        // shift while the progress bar shows.
        findViewById<ImageView>(R.id.sendImageView).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.sendProgress).visibility = View.VISIBLE
    }

    override fun hideSendingProgress() {
        findViewById<ImageView>(R.id.sendImageView).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.sendProgress).visibility = View.INVISIBLE

    }

    override fun scrollToLastMessage(position: Int) {
        // Any exception from scrolling is caught and only printed, so it does not end the screen.
        try {
            findViewById<RecyclerView>(R.id.adsCommentsRecyclerView).scrollToPosition(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoadMore() {
        findViewById<View>(R.id.loadMoreComments).visibility = View.GONE
    }

    override fun showLoadMore() {
        findViewById<View>(R.id.loadMoreComments).visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        // currentFocus can be null; the safe call then passes a null window token.
        val view = currentFocus
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The activity is both the context and the activity handed to the presenter.
     */
    override fun getCurrentContext(): Context {
        return this
    }

    override fun getCurrentActivity(): Activity {
        return this
    }


    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar Up arrow behave exactly like Back.
        onBackPressed()
        return true
    }



    override fun onDestroy() {
        super.onDestroy()
        // Ties the presenter's teardown to the activity's destruction.
        presenter.destroy()
    }
}
