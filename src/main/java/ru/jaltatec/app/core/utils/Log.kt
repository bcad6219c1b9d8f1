/*
 * Builds analytics events as Android Bundles with fixed string keys and hands them to
 * RemoteLogService, with one forwarding method per kind of event. Callers pass a MetricsScreen, or
 * a class whose simple name stands in for the screen, plus an action string and optional content,
 * and the methods pack these under keys such as "screen", "action" and "content". Each forwarding
 * call sits in a try block that catches Exception and only prints the stack trace, so a failure
 * while logging never reaches the calling UI code. The object keeps no mutable state, so its
 * methods can be called in any order and from any screen.
 */
package ru.jaltatec.app.core.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.jaltatec.app.core.RemoteLogService
import ru.jaltatec.app.core.networking.models.Likes
import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.ui.main.sections.feed.views.FeedFragment

object Log {
    /**
     * Screens implement this so that their name becomes the "screen" value, or the "screenName"
     * value in logViewActionNew, of the events they report.
     */
    interface MetricsScreen {
        val name: String
    }

    private const val LOG_IN_DEBUG = true
    const val notSet = "NotSet"

    const val feedEventPost = "post"
    const val feedEventTeacherComment = "teacher_comment"
    const val feedEventImpWork = "important_works"
    const val feedEventWeekResult = "week_results"

    const val feedEventViewAction = "view"
    const val feedEventClickAction = "click"

    //Actions
    const val actionMarksIndicatorsView = "view"
    /**
     * These hold the same strings as feedEventViewAction and feedEventClickAction, so whoever
     * receives the event cannot tell by value which group an action came from.
     */
    const val actionMarksIndicatorsClick = "click"

    //Actions
    const val viewPost = "viewPost"
    /**
     * These values are camelCase, while the feed event values above are snake_case, so the two
     * sets cannot be mixed up when compared.
     */
    const val clickPost = "clickPost"
    const val viewSummary = "viewSummary"
    const val clickSummary = "clickSummary"
    const val viewWidget = "viewWidget"
    const val clickWidget = "clickWidget"
    const val clickSubject = "clickSubject"
    const val clickMark = "clickMark"
    const val clickWork = "clickWork"
    const val viewWork = "viewWork"
    const val clickLessons = "clickLessons"

    /**
     * Takes the screen as a raw string rather than a MetricsScreen, so any label can be sent and
     * it is packed unchanged beside the action.
     */
    fun logBlockScreen(context: Context, screen: String, action: String) {
        try {
            RemoteLogService.logBlockScreen(
                context,
                bundleOf(
                    "screen" to screen,
                    "action" to action
                )
            )
        } catch (err: Exception) {
            // The event is dropped and the caller carries on, so an exception thrown inside
            // RemoteLogService never interrupts the screen that logged it.
            err.printStackTrace()
        }
    }

