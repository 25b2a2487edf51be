/*
 * Builds the receiving-method switch state from the stored required address and publishes it to
 * viewModel.receivingControlState. When receiving-method updates are enabled and the user is
 * authorized, the code first syncs the default address and continues past any failure. It then
 * reads the saved address and derives the title and kind from it.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Обновляет состояние переключалки способа получения заказа
 */
class RequiredAddressReceivingControlUpdater(private val viewModel: MainPageViewModel) {

    suspend fun update() {
        if (viewModel.updateReceivingMethodsEnabled.value && viewModel.isAuthorizedUseCase.authRepository.isAuthorized()) {
            try {
                viewModel.requiredAddressInteractor.syncDefaultAddress()
            } catch (e: Throwable) {
                // Any Throwable is reported instead of rethrown, so a new state is still built
                // from the locally stored address.
                viewModel.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            }
        }
        val requiredAddress = viewModel.dmPreferences.requiredAddress()
        val isOptionalAddressEnabled = viewModel.optionalRequiredAddressEnabled.value
        val title = getReceivingControlTitle(
            requiredAddress = requiredAddress,
            isPrefetchEnabled = viewModel.isPrefetchEnabled(),
            buildConfigProvider = viewModel.buildConfigProvider,
            resManager = viewModel.resManager,
            isOptionalAddressEnabled = isOptionalAddressEnabled,
        )
        val kind = viewModel.receivingControlMapper.toKind(
            storeType = requiredAddress?.storeType,
            addressType = requiredAddress?.type,
        )
        viewModel.receivingControlState.value = ReceivingControlItemV2.State(
            id = "required_address_receiving_control",
            title = title,
            kind = kind,
            showEditComponent = isOptionalAddressEnabled,
            onEdit = { viewModel.onReceivingControlEdit() },
        )
    }
}
