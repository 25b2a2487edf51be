/*
 * Keeps the choose button in its loading state while submitSelection runs.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

internal suspend fun DeliverySelectionViewModel.showLoadingWhileAwaiting() {
    setChooseButtonLoading(true)
    submitSelection()
    setChooseButtonLoading(false)
}
