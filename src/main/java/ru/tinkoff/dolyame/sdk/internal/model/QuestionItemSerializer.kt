/*
 * Hand-written kotlinx.serialization serializer for LimitFaq.Question.QuestionItem that treats it
 * as two required string elements: index 0 is text and index 1 is icon. deserialize reads the
 * indices in whatever order the decoder yields them and records each one as a bit in a mask. It
 * builds the item only after both bits are set. serialize always emits text and then icon.
 * descriptor, childSerializers and both methods use the same positional indices and must change
 * together.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object QuestionItemSerializer : GeneratedSerializer<LimitFaq.Question.QuestionItem> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.tinkoff.dolyame.sdk.internal.model.LimitFaq.Question.QuestionItem") {
            element("text", String.serializer().descriptor)
            element("icon", String.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): LimitFaq.Question.QuestionItem {
        // seen is a bit mask in which 1 means text was read and 2 means icon was read.
        var seen = 0
        var text: String? = null
        var icon: String? = null

        decoder.beginStructure(descriptor).apply {
            var decoding = true
            while (decoding) {
                // -1 ends the loop, 0 and 1 select a field, and any other index throws
                // UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        decoding = false
                    }
                    0 -> {
                        // If a key repeats, the later string simply overwrites the earlier one.
                        text = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        icon = decodeStringElement(descriptor, 1)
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
        // Reaching this point means both bits were set, so neither !! can fail.
        return LimitFaq.Question.QuestionItem(text!!, icon!!)
    }

    override fun serialize(encoder: Encoder, value: LimitFaq.Question.QuestionItem) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.text)
            encodeStringElement(descriptor, 1, value.icon)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

}
