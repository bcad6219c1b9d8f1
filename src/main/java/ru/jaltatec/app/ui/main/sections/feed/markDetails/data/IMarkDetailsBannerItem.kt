package ru.jaltatec.app.ui.main.sections.feed.markDetails.data

/**
 * A promo row of the mark details list; tapping it opens the payment screen.
 */
interface IMarkDetailsBannerItem
