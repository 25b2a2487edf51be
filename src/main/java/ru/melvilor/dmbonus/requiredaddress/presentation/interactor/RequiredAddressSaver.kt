/*
 * Saves a delivery address and makes it the required receiving address, giving UI feedback along
 * the way. The usual path is addAddressWithProgress, which stores the address, then addAddress,
 * which runs AddAddressForRequiredAddressAction. Next comes resolveAddressName, which may run
 * EnableLocationAction and rename the address, and last resolveAddress, which applies the address
 * and closes the screen. Blocking calls run on Dispatchers.IO. Failures are reported to
 * ErrorReporter, and most are also shown as an error snackbar.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.error.AddCabinetAddressException
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Интерактор, который отвечает за сохранение / добавление адреса
 */
class RequiredAddressSaver(
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val nav: AppNavigator,
    internal val userAddressesInteractor: UserAddressesInteractor,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val requiredAddressMapper: RequiredAddressMapper,
    internal val requiredAddressInteractor: RequiredAddressInteractor,
    private val resManager: ResourceProvider,
    private val exchanger: DataMediator
) {

    /**
     * Final step: maps the address to the required-address form and applies it without a logout,
     * then sets the follow-up flags, pops the current screen and shows a success snackbar.
     */
    internal suspend fun resolveAddress(
        address: UserAddressModel,
        closeScreenAfterAdded: Boolean
    ){
        // непосредственно сохраняем место получения
        requiredAddressInteractor.applyRequiredAddress(
            requiredAddressMapper.fromUserAddress(address),
            isLogout = false
        )
        // These flags in the shared DataMediator, keyed by these strings, mark that post-save
        // actions are pending; the second key is for the goods list.
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")
        nav.pop()
        nav.showSnackbarItem(
            SnackbarItemArgs(
                id = "added_receiving_method_snackbar",
                title = resManager.getString(R.string.receiving_method_added),
                theme = SnackbarItemArgs.SnackbarType.SUCCESS
            )
        )
    }

    internal suspend fun addAddress(
        address: UserAddressModel,
        onComplete: (isSuccess: Boolean) -> Unit,
        closeScreenAfterAdded: Boolean
    ) {
        val ownerState = isAuthorizedUseCase.authStateFlow()
        // On an error both onFailure handlers run in order: the first reports it, the second shows
        // the snackbar and calls onComplete(false). onSuccess gets only the name of the action's
        // result, which may be null.
        runCatching {
            withContext(Dispatchers.IO) {
                AddAddressForRequiredAddressAction(this@RequiredAddressSaver, address)().name
            }
        }.onFailure {
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }.onSuccess {
            resolveAddressName(
                receivingCabinetName = it,
                address = address,
                onComplete = onComplete,
                closeScreenAfterAdded = closeScreenAfterAdded
            )
        }.onFailure {
            showAddressError(it, onComplete)
        }
    }

    /**
     * A conflict from AddCabinetAddressException gets its own message, and any other error gets
     * the general text; onComplete(false) then ends the caller's progress state.
     */
    private fun showAddressError(error: Throwable, onComplete: (isSuccess: Boolean) -> Unit) {
        val errorText = when (error) {
            is AddCabinetAddressException.Conflict -> {
                resManager.getString(R.string.user_address_conflict_error_message)
            }
            else -> {
                resManager.getString(R.string.general_toast_error)
            }
        }

        nav.showSnackbarText(errorText, false)
        onComplete.invoke(false)
    }

    private suspend fun resolveAddressName(
        receivingCabinetName: String?,
        address: UserAddressModel,
        onComplete: (isSuccess: Boolean) -> Unit,
        closeScreenAfterAdded: Boolean
    ) {
        var resultAddress = address
        // When onComplete is the progress setter from addAddressWithProgress, this turns the
        // progress off before the remaining steps.
        onComplete.invoke(false)

        // A failure of EnableLocationAction is only reported; the address is still applied
        // afterwards.
        if (closeScreenAfterAdded) {
            runCatching {
                withContext(Dispatchers.IO) {
                    EnableLocationAction(this@RequiredAddressSaver)()
                }
            }.onFailure {
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
        }

        // A non-blank returned name replaces the address name; null or "  " keeps the original
        // name.
        if (!receivingCabinetName.isNullOrBlank()) {
            resultAddress = address.copy(name = receivingCabinetName)
        }

        // непосредственно сохраняем место получения
        resolveAddress(
            address = resultAddress,
            closeScreenAfterAdded = closeScreenAfterAdded
        )
    }

    /**
     * Turns progress on, saves the address through the repository on IO, and passes the returned
     * model to addAddress with the same progress setter as onComplete.
     */
    internal suspend fun addAddressWithProgress(
        address: UserAddressModel,
        setNextButtonProgress: (Boolean) -> Unit,
        closeScreenAfterAdded: Boolean
    ) {
        kotlin.runCatching {
            setNextButtonProgress.invoke(true)
            withContext(Dispatchers.IO) {
                requiredAddressInteractor.requiredAddressRepository.saveAddress(addressModel = address)
            }
        }.onFailure {
            // On a save failure the error is reported here, and then showAddressError shows it and
            // turns progress off.
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }.onSuccess {
            // добавляем кабинет
            addAddress(
                address = it,
                onComplete = setNextButtonProgress,
                closeScreenAfterAdded = closeScreenAfterAdded
            )
        }.onFailure {
            showAddressError(
                error = it,
                onComplete = setNextButtonProgress
            )
        }
    }
}
