/*
 * Turns a view type into a new, unattached row holder; FeedAdapter calls it from
 * onCreateViewHolder with the enum looked up by ordinal. Each branch inflates its own layout
 * against parent without attaching it, because RecyclerView attaches rows itself. Each holder gets
 * either the plain click listener or that same object cast to the holder's own listener interface.
 * Such a cast requires the screen behind the adapter to implement that interface, or creating the
 * row throws ClassCastException. The type of the listener also decides between the two POST
 * holders. View types with no branch throw IllegalArgumentException.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import ru.jaltatec.app.ui.main.sections.daybook.views.adapters.DayBookDescriptionHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.jaltatec.app.R
import ru.jaltatec.app.databinding.GradesProgressDateItemBinding
import ru.jaltatec.app.databinding.ItemSubjectDetailsTitleBinding
import ru.jaltatec.app.databinding.ItemSubjectDetailsMessengerEntryPointBinding
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsMarkHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsMessengerEntryPointHolder
import ru.jaltatec.app.ui.main.sections.daybook.views.adapters.DayBookScheduleItemHolder
import ru.jaltatec.app.ui.main.sections.daybook.views.adapters.EmptyListItemHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.DateHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAverageMarkHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsEmptyRatingHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsListTitleHolder
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.FinalMarkHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.DayBookDayItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.DayBookDaySimpleItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.DayBookEmptyLessonItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.DayBookLessonItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.DayBookLessonNoHomeWorksItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.DayBookLessonNoMarksItemHolder
import ru.jaltatec.app.databinding.ItemAskTeacherBinding
import ru.jaltatec.app.databinding.ItemFeedAskTeacherBinding
import ru.jaltatec.app.databinding.ItemFeedBannerBinding
import ru.jaltatec.app.databinding.ItemFeedClubInvitationBinding
import ru.jaltatec.app.databinding.ItemFeedRatingTopBinding
import ru.jaltatec.app.databinding.ItemGroupRatingBySubjectBinding
import ru.jaltatec.app.databinding.ItemMarkDetailsAllMarksBinding
import ru.jaltatec.app.databinding.ItemMarkDetailsHeaderBinding
import ru.jaltatec.app.databinding.ItemMarkDetailsSubjectSummaryBinding
import ru.jaltatec.app.databinding.ItemSharedRatingBinding
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsClickListener
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsRecyclerViewAdapter
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.CommonRatingViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsAllMarksViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsHeaderViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSubjectSummaryHolder
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.ratingsList.FeedTopRatingHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.ratingsList.GroupRatingBySubjectHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.RecentMarksWrapperHolder

/**
 * Creates the holder of a feed row. Holders that need a wider listener take it from the click
 * listener the adapter was built with (the screen implements every listener it shows rows for).
 */
object FeedViewHolderFactory {

