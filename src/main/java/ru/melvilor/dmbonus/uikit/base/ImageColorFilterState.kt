/*
 * Describes how an image is colored: by an alpha value, by a raw color matrix, or by a tint that
 * can be marked disabled. The companion holds the alpha defaults and a ready-made disabled black
 * tint.
 */
package ru.melvilor.dmbonus.uikit.base

sealed interface ImageColorFilterState : ImageColorFilter {

    data class Disabled(val alpha: Float = ALPHA_ENABLED) : ImageColorFilterState
    data class Transparent(val alpha: Float = ALPHA_ENABLED) : ImageColorFilterState
    data class Matrix(val matrix: FloatArray) : ImageColorFilterState {

        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requiring the exact same class keeps equality symmetric.
            if (javaClass != other?.javaClass) return false
            other as Matrix
            return matrix.contentEquals(other.matrix)
        }

        /**
         * Hashes by content so that matrices which are equal under equals also share a hash code.
         */
        override fun hashCode(): Int = matrix.contentHashCode()
    }

    data class TintMatrix(
        val tintColor: ColorValue,
        val isEnabled: Boolean,
        val disabledAlpha: Float = ALPHA_DISABLED,
    ) : ImageColorFilterState

    companion object {
        const val ALPHA_ENABLED = 1f
        const val ALPHA_DISABLED = 0.4f

        /**
         * Opaque black tint marked disabled, left with the default disabledAlpha of 0.4.
         */
        val TINT_DISABLED = TintMatrix(
            tintColor = ColorValue.Color(0xff000000.toInt()),
            isEnabled = false
        )
    }
}
