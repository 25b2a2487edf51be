package ru.melvilor.dmbonus.navigation.common.usecase

import ru.melvilor.dmbonus.basepresentation.InsetsMarker
import ru.melvilor.dmbonus.navigation.common.api.CheckableState

/**
 * Keeps the given CheckableState privately and declares no members besides the InsetsMarker type.
 */
internal class NavBottomSheetUseCase(
    private val navBottomSheet: CheckableState
): InsetsMarker
