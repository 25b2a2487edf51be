package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

/**
 * Refreshes the bonus cabinet view model.
 */
internal class CabinetBonusViewModelNewQrRefresh(
    private val viewModel: CabinetBonusViewModelNew
) : () -> Unit {

    /**
     * Calls refresh on the view model.
     */
    override fun invoke() {
        // Always passes true, so every QR refresh uses the same refresh mode.
        viewModel.refresh(true)
    }
}
