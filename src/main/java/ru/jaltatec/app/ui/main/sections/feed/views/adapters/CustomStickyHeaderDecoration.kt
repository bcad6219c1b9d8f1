package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * Sticky date headers for the nested recent marks list; invalidateHeaders drops the cached headers
 * before a new list is shown.
 */
class CustomStickyHeaderDecoration(adapter: StickyRecyclerHeadersAdapter<*>) :
    StickyRecyclerHeadersDecoration(adapter)
