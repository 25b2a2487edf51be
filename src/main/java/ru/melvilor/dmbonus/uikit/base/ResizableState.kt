/*
 * Holds an optional width and height, each a ViewDimension defaulting to null.
 */
package ru.melvilor.dmbonus.uikit.base

import ru.melvilor.dmbonus.uikit.ViewDimension

data class ResizableState(
    val width: ViewDimension? = null,
    val height: ViewDimension? = null,
)
