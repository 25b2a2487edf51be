/*
 * A callable that asks the view model's bottom sheet sync to show the profile sheet, then clears
 * the auth repository.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

internal class ProfileBottomSheetRef(
    private val viewModel: FamilyViewModel,
): (() -> Unit) {
    override fun invoke() {
        viewModel.bottomSheetStateSync.update(
            show = true,
            browseSource = "FAMILY_PROFILE_BOTTOM_SHEET_SHORT"
        )
        viewModel.authRepository.clear()
    }
}
