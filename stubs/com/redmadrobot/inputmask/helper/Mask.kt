// Stand-in for the input-mask library (com.redmadrobot:input-mask-android, not served by any
// registry). Formats such as "+7 ([000]) [000]-[00]-[00]": inside [] 0/9 are a required/optional
// digit, A/a a letter, _/- a letter or digit, and custom notations their own characters; {} holds
// characters kept in the extracted value; anything else is literal text shown but not extracted.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

open class Mask(format: String, private val customNotations: List<Notation> = emptyList()) {

    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean
    )

    private class Slot(val accepts: ((Char) -> Boolean)?, val literal: Char, val extracted: Boolean, val optional: Boolean)

    private val slots: List<Slot> = parse(format)

    /**
     * Malformed formats, such as an unclosed bracket, are taken as they come, where the library's
     * compiler throws a FormatError.
     */
    private fun parse(format: String): List<Slot> {
        val out = ArrayList<Slot>()
        var mode = ' '
        for (c in format) {
            when {
                c == '[' || c == '{' -> mode = c
                c == ']' || c == '}' -> mode = ' '
                mode == '[' -> out += valueSlot(c)
                else -> out += Slot(null, c, mode == '{', false)
            }
        }
        return out
    }

    private fun valueSlot(c: Char): Slot {
        customNotations.firstOrNull { it.character == c }?.let { n ->
            return Slot({ it in n.characterSet }, c, true, n.isOptional)
        }
        // There is no ellipsis (…) repetition: inside [] it becomes one letter-or-digit slot,
        // while the library repeats the preceding character type to the end of input.
        val accepts: (Char) -> Boolean = when (c) {
            '0', '9' -> Char::isDigit
            'A', 'a' -> Char::isLetter
            else -> Char::isLetterOrDigit
        }
        return Slot(accepts, c, true, c == '9' || c == 'a' || c == '-')
    }

    open fun apply(text: CaretString): Result {
        val input = text.string
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var caret = -1
        var i = 0
        var s = 0
        var affinity = 0
        while (s < slots.size && i < input.length) {
            if (i == text.caretPosition && caret < 0) caret = formatted.length
            val slot = slots[s]
            val c = input[i]
            if (slot.accepts == null) {
                formatted.append(slot.literal)
                if (slot.extracted) extracted.append(slot.literal)
                if (c == slot.literal) { i++; affinity++ }
                s++
            } else if (slot.accepts.invoke(c)) {
                formatted.append(c); extracted.append(c); i++; s++; affinity++
            } else if (slot.optional) {
                s++
            } else {
                i++; affinity--
            }
        }
        affinity -= input.length - i
        val autocomplete = (text.caretGravity as? CaretString.CaretGravity.FORWARD)?.autocomplete == true
        while (autocomplete && s < slots.size && slots[s].accepts == null && text.caretPosition >= input.length) {
            formatted.append(slots[s].literal)
            if (slots[s].extracted) extracted.append(slots[s].literal)
            s++
        }
        if (caret < 0) caret = formatted.length
        val complete = slots.drop(s).all { it.optional || it.accepts == null }
        return Result(CaretString(formatted.toString(), caret, text.caretGravity), extracted.toString(), affinity, complete)
    }

    /** The mask's text with every digit shown as 0, every letter as a and other values as -. */
    fun placeholder(): String = slots.joinToString("") { slot ->
        when {
            slot.accepts == null -> slot.literal.toString()
            slot.literal == '0' || slot.literal == '9' -> "0"
            slot.literal == 'A' || slot.literal == 'a' -> "a"
            else -> "-"
        }
    }

    companion object {
        private val cache = HashMap<String, Mask>()

        fun getOrCreate(format: String, customNotations: List<Notation>): Mask =
            synchronized(cache) { cache.getOrPut(format) { Mask(format, customNotations) } }
    }
}

/** A mask for right-to-left input: the same formatting applied from the end of the text. */
class RTLMask(format: String, customNotations: List<Notation>) : Mask(format.reversed(), customNotations) {

    override fun apply(text: CaretString): Result {
        val result = super.apply(CaretString(text.string.reversed(), text.string.length - text.caretPosition, text.caretGravity))
        val formatted = result.formattedText.string.reversed()
        return result.copy(
            formattedText = CaretString(formatted, formatted.length - result.formattedText.caretPosition, text.caretGravity),
            extractedValue = result.extractedValue.reversed()
        )
    }

    companion object {
        /**
         * Builds a new mask on every call, while the library's RTLMask.getOrCreate caches masks by
         * format.
         */
        fun getOrCreate(format: String, customNotations: List<Notation>): RTLMask = RTLMask(format, customNotations)
    }
}
