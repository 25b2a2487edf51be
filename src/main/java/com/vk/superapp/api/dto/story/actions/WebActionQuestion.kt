/*
 * Holds a question sticker action made of four required fields: question text, button title, a
 * style string and an integer color. serialize writes the three strings and then the color, and
 * CREATOR reads them back in that order. equals and hashCode cover all four fields.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionQuestion(
    /**
     * Question.
     */
    public val question: String,
    /**
     * Button title.
     */
    public val button: String,
    /**
     * Style of the question sticker.
     */
    public val style: String,
    /**
     * Color of the question sticker.
     */
    public val color: Int,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeString(question)
        s.writeString(button)
        s.writeString(style)
        s.writeInt(color)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionQuestion ?: return false
            if (question != item.question) return false
            if (button != item.button) return false
            if (style != item.style) return false
            // The result of the last comparison is returned directly, so equality holds only when
            // color also matches.
            color == item.color
        }
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + style.hashCode()
        // color is added as it is. Int multiplication wraps on overflow, so large string hashes
        // can give negative results without any error.
        result = 31 * result + color
        return result
    }

    override fun toString(): String =
        "WebActionQuestion(question=$question, button=$button, style=$style, color=$color)"

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionQuestion> = object : Serializer.Creator<WebActionQuestion>() {
            override fun createFromSerializer(s: Serializer): WebActionQuestion {
                return WebActionQuestion(
                    question = s.readString()!!,
                    button = s.readString()!!,
                    style = s.readString()!!,
                    color = s.readInt(),
                )
            }

            override fun newArray(i: Int): Array<WebActionQuestion?> {
                return arrayOfNulls(i)
            }
        }
    }
}
