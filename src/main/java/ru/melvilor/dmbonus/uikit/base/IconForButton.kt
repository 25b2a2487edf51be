/*
 * Pairs a button's icon image with an optional click handler.
 */
package ru.melvilor.dmbonus.uikit.base

import ru.melvilor.dmbonus.uikit.ImageValue

class IconForButton(
    val imageValue: ImageValue,
    val clickAction: (() -> Unit)? = null
)
