/*
 * A suspend lambda bound to a ReceiptsDelegate and an order code; it takes a CoroutineScope but
 * does not use it. It fetches the current user and asks hasChequesUseCase whether the order has
 * receipts. It then stores the answer on the delegate and refreshes the parent. A failure is
 * passed to the delegate's exceptionHandler and then logged.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class ReceiptPhoneCheckLambda(
    private val delegate: ReceiptsDelegate,
    private val orderCode: String
) : suspend (CoroutineScope) -> Unit {

    // Checks with the user's phone whether the order has receipts and updates the parent screen.
    override suspend fun invoke(scope: CoroutineScope) {
        val exceptionHandler = delegate.exceptionHandler
        val result = try {
            val userSelf = delegate.userRepository.getUserSelfSuspend()
            // A user who is not Authorized, or one with a null phone, still goes through the
            // check, with an empty phone.
            val phone = (userSelf as? UserSelf.Authorized)?.user?.phone.orEmpty()
            Result.success(delegate.hasChequesUseCase.invoke(orderCode, phone))
        } catch (e: Throwable) {
            exceptionHandler.handle(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess { hasCheques ->
            delegate.hasCheques = hasCheques
            // When parent is null, the flag is stored but nothing is refreshed.
            delegate.parent?.refresh()
        }
        result.exceptionOrNull()?.let { AppLogger.logError(it) }
    }
}
