/*
 * Groups the feed list's entry classes under one polymorphic base. The module lists the eight
 * concrete classes that a FeedElement value may decode into, so a Json built with it can turn a
 * FeedElement field or list into whichever registered class the payload names.
 */
package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

import ru.jaltatec.app.core.networking.responses.FeedReport
import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.core.networking.wrappers.FeedPostWrapper
import ru.jaltatec.app.core.networking.wrappers.FeedWeekSummaryWrapper
import ru.jaltatec.app.ui.main.sections.feed.data.FeedAskTeacherWrapper
import ru.jaltatec.app.ui.main.sections.feed.data.FeedClubInvitationItem
import ru.jaltatec.app.ui.main.sections.feed.data.FeedFreeVersion
import ru.jaltatec.app.ui.main.sections.feed.data.FeedProVersion

/**
 * One element of the feed list. Elements are decoded polymorphically by their serial name
 * ("type" discriminator), so the Json instance must include [feedElementSerializersModule].
 */
interface FeedElement

val feedElementSerializersModule = SerializersModule {
    // Each registered class must itself be @Serializable. A payload naming an unregistered class
    // makes decoding fail, so a new feed entry type also needs a line here.
    polymorphic(FeedElement::class) {
        subclass(FeedWeekSummaryWrapper::class)
        subclass(FeedBanner::class)
        subclass(FeedPostWrapper::class)
        subclass(FeedProVersion::class)
        subclass(FeedFreeVersion::class)
        subclass(FeedClubInvitationItem::class)
        subclass(FeedAskTeacherWrapper::class)
        subclass(FeedReport::class)
    }
}
