/*
 * One-off event carrying the item count shown when a later page fails.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import ru.melvilor.dmbonus.basepresentation.UiEvent

data class ToastEvent(
    val loadCount: Int,
) : UiEvent
