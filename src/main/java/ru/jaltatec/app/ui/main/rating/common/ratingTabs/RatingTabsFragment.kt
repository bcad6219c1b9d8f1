/*
 * Hosts the personal and group rating pages under a tab strip, with a back button and setters for
 * subtitle, help button and tab visibility. onViewCreated builds the pager, ties the tabs to it
 * and installs listeners; onResume then selects the tab named in the navigation arguments once per
 * fresh creation. Tab selections and back presses are passed to Log.logViewActionNew with the
 * selected page's fragment, and the binding is dropped in onDestroyView, so later calls to the
 * public setters do nothing.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingTabs

import android.os.Bundle
import android.view.View

import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentRatingTabsBinding

class RatingTabsFragment : CoreFragment(R.layout.fragment_rating_tabs) {

    companion object {
        const val METRICS_EXTRA_BACK_BUTTON = "BackButton"
        const val METRICS_EXTRA_RATING_SELECT_SECTION = "RatingSelectSection"
    }

    override val name: String = "RatingTabsScreen"

    lateinit var ratingTabsAdapter: RatingTabsAdapter

    private var viewBinding: FragmentRatingTabsBinding? = null

    private val args: RatingTabsFragmentArgs by navArgs()

    /**
     * Set once the starting tab is settled, by the arguments or by restored state, so a later
     * onResume does not reset the user's choice.
     */
    private var initialTabApplied = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentRatingTabsBinding.bind(view)
        // Restored state means the pager keeps its saved page, so the argument tab must not
        // override it.
        if (savedInstanceState != null) initialTabApplied = true

        initViews()
    }

    override fun onResume() {
        super.onResume()
        if (!initialTabApplied) {
            // The argument's ordinal is the page index, so its enum order must match the adapter's
            // page order; the jump is made without animation.
            viewBinding?.viewPager?.setCurrentItem(args.activeTab.ordinal, false)
            initialTabApplied = true
        }
    }

    private fun initViews() {
        viewBinding?.let { viewBinding ->
            ratingTabsAdapter = RatingTabsAdapter(this, context)
            viewBinding.viewPager.adapter = ratingTabsAdapter
            setupTabsWithViewPager()

            viewBinding.ratingTabs.addOnTabSelectedListener(onTabSelectedListener)

            // Keep the tabs below the status bar
            viewBinding.ratingTabsRoot.doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
                insets
            }

            viewBinding.backButtonImageView.setOnClickListener {
                // The page for logging is looked up after popping, from the tab still selected in
                // this binding.
                findNavController().popBackStack()

                context?.let {
                    val fragment = ratingTabsAdapter.getFragmentByPosition(viewBinding.ratingTabs.selectedTabPosition)

                    Log.logViewActionNew(it,
                        fragment as Log.MetricsScreen,
                        METRICS_EXTRA_BACK_BUTTON)
                }
            }

            // Swiping is off, so pages change only through the tabs or setCurrentItem.
            viewBinding.viewPager.isUserInputEnabled = false
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val screen =
                ratingTabsAdapter.getFragmentByPosition(tab?.position) as Log.MetricsScreen
            context?.let {
                Log.logViewActionNew(it, screen, METRICS_EXTRA_RATING_SELECT_SECTION)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun setupTabsWithViewPager() {
        viewBinding?.let { binding ->
            TabLayoutMediator(binding.ratingTabs, binding.viewPager) { tab, position ->
                tab.text = getPageTitle(position)
            }.attach()
        }
    }

    private fun getPageTitle(position: Int): CharSequence {
        // Positions are matched against Tabs ordinals; any other position gets an empty title.
        return when (position) {
            RatingTabsAdapter.Tabs.RATING_GROUP.ordinal -> getString(R.string.classes)

            RatingTabsAdapter.Tabs.RATING_PERSONAL.ordinal -> getString(R.string.personal)

            else -> ""
        }
    }

    fun setSubtitle(text: String?) {
        viewBinding?.subTitleTextView?.text = text
    }

    fun setTabsVisibility(visibility: Boolean?) {
        // A null visibility counts as visible.
        viewBinding?.ratingTabs?.setVisibility(visibility ?: true)
    }

    fun setHelpButtonListener(listener: View.OnClickListener) {
        viewBinding?.helpButtonImageView?.setOnClickListener(listener)
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
