/*
 * Holds the two ready-made display strings, with empty defaults and a SUCCESS status so that the
 * screen renders them.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder

data class DeleteWarningUIState(
    override val uiStatus: LoadState2 = LoadState2.SUCCESS,
    val freezeDaysText: String = "",
    val bonusesText: String = ""
) : UiStatusHolder()
