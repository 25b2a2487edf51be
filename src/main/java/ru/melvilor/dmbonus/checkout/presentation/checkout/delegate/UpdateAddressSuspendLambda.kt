/*
 * Suspend function object that either reloads receiving methods or saves an address, and wraps the
 * outcome in a Result. With setDefault true it calls getReceivingMethods(true) and ignores the
 * address. Otherwise it saves the ref's element, which is read only at invoke time, so a value set
 * after construction is the one saved. Any throwable is reported and returned as a failure.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.utils.CallerFinder

internal class UpdateAddressSuspendLambda(
    private val delegate: RequiredAddressDelegate,
    private val setDefault: Boolean,
    private val userAddressModel: Ref.ObjectRef<UserAddressModel>
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        val requiredAddressInteractor = delegate.requiredAddressInteractor
        val exceptionHandler = delegate.generalExceptionHandlerDelegate
        return try {
            val result = if (setDefault) {
                requiredAddressInteractor.getReceivingMethods(true)
            } else {
                requiredAddressInteractor.saveAddress(userAddressModel.element)
            }
            Result.success(result)
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }
    }
}
