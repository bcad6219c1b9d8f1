package ru.jaltatec.app.core.utils

import io.reactivex.Observable

/**
 * Counts of unseen items shown as badges on the feed, chats and grades tabs. Screens that see new
 * content update a count; MainActivity observes them (MainView.displayNewContentIndicators*).
 * A null count hides the badge.
 */
interface INewContentIndicatorsProvider {

    data class Indicators(
        val feed: Int? = null,
        val chats: Int? = null,
        val grades: Int? = null
    )

    /**
     * Emits the current counts on subscription and after every update.
     */
    val indicatorsSubject: Observable<Indicators>

    fun getIndicators(): Indicators

    fun updateFeedIndicator(count: Int?)

    fun updateChatsIndicator(count: Int?)

    fun updateGradesIndicator(count: Int?)
}