    /**
     * Covers the unchecked cast of the finished holder at the end.
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewHolder(
        context: Context,
        viewType: FeedItem.ViewType,
        parent: ViewGroup,
        clickListener: FeedItemClickListener
    ): FeedItemHolder<FeedItem> {
        // Built from the context the adapter passes, which is the parent's, so layouts are
        // inflated with that context's theme.
        val inflater = LayoutInflater.from(context)
        // Typed with a wildcard so holders of different item classes fit one variable before the
        // final cast.
        val holder: FeedItemHolder<*> = when (viewType) {
            // The recent-marks wrapper gets only the plain listener.
            FeedItem.ViewType.FEED_RECENT_MARKS_WRAPPER -> RecentMarksWrapperHolder(
                inflater.inflate(R.layout.item_feed_recent_marks_wrapper, parent, false), clickListener
            )
            // The two flags are paid = false and showWorkDate = true. The constructor's paid is
            // read only by bindTo; the adapter binds through applyData with its own paid, so the
            // average mark still shows for paid users.
            FeedItem.ViewType.FEED_IMPORTANT_WORK -> FeedImportantWorkViewHolder(
                inflater.inflate(R.layout.item_feed_important_work, parent, false), false, true, clickListener
            )
            FeedItem.ViewType.FEED_HOMEWORK_PROGRESS -> FeedHomeworkProgressHolder(
                inflater.inflate(R.layout.item_feed_homework_progress, parent, false), clickListener
            )
            // The report card takes the plain listener. FeedFragment opens the grades graph when a
            // FeedReport item is clicked.
            FeedItem.ViewType.FEED_REPORT -> FeedReportHolder(
                inflater.inflate(R.layout.item_feed_report, parent, false), clickListener
            )
            // Rating cards need RatingViewHolder.ClickListener. FeedFragment implements it, and
            // any other host showing RATING rows must too.
            FeedItem.ViewType.RATING -> RatingViewHolder(
                inflater.inflate(R.layout.item_feed_rating, parent, false),
                clickListener as RatingViewHolder.ClickListener
            )
            // Student-place cards follow the same rule with StudentPlaceViewHolder.ClickListener.
            FeedItem.ViewType.FEED_STUDENT_PLACE -> StudentPlaceViewHolder(
                inflater.inflate(R.layout.item_student_place, parent, false),
                clickListener as StudentPlaceViewHolder.ClickListener
            )
            // Binding-based holders receive an inflated view binding instead of a bare view.
            FeedItem.ViewType.RATING_TOP -> FeedTopRatingHolder(
                ItemFeedRatingTopBinding.inflate(inflater, parent, false), clickListener
            )
            FeedItem.ViewType.FEED_GROUP_RATING_BY_SUBJECT -> GroupRatingBySubjectHolder(
                ItemGroupRatingBySubjectBinding.inflate(inflater, parent, false), clickListener
            )
            FeedItem.ViewType.FEED_PRO_VERSION -> FeedProVersionHolder(
                inflater.inflate(R.layout.item_feed_pro_version, parent, false), clickListener
            )
            FeedItem.ViewType.FEED_FREE_VERSION -> FeedFreeVersionHolder(
                inflater.inflate(R.layout.item_feed_free_version, parent, false), clickListener
            )
            // The banner needs FeedBannerHolder.FeedBannerClickListener, which FeedFragment
            // implements and uses to open the payment screen and to report shown banners.
            FeedItem.ViewType.FEED_BANNER -> FeedBannerHolder(
                ItemFeedBannerBinding.inflate(inflater, parent, false),
                clickListener as FeedBannerHolder.FeedBannerClickListener
            )
            // Club invitations need FeedClubInvitationHolder.ClickListener. FeedFragment
            // implements it for the shown, join and refuse callbacks.
            FeedItem.ViewType.FEED_CLUB_INVITATION -> FeedClubInvitationHolder(
                ItemFeedClubInvitationBinding.inflate(inflater, parent, false),
                clickListener as FeedClubInvitationHolder.ClickListener
            )
            // Both ask-teacher cards take the plain listener; FeedFragment opens the chat by jid
            // for either item class.
            FeedItem.ViewType.ASK_TEACHER -> AskTeacherViewHolder(
                ItemAskTeacherBinding.inflate(inflater, parent, false), clickListener
            )
            FeedItem.ViewType.FEED_ASK_TEACHER -> FeedAskTeacherViewHolder(
                ItemFeedAskTeacherBinding.inflate(inflater, parent, false), clickListener
            )
            // The three chat wrappers take the plain listener. For an F2F item FeedFragment opens
            // its chat by jid, or the chat list when there is none.
            FeedItem.ViewType.FEED_CHATS_WRAPPER_F2F -> FeedChatsWrapperF2fHolder(
                inflater.inflate(R.layout.item_feed_chats_wrapper_f2f, parent, false), clickListener
            )
            FeedItem.ViewType.FEED_CHATS_WRAPPER_GROUP -> FeedChatsWrapperGroupHolder(
                inflater.inflate(R.layout.item_feed_chats_wrapper_group, parent, false), clickListener
            )
            FeedItem.ViewType.FEED_CHATS_WRAPPER_INVITE -> FeedChatsWrapperInviteHolder(
                inflater.inflate(R.layout.item_feed_chats_wrapper_invite, parent, false), clickListener
            )
            // From here down to MARK_DETAILS_ALL_MARKS, each mark-details row casts to its own
            // listener interface. FeedFragment declares none of them, so these rows need a host
            // that does.
            FeedItem.ViewType.MARK_DETAILS_HEADER -> MarkDetailsHeaderViewHolder(
                ItemMarkDetailsHeaderBinding.inflate(inflater, parent, false),
                clickListener as MarkDetailsHeaderViewHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_SINGLE_MARK -> MarkDetailsSingleMarkViewHolder(
                inflater.inflate(R.layout.item_mark_details_single_mark, parent, false),
                clickListener as MarkDetailsSingleMarkViewHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_DOUBLE_MARK -> MarkDetailsDoubleMarkViewHolder(
                inflater.inflate(R.layout.item_mark_details_double_mark, parent, false),
                clickListener as MarkDetailsDoubleMarkViewHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_SUBJECT_SUMMARY -> MarkDetailsSubjectSummaryHolder(
                ItemMarkDetailsSubjectSummaryBinding.inflate(inflater, parent, false),
                clickListener as MarkDetailsSubjectSummaryHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_RATING -> CommonRatingViewHolder(
                ItemSharedRatingBinding.inflate(inflater, parent, false),
                clickListener as CommonRatingViewHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_ALL_MARKS -> MarkDetailsAllMarksViewHolder(
                ItemMarkDetailsAllMarksBinding.inflate(inflater, parent, false),
                clickListener as MarkDetailsAllMarksViewHolder.ClickListener
            )
            // The day-book schedule row takes the plain listener.
            FeedItem.ViewType.DAY_BOOK_SCHEDULE -> DayBookScheduleItemHolder(
                inflater.inflate(R.layout.item_day_book_schedule, parent, false), clickListener
            )
            // The weekly day-book day rows and the empty lesson row below are built without any
            // listener.
            FeedItem.ViewType.WEEKLY_DAY_BOOK_DAY -> DayBookDayItemHolder(
                inflater.inflate(R.layout.item_weekly_day_book_day, parent, false)
            )
            FeedItem.ViewType.WEEKLY_DAY_BOOK_DAY_SIMPLE -> DayBookDaySimpleItemHolder(
                inflater.inflate(R.layout.item_weekly_day_book_day_simple, parent, false)
            )
            FeedItem.ViewType.WEEKLY_DAY_BOOK_EMPTY_LESSON -> DayBookEmptyLessonItemHolder(
                inflater.inflate(R.layout.item_weekly_day_book_empty_lesson, parent, false)
            )
            // The full lesson row needs DayBookLessonItemHolder.ClickListener.
            FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON -> DayBookLessonItemHolder(
                inflater.inflate(R.layout.item_weekly_day_book_lesson, parent, false),
                clickListener as DayBookLessonItemHolder.ClickListener
            )
            // The no-homework lesson row takes the plain listener, unlike the rows on either side
            // of it.
            FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON_NO_HOME_WORKS -> DayBookLessonNoHomeWorksItemHolder(
                inflater.inflate(R.layout.item_weekly_day_book_lesson_no_home_works, parent, false), clickListener
            )
            // The no-marks lesson row reuses the lesson row's listener interface, so one host
            // interface serves both.
            FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON_NO_MARKS -> DayBookLessonNoMarksItemHolder(
                inflater.inflate(R.layout.item_weekly_day_book_lesson_no_marks, parent, false),
                clickListener as DayBookLessonItemHolder.ClickListener
            )
            FeedItem.ViewType.DAY_BOOK_DESCRIPTION -> DayBookDescriptionHolder(
                inflater.inflate(R.layout.item_day_book_description, parent, false), clickListener
            )
            // The empty-list and final-mark rows take no listener.
            FeedItem.ViewType.EMPTY_LIST -> EmptyListItemHolder(
                inflater.inflate(R.layout.item_empty_list, parent, false)
            )
            FeedItem.ViewType.FINAL_MARK -> FinalMarkHolder(
                inflater.inflate(R.layout.item_final_mark, parent, false)
            )
            // In the subject-details rows that follow, only the empty-rating and messenger rows
            // receive the listener.
            FeedItem.ViewType.SUBJECT_PROGRESS_AVERAGE_WRAPPER -> SubjectDetailsAverageMarkHolder(
                inflater.inflate(R.layout.item_subject_details_average_mark, parent, false)
            )
            FeedItem.ViewType.SUBJECT_DETAILS_LIST_TITLE -> SubjectDetailsListTitleHolder(
                ItemSubjectDetailsTitleBinding.inflate(inflater, parent, false)
            )
            FeedItem.ViewType.SUBJECT_DETAILS_EMPTY_RATING_WRAPPER -> SubjectDetailsEmptyRatingHolder(
                inflater.inflate(R.layout.item_subject_details_empty_rating, parent, false), clickListener
            )
            FeedItem.ViewType.SUBJECT_DETAILS_MESSENGER_ENTRY_POINT -> SubjectDetailsMessengerEntryPointHolder(
                ItemSubjectDetailsMessengerEntryPointBinding.inflate(inflater, parent, false), clickListener
            )
            // Marks of the subject details list
            FeedItem.ViewType.RECENT_MARK -> SubjectDetailsMarkHolder(
                inflater.inflate(R.layout.item_subject_details_mark, parent, false), clickListener
            )
            // Date header of the subject details marks
            FeedItem.ViewType.HEADER -> DateHolder(
                GradesProgressDateItemBinding.inflate(inflater, parent, false)
            )
            // The children-location card takes the plain listener.
            FeedItem.ViewType.CHILDREN_LOCATION_CHILD_INFO -> ChildrenLocationInfoHolder(
                inflater.inflate(R.layout.item_children_location_info, parent, false), clickListener
            )
            // Announcements of the communication tab; elsewhere (the feed) a post card
            FeedItem.ViewType.POST -> if (clickListener is AdsClickListener) AdsRecyclerViewAdapter.AdsViewHolder(
                inflater.inflate(R.layout.item_ads, parent, false), clickListener
            ) else FeedPostHolder(
                inflater.inflate(R.layout.item_feed_post, parent, false), clickListener as FeedPostHolder.ClickListener
            )
            // The footer and empty-state rows of the announcements list take no listener.
            FeedItem.ViewType.ADS_FOOTER -> AdsRecyclerViewAdapter.FooterViewHolder(
                inflater.inflate(R.layout.item_ads_footer, parent, false)
            )
            FeedItem.ViewType.EMPTY_ADS -> AdsRecyclerViewAdapter.EmptyAdsViewHolder(
                inflater.inflate(R.layout.item_empty_ads, parent, false)
            )
            else -> throw IllegalArgumentException("No holder for view type $viewType")
        }
        // Generics are erased at run time, so this cast itself cannot fail. A holder given an item
        // of another class throws ClassCastException only when applyData receives that item.
        return holder as FeedItemHolder<FeedItem>
    }
}