    fun logScreen(screen: MetricsScreen, context: Context) {
        try {
            // A screen whose name is "Feed" yields a bundle holding only screen=Feed.
            RemoteLogService.logScreen(context, bundleOf("screen" to screen.name))
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun logFeedScreen(context: Context, rootClass: Class<Any>, content: String) {

    }

    fun logFeedInteraction(
        context: Context,
        screen: MetricsScreen,
        action: String,
        eventType: String,
        content: String,
        date: String?,
        size: Int,
        place: Int,
        cardPlace: String
    ) {

    }

    fun logTopicInvitation(context: Context, screen: MetricsScreen, action: String) {

    }

    fun logInvitation(context: Context, screen: MetricsScreen, action: String, invitationId: Long?) {

    }

    private fun mapReactionName(reaction: Likes.ReactionType?) =
        when (reaction) {
            Likes.ReactionType.Like -> "like"
            Likes.ReactionType.Heart -> "heart"
            Likes.ReactionType.Ok -> "check"
            Likes.ReactionType.Laughing -> "smile"
            Likes.ReactionType.Surprised -> "wow"
            Likes.ReactionType.Sad -> "sad"
            Likes.ReactionType.Angry -> "anger"
            else -> ""
        }

    fun logChat(context: Context, screen: MetricsScreen, content: String) {
        try {
            val bundle = bundleOf("screen" to screen.name, "content" to content)
            // logChat and logChats build the same two-key bundle and differ only in which
            // RemoteLogService method receives it.
            RemoteLogService.logChat(context, bundle)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun logChats(context: Context, screen: MetricsScreen, content: String) {
        try {
            val bundle = bundleOf("screen" to screen.name, "content" to content)
            RemoteLogService.logChats(context, bundle)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun logLike(
        context: Context,
        screen: MetricsScreen,
        action: String,
        reaction: Likes.ReactionType?,
        postId: Long
    ) {

    }

    fun logFullScreenBannerAction(
        context: Context,
        screen: MetricsScreen,
        action: String,
        bannerId: String
    ) {
        try {
            // The banner is identified by the String id passed in, sent under "bannerId" beside
            // the screen and the action.
            RemoteLogService.logFullScreenBannerAction(
                context,
                bundleOf(
                    "screen" to screen.name,
                    "action" to action,
                    "bannerId" to bannerId
                )
            )
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun logMarkIndicators(context: Context, screen: MetricsScreen, action: String, content: String) {

    }

    fun logRatingSubject(
        rootClass: Class<Any>,
        view: View,
        content: String? = null,
        placeTrend: String? = null,
        action: String? = null
    ) {

    }

    fun logRatingInLine(
        context: Context,
        screen: MetricsScreen,
        classRating: String?,
        subjectList: ArrayList<String>?
    ) {

    }

    fun logPurchase(context: Context, bundle: Bundle) {
        try {
            // The bundle is passed through untouched, so the caller chooses every key and value.
            RemoteLogService.logPurchase(context, bundle)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun setUserProperties(context: Context, bundle: Bundle) {
        try {
            // The method name says set, but the bundle goes to logUserProperties unchanged and its
            // contents are left to the caller.
            RemoteLogService.logUserProperties(context, bundle)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun logRatingWidget(
        context: Context,
        rootClass: Class<Any>,
        place: String,
        trend: String,
        action: String
    ) {
        try {
            val bundle = Bundle()
            // The screen value comes from the class's simple name, so passing FeedFragment's class
            // sends "FeedFragment".
            bundle.putString("screen", rootClass.simpleName)
            bundle.putString("place", place)
            // The trend is stored under "placeTrend", the same key that logScreenRating uses, so
            // both events can be read with one field name.
            bundle.putString("placeTrend", trend)
            bundle.putString("action", action)
            RemoteLogService.logRatingWidget(context, bundle)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    fun logScreenRating(
        context: Context,
        rootClass: Class<Any>,
        trend: String,
        history: String,
        action: String
    ) {
        try {
            val bundle = Bundle()
            bundle.putString("screen", rootClass.simpleName)
            bundle.putString("placeTrend", trend)
            bundle.putString("history", history)
            bundle.putString("action", action)
            // The bundle holds screen, placeTrend, history and action, and unlike logRatingWidget
            // it carries no "place" key.
            RemoteLogService.logRatingScreen(context, bundle)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    fun logViewActionNew(
        context: Context,
        screen: MetricsScreen,
        controlName: String,
        content: String? = null
    ) {
        try {
            // This event uses "screenName" and "controlName" instead of the "screen" key used by
            // the other events.
            val bundle = bundleOf("screenName" to screen.name, "controlName" to controlName)
            // The content key is added only when content is non-null, so a null gives a bundle
            // with two keys and "x" gives three; a missing key is distinct from an empty string.
            content?.let {
                bundle.putString("content", it)
            }
            RemoteLogService.logAction(context, bundle)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    fun logScroll(context: Context, screen: MetricsScreen, screenPartIndex: Int) {

    }

    fun logScroll(context: Context, screen: FeedFragment, percentageString: String) {

    }

    fun logMessengerEntryPoint(
        context: Context,
        screen: MetricsScreen,
        actionName: String,
        content: String
    ) {

    }

    fun logOnBoardingScreen(screen: MetricsScreen, context: Context, action: String) {

    }

    fun logBannerView(context: Context, screen: MetricsScreen, feedBanner: FeedBanner) {

    }

    fun logBannerClick(context: Context, screen: MetricsScreen, feedBanner: FeedBanner) {

    }

    fun logWeekViewScreen(
        fragment: Fragment,
        screen: MetricsScreen,
        action: String,
        day: String? = null
    ) {

    }
}
