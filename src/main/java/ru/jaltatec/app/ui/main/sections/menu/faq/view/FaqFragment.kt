/*
 * Hosts the FAQ list screen. The Dagger component is kept across configuration changes and injects
 * the presenter in onCreate. The presenter then attaches to this view and also serves as the
 * adapter's click listener. After that, the presenter drives the screen through the FaqView
 * callbacks: it swaps list items, toggles the progress bar, reports errors in a snackbar, nudges
 * the list and closes the activity. The adapter exists from onCreate but is only attached to the
 * RecyclerView in onViewCreated, so callbacks that call requireView need the view to exist.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.di.components.DaggerFaqScreenComponent
import ru.jaltatec.app.core.di.components.FaqScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.ui.main.sections.menu.faq.presenter.FaqPresenter
import ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter.FaqAdapter

class FaqFragment :
    CoreFragment(R.layout.fragment_faq),
    FaqView {

    // The component is kept in a ViewModel so it survives configuration changes
    private val component: FaqScreenComponent? by NonConfigurationInstanceLazy<FaqScreenComponent?>(
        {
            // The component is null when the fragment has no context yet; inject is then skipped.
            context?.applicationContext?.let { app ->
                DaggerFaqScreenComponent.factory().create(app)
            }
        },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore })
    )

    /**
     * When set, the hosting activity is closed on the next onResume instead of showing the screen.
     */
    override var closeOnResume = false
    @Inject
    lateinit var presenter: FaqPresenter
    lateinit var adapter: FaqAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before onAttachView because presenter is lateinit; if component is
        // null, reading presenter throws UninitializedPropertyAccessException.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)

        // The list starts empty until showFaqList supplies items.
        adapter = FaqAdapter(emptyList(), presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before finishing so a single request closes the activity once.
        if (closeOnResume) {
            closeOnResume = false
            finish()
        }
    }

    override fun showFaqList(questions: ArrayList<FaqItem>) {
        with(adapter) {
            // The whole list is replaced and every row is rebound; nothing is diffed.
            items = questions
            notifyDataSetChanged()
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun displayProgress(visibility: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar)
            ?.setVisibility(visibility)
    }

    override fun scrollUp() {
        // Waits 300 ms, then scrolls 500 px down. Nothing happens if the view no longer exists
        // when the callback runs.
        Handler().postDelayed({
            view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.smoothScrollBy(0, 500)
        }, 300)
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()

        // The snackbar is anchored to the RecyclerView, and requireView throws if this runs after
        // the view is destroyed.
        Snackbar.make(
            requireView().findViewById<RecyclerView>(R.id.recyclerView),
            getString(R.string.loading_error),
            Snackbar.LENGTH_LONG,
        ).show()
    }
}
