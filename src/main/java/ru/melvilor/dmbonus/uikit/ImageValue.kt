/*
 * Models an image source as one of two cases: a resource id with an optional colour filter, or a
 * URL with optional placeholder, error and fallback drawables.
 */
package ru.melvilor.dmbonus.uikit

import ru.melvilor.dmbonus.uikit.base.ImageColorFilter

sealed interface ImageValue {

    data class Res(val value: Int, val filter: ImageColorFilter? = null) : ImageValue

    data class Url(
        val value: String,
        val placeholder: DrawableValue? = null,
        val error: DrawableValue? = null,
        val fallback: DrawableValue? = null,
    ) : ImageValue
}
