/*
 * A lesson on the day book schedule, shown as a feed item, with nullable server fields. Its
 * helpers let the UI check for marks, homework, place, time and whether a given moment falls
 * inside the lesson.
 */
package ru.jaltatec.app.core.networking.models

import android.content.Context
import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.Hours
import ru.jaltatec.app.core.networking.responses.WorkMark

/**
 * One lesson at Day Book Schedule
 */
@Serializable
data class Lesson(
        var id: Long? = null,
        var number: Int? = null,
        var place: String? = null,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var hours: Hours? = null,
        var date: Long? = null,
        var isCanceled: Boolean? = null,
        var comment: LessonComment? = null,
        var theme: String? = null,
        var subject: Subject? = null,
        var importantWorks: List<String>? = null,
        var homework: HomeWork? = null,
        var hasAttachment: Boolean? = null,
        var workMarks: List<WorkMark>? = null,
        var isEmpty: Boolean = false
) : FeedItem(), java.io.Serializable {
    
    override val viewType: ViewType
        get() = ViewType.DAY_BOOK_SCHEDULE
    
    /**
     * Every lesson without an id reports item id 0.
     */
    override val itemId: Long
        get() = id ?: 0

    val hasMarks: Boolean
        get() = workMarks.isNullOrEmpty().not()

    /**
     * Equality rests on the data-class hash code, which covers all constructor properties
     * including isEmpty.
     */
    override fun equals(other: Any?): Boolean {
        return other is Lesson && other.hashCode() == this.hashCode()
    }
    
    /**
     * Existing homework with null text gives an empty string. Missing homework gives the string
     * resource, or null when context is null.
     */
    fun getHomeWorkText(context: Context?): String? {
        return homework?.let {
            it.text ?: ""
        } ?: context?.getString(R.string.no_home_works)
    }
    
    fun hasImportantWork(): Boolean = importantWorks?.isNotEmpty() ?: false
    
    fun hasPlace(): Boolean = place != null
    
    /**
     * && binds tighter than ||, so this is true when every part of hours is set, or when both
     * startTime and endTime are set.
     */
    fun hasTime(): Boolean = hours?.isEmpty()?.not() ?: false || startTime != null && endTime != null
    
    fun homeWorkExists(): Boolean = this.homework != null
        
    /**
     * Both bounds are strict: a time equal to startTime or endTime gives false, as does a missing
     * start or end time.
     */
    fun proceedsAtTime(time: Long): Boolean {
        return startTime?.let { _startTime ->
            endTime?.let { _endTime ->
                _startTime < time && _endTime > time
            } ?: false
        } ?: false
    }
    
    
}
