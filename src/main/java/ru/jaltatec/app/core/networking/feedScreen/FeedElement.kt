package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.core.networking.wrappers.FeedPostWrapper
import ru.jaltatec.app.core.networking.wrappers.FeedWeekSummaryWrapper

/**
 * One element of the feed list. Elements are decoded polymorphically by their serial name
 * ("type" discriminator), so the Json instance must include [feedElementSerializersModule].
 */
interface FeedElement

val feedElementSerializersModule = SerializersModule {
    polymorphic(FeedElement::class) {
        subclass(FeedWeekSummaryWrapper::class)
        subclass(FeedBanner::class)
        subclass(FeedPostWrapper::class)
    }
}
