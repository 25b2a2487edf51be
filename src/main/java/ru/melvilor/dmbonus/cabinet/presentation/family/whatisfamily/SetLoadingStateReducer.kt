/*
 * Maps a previous profile UI state to a copy whose status is loading, keeping title, description
 * and info.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily

import ru.melvilor.dmbonus.basepresentation.LoadState2

object SetLoadingStateReducer : Function1<WhatIsFamilyProfileUIState, WhatIsFamilyProfileUIState> {
    override fun invoke(prevState: WhatIsFamilyProfileUIState): WhatIsFamilyProfileUIState =
        prevState.copy(uiStatus = LoadState2.LOADING)
}
