/*
 * Holds one subject's final mark, read through kotlinx.serialization and shown as a feed card. It
 * gives the feed an item id taken from the id, and a medal image chosen from the first mark's
 * mood. It also gives the mark values joined into one string. Equality and hashing use the content
 * fields but leave out metadata.
 */
package ru.jaltatec.app.core.networking.gradesScreen

import java.time.OffsetDateTime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
@SerialName("SubjectFinalMark")
class SubjectFinalMark(
	val id: Long? = null,
	@Serializable(with = OffsetDateTimeSerializer::class)
	val date: OffsetDateTime? = null,
	var isNew: Boolean? = false,
	val criteriaMarkType: String? = null,
	val markType: String? = null,
	val markTypeText: String? = null,
	val marks: List<Mark>? = null,
	val periodNumber: Int? = null,
	val workType: String? = null,
	override val metadata: MetaData? = null
): java.io.Serializable, FeedItem(), RestrictableDataModel {
	/**
	 * Set once when the object is built: a null id gives 0, so every record without an id shares
	 * itemId 0.
	 */
	override val itemId: Long = id ?: 0L
	override val viewType: FeedItem.ViewType
		get() = FeedItem.ViewType.FINAL_MARK
	/**
	 * Only the first mark's mood is read. Null marks, an empty list or any other mood string all
	 * give the notset medal.
	 */
	val markBackground: Int
		get() = when (marks?.firstOrNull()?.mood) {
			"Bad" -> R.drawable.bad_medal
			"Good" -> R.drawable.good_medal
			"Average" -> R.drawable.normal_medal
			else -> R.drawable.notset_medal
		}
	
	/**
	 * Null marks count as empty, just as an empty list does.
	 */
	fun isEmpty() = marks?.isEmpty() ?: true

	/**
	 * Mark values joined with "/", e.g. "5/4"; marks without a value are skipped.
	 */
	val markValue: String
		get() = marks?.mapNotNull { it.value }?.joinToString("/") ?: ""
	
	override val serializableName: String
		get() = "SubjectFinalMark"
	// Two items are considered equal when their content fields match
	override fun equals(other: Any?) = other is SubjectFinalMark && other.id == id && other.date == date &&
		other.isNew == isNew && other.criteriaMarkType == criteriaMarkType && other.markType == markType &&
		other.markTypeText == markTypeText && other.marks == marks && other.periodNumber == periodNumber &&
		other.workType == workType && other.itemId == itemId
	/**
	 * Combines the same fields as equals, each null becoming 0, so equal objects get equal hashes.
	 * Because isNew is a var, changing it changes both equality and the hash.
	 */
	override fun hashCode(): Int =
		31 * (
			31 * (
				31 * (
					31 * (
						31 * (
							31 * (
								31 * (
									31 * (
										31 * (id?.hashCode() ?: 0)
											+ (date?.hashCode() ?: 0)
									) + (isNew?.hashCode() ?: 0)
								) + (criteriaMarkType?.hashCode() ?: 0)
							) + (markType?.hashCode() ?: 0)
						) + (markTypeText?.hashCode() ?: 0)
					) + (marks?.hashCode() ?: 0)
				) + (periodNumber ?: 0)
			) + (workType?.hashCode() ?: 0)
		) + itemId.hashCode()
}
