/*
 * Displays one subject's marks for a period in a refreshable list, using the four ids that open
 * passes as intent extras. A SubjectProgressPresenter built over SubjectProgressRepository reads
 * the intent, owns the adapter and drives this activity through SubjectProgressView. The first
 * load waits for the billing connection inherited from BillingActivity, and swipe-to-refresh
 * reloads later. The presenter is told of onStop and is destroyed in onDestroy.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.Toast
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.SubjectMarksResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.ui.main.sections.grades.presenters.SubjectProgressPresenter
import ru.jaltatec.app.ui.main.sections.grades.repositories.SubjectProgressRepository

class SubjectProgressActivity : BillingActivity(), SubjectProgressView {

    private var isPaid: Boolean = false
    private lateinit var presenter: SubjectProgressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SubjectProgressPresenter(SubjectProgressRepository(), this)
        // handleIntent runs before loadLayout, so the presenter has the extras before its adapter
        // is attached to the recycler.
        presenter.handleIntent(intent)
        loadLayout()
    }

    private fun loadLayout() {
        setContentView(R.layout.activity_subject_progress)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Pads the toolbar top by the status bar height so its contents sit below the status bar.
        findViewById<Toolbar>(R.id.toolbar).setPadding(0, getStatusBarHeight(), 0, 0)
        setupRecycler()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefersh).setOnRefreshListener {  presenter.loadSubjectMarks()    }
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = presenter.getAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
    }

    override fun showData(response: SubjectMarksResponse) {
        // The title becomes null when the response has no subject. The adapter is only told to
        // redraw, because the presenter holds the data.
        supportActionBar?.let {
            it.title = response.subject?.name
        }
        presenter.getAdapter().notifyDataSetChanged()
    }

    override fun displaySubjectName(name: String) {
        supportActionBar?.title = name
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> { onBackPressed(); return true }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun billingConnectionEstablished(responseCode: Int) {
        // Marks are requested here, after the paid status has been read from billingClient,
        // whatever responseCode holds.
        isPaid = BillingUtils.isPaid(billingClient)
        presenter.loadSubjectMarks()
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun displayProgress(status: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefersh).isRefreshing = status
    }

    /**
     * Returns the activity itself as the CoreView context, so it is never null here.
     */
    override fun  getContext(): Context? = this
    override fun successPurchase(purchases: List<Purchase>?) { }
    override fun purchasingError(responseCode: Int) { }
    override fun billingConnectionLost() { }
    override fun failToGetAccount(throwable: Throwable) { }
    override fun accountReceived(account: Account) { }

    /**
     * The presenter is notified before the superclass stops, as it is destroyed before the
     * superclass in onDestroy.
     */
    override fun onStop() {
        this.presenter.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Keys under which open stores the four Long extras; the group id goes under "id".
         */
        val EXTRA_PERSON_ID = "personId"
        val EXTRA_GROUP_ID = "id"
        val EXTRA_SUBJECT_ID = "subjectId"
        val EXTRA_PERIOD_ID = "periodId"

        fun open(context: Context, personId : Long, groupid : Long, subjectId : Long, periodId: Long){
            val intent = Intent(context, SubjectProgressActivity::class.java).apply {
                putExtra(EXTRA_PERSON_ID, personId)
                putExtra(EXTRA_GROUP_ID, groupid)
                putExtra(EXTRA_SUBJECT_ID, subjectId)
                putExtra(EXTRA_PERIOD_ID, periodId)
            }
            context.startActivity(intent)
        }
    }
}
