/*
 * Writes a LocalDate as ISO date text and reads it back for kotlinx.serialization. The primitive
 * string descriptor makes the value appear in JSON as plain text.
 */
package ru.jaltatec.app.core.networking.customSerializers

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * ISO-8601 date text such as "2021-09-01". A date-time value ("2021-09-01T00:00:00") is read by
 * its date part.
 */
object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        val text = decoder.decodeString()
        // Only the first ten characters are parsed, so anything after the date is ignored. Text
        // shorter than ten characters fails with DateTimeParseException.
        return LocalDate.parse(text.take(10), DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
