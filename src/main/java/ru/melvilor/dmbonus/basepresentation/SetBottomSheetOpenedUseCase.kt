package ru.melvilor.dmbonus.basepresentation

/** Tells the app whether a bottom sheet is open (so that no second one is shown over it). */
interface SetBottomSheetOpenedUseCase {
    operator fun invoke(isOpened: Boolean)
}
