package ru.jaltatec.app.ui.main.sections.feed.views

import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * Contract of the feed screen.
 */
interface FeedView : ru.jaltatec.app.core.fragments.CoreView {
    fun showItems(items: List<FeedItem>, paid: Boolean)
    fun showPerson(person: ContextPerson?)
    fun openMarkDetails(personId: Long, groupId: Long, markId: Long, transitionName: String)
    fun showPaymentScreen(callingScreenName: String)
}
