/*
 * Re-applies required address data to the checkout. It clears the safe-click snackbar flag and
 * persists a force-update flag. Then, if the parent has a required-address delegate, it either
 * loads the stored first-order-stage model on that delegate's IO dispatcher or, outside the first
 * stage, applies the saved address model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

suspend fun requiredAddressDataCoroutine(orderSubmitDelegate: OrderSubmitDelegate) {
    val delegates = orderSubmitDelegate.getParentState()
    delegates?.safeClickDelegate?.snackbarPending = false
    // commit writes synchronously, so the flag is stored before the address work below starts.
    orderSubmitDelegate.dmPreferences.preferences.edit().putBoolean("required_address_data_force_update", true).commit()
    val currentDelegates = orderSubmitDelegate.getParentState()
    val addressDelegate = currentDelegates?.requiredAddressDelegate
    if (addressDelegate != null) {

        val preferences = orderSubmitDelegate.dmPreferences

        val model = preferences.getRequiredAddressData()
        if (addressDelegate.requiredAddressInteractor.isFirstStage()) {
            val firstOrderModel = preferences.getObject("required_address_data_first_order_stage_3", RequiredAddressDataModel::class)
            if (firstOrderModel != null) {
                withContext(addressDelegate.ioDispatcher, RequiredAddressLoadLambda(addressDelegate, firstOrderModel, null))
            }
        } else if (addressDelegate.lazyDependency.value && model != null) {
            addressDelegate.applyRequiredAddress(model, true)
        }
    }
}
