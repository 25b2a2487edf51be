/*
 * Hand-written kotlinx.serialization serializer for LimitFaq.Question: element 0 is a title string
 * and element 1 is a list of QuestionItem values. A single list serializer, built on
 * QuestionItemSerializer, is shared by the descriptor, childSerializers, decoding and encoding.
 * deserialize gathers fields in any order the decoder reports and sets one bit in a mask for each.
 * It fails unless both bits are set. serialize writes the title and then the items.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object QuestionSerializer : GeneratedSerializer<LimitFaq.Question> {
    /**
     * The list serializer is built once so that the descriptor and both directions use one
     * consistent definition of the items element.
     */
    private val itemsSerializer: KSerializer<List<LimitFaq.Question.QuestionItem>> =
        ListSerializer(QuestionItemSerializer)

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.tinkoff.dolyame.sdk.internal.model.LimitFaq.Question") {
            element("title", String.serializer().descriptor)
            element("items", itemsSerializer.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), itemsSerializer)
    }

    override fun deserialize(decoder: Decoder): LimitFaq.Question {
        // seen uses bit 1 for title and bit 2 for items; 3 means the question is complete.
        var seen = 0
        var title: String? = null
        var items: List<LimitFaq.Question.QuestionItem>? = null

        decoder.beginStructure(descriptor).apply {
            var decoding = true
            while (decoding) {
                // -1 stops the loop, and indices other than 0 or 1 throw UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        decoding = false
                    }
                    0 -> {
                        title = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The list read so far goes in as previousValue, so a format that repeats
                        // the key can merge into it.
                        items = decodeSerializableElement(descriptor, 1, itemsSerializer, items)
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
        // The mask check above ensures both values were assigned, so these !! operators cannot
        // fail here.
        return LimitFaq.Question(title!!, items!!)
    }

    override fun serialize(encoder: Encoder, value: LimitFaq.Question) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.title)
            encodeSerializableElement(descriptor, 1, itemsSerializer, value.items)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

}
