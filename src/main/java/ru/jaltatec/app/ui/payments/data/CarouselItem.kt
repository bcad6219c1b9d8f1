/*
 * Defines the payment carousel's fixed set of slides. Each subclass is a stateless pair of string
 * resource ids, a title and a text, and PaymentCarouselAdapter sets these on the slide's two
 * TextViews. The screen receives the slides to show as a list through PaymentView.showCarousel.
 */
package ru.jaltatec.app.ui.payments.data

import androidx.annotation.StringRes
import ru.jaltatec.app.R

/**
 * A slide of the payment screen's carousel: what the Pro version gives, one feature per slide.
 */
abstract class CarouselItem(@StringRes val title: Int, @StringRes val description: Int)

class MarkCarouselItem : CarouselItem(R.string.payment_slide_marks_title, R.string.payment_slide_marks_text)

class PlaceCarouselItem : CarouselItem(R.string.payment_slide_place_title, R.string.payment_slide_place_text)

class ProPushCarouselItem : CarouselItem(R.string.payment_slide_pro_push_title, R.string.payment_slide_pro_push_text)

class ProRatingCarouselItem : CarouselItem(R.string.payment_slide_pro_rating_title, R.string.payment_slide_pro_rating_text)

class PushCarouselItem : CarouselItem(R.string.payment_slide_push_title, R.string.payment_slide_push_text)

class RatingCarouselItem : CarouselItem(R.string.payment_slide_rating_title, R.string.payment_slide_rating_text)

class SubjectCarouselItem : CarouselItem(R.string.payment_slide_subject_title, R.string.payment_slide_subject_text)

class TrackerCarouselItem : CarouselItem(R.string.payment_slide_tracker_title, R.string.payment_slide_tracker_text)

/**
 * Uses the same title resource as TrackerCarouselItem and only the text differs, so the two slides
 * show the same heading.
 */
class TrackerPushCarouselItem : CarouselItem(R.string.payment_slide_tracker_title, R.string.payment_slide_tracker_push_text)
