/*
 * Immutable screen state whose defaults describe a loading screen with empty title and description
 * and no info.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder

data class WhatIsFamilyProfileUIState(
    override val uiStatus: LoadState2 = LoadState2.LOADING,
    val title: String? = "",
    val description: String = "",
    val info: String? = null
) : UiStatusHolder()
