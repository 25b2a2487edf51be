/*
 * What one story page shows: image, optional action button, background color.
 */
package ru.melvilor.dmbonus.stories.presentation

import ru.melvilor.dmbonus.uikit.button.ButtonItem

data class StoriesPagerItemState(
    val imageUrl: String,
    val actionButton: ButtonItem.State?,
    val backgroundColor: Int,
)
