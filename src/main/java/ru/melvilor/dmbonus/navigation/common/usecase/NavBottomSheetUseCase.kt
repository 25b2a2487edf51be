package ru.melvilor.dmbonus.navigation.common.usecase

import ru.melvilor.dmbonus.basepresentation.InsetsMarker
import ru.melvilor.dmbonus.basepresentation.SetBottomSheetOpenedUseCase
import ru.melvilor.dmbonus.navigation.common.api.CheckableState

/**
 * Keeps whether a bottom sheet is open in the given CheckableState.
 */
internal class NavBottomSheetUseCase(
    private val navBottomSheet: CheckableState
): InsetsMarker, SetBottomSheetOpenedUseCase {
    override fun invoke(isOpened: Boolean) {
        navBottomSheet.isChecked = isOpened
    }
}
