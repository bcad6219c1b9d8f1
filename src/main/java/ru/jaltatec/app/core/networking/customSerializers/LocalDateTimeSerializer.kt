/*
 * Writes a LocalDateTime as ISO local date-time text and reads it back for kotlinx.serialization.
 * Reading tries the plain local form first and falls back to the offset form.
 */
package ru.jaltatec.app.core.networking.customSerializers

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * ISO-8601 local text such as "2021-09-01T08:30:00". A value that carries an offset keeps its
 * local date and time and drops the offset.
 */
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val text = decoder.decodeString()
        return try {
            LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } catch (e: DateTimeParseException) {
            // Text such as "2021-09-01T08:30:00+03:00" fails the local parse and lands here. It
            // gives 08:30 on 2021-09-01, with +03:00 dropped rather than converted. Text that
            // neither form accepts throws this parse's DateTimeParseException.
            OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDateTime()
        }
    }
}
