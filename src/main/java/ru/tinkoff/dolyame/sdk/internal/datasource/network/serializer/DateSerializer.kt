/*
 * Converts Date values to and from yyyy-MM-dd strings for kotlinx.serialization. The descriptor
 * declares a primitive string kind, so a date appears as a plain string rather than as an object.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.serializer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING)
    /**
     * One formatter serves both directions. The pattern keeps only year, month and day, so any
     * time of day is lost when a Date is serialized and read back.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * parse throws ParseException when the text does not start with the pattern.
     */
    override fun deserialize(decoder: Decoder): Date = dateFormat.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(dateFormat.format(value))
    }
}
