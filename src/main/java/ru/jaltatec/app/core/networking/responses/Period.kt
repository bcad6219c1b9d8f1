package ru.jaltatec.app.core.networking.responses

import android.content.Context

import java.time.LocalDate

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.customSerializers.LocalDateSerializer

/**
 * A reporting period (term) of a group. Both dates are inclusive.
 */
@Serializable
data class Period(
    val id: Long? = null,
    val name: String? = null,
    val title: String? = null,
    @Serializable(with = LocalDateSerializer::class)
    val dateStart: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    val dateFinish: LocalDate? = null,
    val current: Boolean? = null
) : java.io.Serializable {
    /** The name to show, with the period's number as the server words it ("2 четверть"). */
    fun getLocalizedNameWithNumber(context: Context): String = title ?: name.orEmpty()
}
