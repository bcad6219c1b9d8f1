/*
 * Holds one homework entry whose completion flag can change only when the attachment rule allows
 * it. The rule lives in canChangeCompleteState, which setCompleted checks before writing.
 */
package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HomeWork")
data class HomeWork(
    var text: String? = null,
    var isCompleted: Boolean? = null,
    var workIsAttachRequired: Boolean? = null,
    var attachments: List<Attachment>? = null,
    override val metadata: MetaData?,
) : RestrictableDataModel {
    fun isCompleted(): Boolean = isCompleted == true

    /**
     * Returns true only when the flag actually changes. For example, if attachments are required,
     * the list is empty and the entry is not yet completed, the call returns false and the flag
     * stays as it was.
     */
    fun setCompleted(state: Boolean): Boolean {
        if (isCompleted != state && canChangeCompleteState()) {
            isCompleted = state
            return true
        }
        return false
    }

    private val hasAttachments get() = !attachments.isNullOrEmpty()

    /**
     * Allowed when no attachment is required, or attachments are present. A completed entry can
     * always be unchecked.
     */
    fun canChangeCompleteState() =
        (workIsAttachRequired == true && hasAttachments) || workIsAttachRequired != true || isCompleted()

    // Equality is decided by hash code only; metadata is not taken into account
    override fun equals(other: Any?) =
        other is HomeWork && other.hashCode() == hashCode()

    /**
     * Each null field counts as 0, and the fields are folded together with the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = result * 31 + (isCompleted?.hashCode() ?: 0)
        result = result * 31 + (workIsAttachRequired?.hashCode() ?: 0)
        return result * 31 + (attachments?.hashCode() ?: 0)
    }
}
