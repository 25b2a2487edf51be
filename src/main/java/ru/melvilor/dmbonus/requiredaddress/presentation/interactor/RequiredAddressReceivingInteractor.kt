/*
 * Finishes the choice of a receiving method. The chosen store becomes the required address, then
 * two follow-up flags are set in the shared DataMediator. Finally the screen is popped and a
 * success snackbar is shown.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.interactor

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs.SnackbarType
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RequiredAddressReceivingInteractor(
    private val nav: AppNavigator,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val requiredAddressMapper: RequiredAddressMapper,
    private val resManager: ResourceProvider,
    private val exchanger: DataMediator,
) {

    suspend fun completeReceivingMethod(store: Store) {
        // The store is mapped to the required-address model before it is applied. This call
        // suspends, so the flags below are set only after it returns.
        requiredAddressInteractor.applyRequiredAddress(requiredAddressMapper.fromStore(store), isLogout = false)
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")
        nav.pop()
        // The snackbar title comes from the resource provider, and its fixed id identifies this
        // message.
        nav.showSnackbarItem(
            SnackbarItemArgs(
                id = "added_receiving_method_snackbar",
                title = resManager.getString(R.string.receiving_method_added),
                theme = SnackbarType.SUCCESS,
            )
        )
    }
}
