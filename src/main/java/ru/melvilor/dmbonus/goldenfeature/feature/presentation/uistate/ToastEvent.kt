package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import ru.melvilor.dmbonus.basepresentation.TopInsetsScreen

/**
 * loadCount holds the list size at the moment a later page failed.
 */
data class ToastEvent(
    val loadCount: Int,
) : TopInsetsScreen
