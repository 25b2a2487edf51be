/*
 * Migrates the first-order address through the interactor held by the required-address delegate,
 * then applies the stored required-address data only if that migration succeeded. Any error thrown
 * by the migration is reported as an expected error shown as a notification and returned as a
 * failed Result instead of being thrown.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.utils.CallerFinder

class RequiredAddressLoadLambda(
    val requiredAddressDelegate: ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RequiredAddressDelegate,
    private val dataModel: RequiredAddressDataModel,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ReceivingMethodsModel?> {
        val interactor = requiredAddressDelegate.requiredAddressInteractor
        val exceptionHandler = requiredAddressDelegate.generalExceptionHandlerDelegate
        val result = try {
            Result.success(interactor.migrateFirstOrderAddress())
        } catch (e: Throwable) {
            exceptionHandler.reportError(
                exception = e,
                logTag = CallerFinder.findCaller(),
                isExpected = true,
                showAsNotification = true
            )
            Result.failure(e)
        }
        val foundMethod = result.isSuccess
        // On failure the address data is not applied, and the caller still receives the failure
        // result.
        if (foundMethod) {
            interactor.applyRequiredAddress(dataModel, withAvailabilityUpdate = true)
        }
        return result
    }
}
