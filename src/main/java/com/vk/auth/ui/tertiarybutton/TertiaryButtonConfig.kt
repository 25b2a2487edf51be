/*
 * Carries a nullable text value and a show flag through the Serializer stream. DEFAULT, which
 * Defaults.getDefault also returns, is a hidden button with no text.
 */
package com.vk.auth.ui.tertiarybutton

import com.vk.core.serialize.Serializer

data class TertiaryButtonConfig(
    val text: Int?,
    val show: Boolean
) : Serializer.StreamParcelableAdapter() {

    companion object {

        @JvmField
        val DEFAULT: TertiaryButtonConfig = TertiaryButtonConfig(
            text = null,
            show = false
        )

        @JvmField
        val CREATOR: Serializer.Creator<TertiaryButtonConfig> = object : Serializer.Creator<TertiaryButtonConfig> {

            // Named arguments are evaluated in source order, so show is read before text. This
            // matches writeToStream even though the constructor lists text first.
            override fun createFromStream(s: Serializer): TertiaryButtonConfig = TertiaryButtonConfig(
                show = s.readBoolean(),
                text = s.readNullableInt()
            )

            override fun newArray(size: Int): Array<TertiaryButtonConfig?> = arrayOfNulls(size)
        }
    }

    object Defaults {
        fun getDefault(): TertiaryButtonConfig = DEFAULT
    }

    override fun writeToStream(s: Serializer) {
        s.writeByte((if (show) 1 else 0).toByte())
        s.writeNullableInt(text)
    }

    /**
     * Example: show=true with text=5 gives 1*31+5 = 36, and show=false with text=null gives 0.
     */
    override fun hashCode(): Int = (if (show) 1 else 0) * 31 + (text?.hashCode() ?: 0)

    override fun toString(): String = "TertiaryButtonConfig(show=$show, text=$text)"
}
