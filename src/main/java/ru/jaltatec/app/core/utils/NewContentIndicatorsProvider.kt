/*
 * Keeps the counts of new feed, chat and grade items in one BehaviorSubject, so a subscriber gets
 * the latest counts as soon as it subscribes and then every change. Each update copies the current
 * value, replaces one count and pushes the copy.
 */
package ru.jaltatec.app.core.utils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * One instance per process (SystemModule hands out [instance] to every component).
 */
class NewContentIndicatorsProvider : INewContentIndicatorsProvider {

    companion object {
        @JvmStatic
        val instance: NewContentIndicatorsProvider by lazy { NewContentIndicatorsProvider() }
    }

    private val subject = BehaviorSubject.createDefault(INewContentIndicatorsProvider.Indicators())

    override val indicatorsSubject: Observable<INewContentIndicatorsProvider.Indicators>
        get() = subject

    override fun getIndicators(): INewContentIndicatorsProvider.Indicators =
        subject.value ?: INewContentIndicatorsProvider.Indicators()

    /**
     * All three updates lock this same instance, so two updates can't read the same value and lose
     * one count; reads through getIndicators take no lock.
     */
    @Synchronized
    override fun updateFeedIndicator(count: Int?) {
        subject.onNext(getIndicators().copy(feed = count))
    }

    @Synchronized
    override fun updateChatsIndicator(count: Int?) {
        subject.onNext(getIndicators().copy(chats = count))
    }

    @Synchronized
    override fun updateGradesIndicator(count: Int?) {
        subject.onNext(getIndicators().copy(grades = count))
    }
}
