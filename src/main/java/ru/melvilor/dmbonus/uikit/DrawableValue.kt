/*
 * Lets a drawable be passed either as a resource id or as a ready Drawable.
 */
package ru.melvilor.dmbonus.uikit

sealed interface DrawableValue {
    data class Res(val value: Int) : DrawableValue
    data class Drawable(val value: android.graphics.drawable.Drawable) : DrawableValue
}
