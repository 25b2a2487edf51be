/*
 * Hand-written kotlinx.serialization serializer that maps LimitFaq to a two-element structure:
 * index 0 is shortInfo and index 1 is questions, each handled by that type's own serializer.
 * deserialize walks the element indices the decoder reports, marks each field it sees as a bit in
 * a mask, and builds the object only when both bits are set. serialize writes both elements in
 * index order. The element order in descriptor, childSerializers and the index branches must stay
 * in step, because each one refers to fields by position.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LimitFaqSerializer : GeneratedSerializer<LimitFaq> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.tinkoff.dolyame.sdk.internal.model.LimitFaq") {
            element("shortInfo", ShortInfo.serializer().descriptor)
            element("questions", FaqQuestions.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ShortInfo.serializer(), FaqQuestions.serializer())
    }

    override fun deserialize(decoder: Decoder): LimitFaq {
        // Bit 1 marks shortInfo and bit 2 marks questions, so a value of 3 means both arrived.
        var seen = 0
        var shortInfo: ShortInfo? = null
        var questions: FaqQuestions? = null

        decoder.beginStructure(descriptor).apply {
            var decoding = true
            while (decoding) {
                // -1 is the decoder's end-of-structure signal; any index other than 0 or 1 fails
                // with UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        decoding = false
                    }
                    0 -> {
                        // The value decoded so far is passed back as previousValue for formats
                        // that can merge a repeated key.
                        shortInfo = decodeSerializableElement(descriptor, 0, ShortInfo.serializer(), shortInfo)
                        seen = seen or 1
                    }
                    1 -> {
                        questions = decodeSerializableElement(descriptor, 1, FaqQuestions.serializer(), questions)
                        seen = seen or 2
                    }
                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // Both fields are required
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check above ensures both variables were assigned non-null values, so these !!
        // operators cannot fail here.
        return LimitFaq(shortInfo!!, questions!!)
    }

    override fun serialize(encoder: Encoder, value: LimitFaq) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, ShortInfo.serializer(), value.shortInfo)
            encodeSerializableElement(descriptor, 1, FaqQuestions.serializer(), value.questions)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

}
