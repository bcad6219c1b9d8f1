/*
 * Supplies the two rating pages to a ViewPager2, personal at index 0 and group at index 1, the
 * same order as the Tabs enum whose ordinals serve as page indices. The instances are created once
 * in init and returned by createFragment.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingTabs

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.RatingGroupFragment
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.RatingPersonalFragment

class RatingTabsAdapter(fragment: Fragment, val context: Context?) : FragmentStateAdapter(fragment) {

    private val fragments = mutableListOf<CoreFragment>()

    enum class Tabs {
        RATING_PERSONAL,
        RATING_GROUP
    }

    init {
        fragments.add(RatingPersonalFragment())
        fragments.add(RatingGroupFragment())
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragmentByPosition(position: Int?): CoreFragment? {
        // A null or out-of-range position yields null instead of throwing.
        return position?.let {
            fragments.getOrNull(position)
        }
    }
}
