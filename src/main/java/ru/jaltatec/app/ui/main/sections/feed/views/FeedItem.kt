package ru.jaltatec.app.ui.main.sections.feed.views

/**
 * An item of the app's lists (feed, daybook, grades, ads). Adapters use viewType.ordinal as the
 * RecyclerView view type and map it back with ViewType.values(), so both sides share this order.
 * The class keeps no state of its own, so serializable subclasses can extend it.
 */
abstract class FeedItem {
    abstract val itemId: Long
    abstract val viewType: ViewType

    /**
     * The name the item is known by in logs and saved state; the class name unless overridden.
     */
    open val serializableName: String
        get() = javaClass.simpleName

    enum class ViewType {
        HEADER,
        MARK,
        RECENT_MARK,
        RATING,
        RATING_TOP,
        POST,
        POST_COMMENT_1_LEVEL,
        POST_COMMENT_2_LEVEL,
        POST_COMMENT_SHOW_PREV,
        ADS_FOOTER,
        EMPTY_ADS,
        ASK_TEACHER,
        FEED_BANNER,
        FEED_CHATS_WRAPPER_INVITE,
        FEED_HOMEWORK_PROGRESS,
        FEED_IMPORTANT_WORK,
        FEED_RECENT_MARKS_WRAPPER,
        WEEK_SUMMARY,
        WEEK_SUMMARY_WRAPPER,
        CHILDREN_LOCATION_CHILD_INFO,
        DAY_BOOK_SCHEDULE,
        DAY_BOOK_DESCRIPTION,
        WEEKLY_DAY_BOOK_DAY,
        WEEKLY_DAY_BOOK_DAY_SIMPLE,
        WEEKLY_DAY_BOOK_EMPTY_LESSON,
        WEEKLY_DAY_BOOK_LESSON,
        WEEKLY_DAY_BOOK_LESSON_NO_HOME_WORKS,
        WEEKLY_DAY_BOOK_LESSON_NO_MARKS,
        FINAL_GRADES,
        FINAL_MARK,
        GRADES_RATING_WIDGET,
        GRADES_REPORT_TITLE,
        SUBJECT_MARKS,
        SUBJECT_MARKS_EMPTY,
        SUBJECT_PROGRESS_AVERAGE_WRAPPER,
        SUBJECT_DETAILS_LIST_TITLE,
        SUBJECT_DETAILS_RATING_WRAPPER,
        SUBJECT_DETAILS_EMPTY_RATING_WRAPPER,
        SUBJECT_DETAILS_MESSENGER_ENTRY_POINT,
        MARK_DETAILS_RATING,
        MARK_DETAILS_SINGLE_MARK,
        MARK_DETAILS_DOUBLE_MARK,
        MARK_DETAILS_HEADER,
        MARK_DETAILS_SUBJECT_SUMMARY,
        MARK_DETAILS_ALL_MARKS,
        EMPTY_LIST,
        FEED_ASK_TEACHER,
        FEED_CLUB_INVITATION,
        FEED_CHATS_WRAPPER_F2F,
        FEED_CHATS_WRAPPER_GROUP,
        FEED_PRO_VERSION,
        FEED_FREE_VERSION,
        FEED_REPORT,
        FEED_STUDENT_PLACE,
        FEED_GROUP_RATING_BY_SUBJECT,
    }
}
