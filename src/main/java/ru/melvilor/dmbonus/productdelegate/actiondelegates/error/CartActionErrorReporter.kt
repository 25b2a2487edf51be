/*
 * Sends failures of cart actions to Firebase Crashlytics as non-fatal reports, and drops errors
 * for which `isNonFatal()` is false. `reportError` turns the action type into two things: a key
 * string and an exception subclass that wraps the original error as its cause. It then sets the
 * shared `CrashKeys` along with the error key and the device id, and finally records the wrapped
 * exception.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates.error

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import ru.melvilor.dmbonus.ext.CrashKeys
import ru.melvilor.dmbonus.ext.isNonFatal
import ru.melvilor.dmbonus.preferences.AppPreferences

class CartActionErrorReporter(
    private val dmPreferences: AppPreferences
) {

    /**
     * Because the interface is sealed, both `when` expressions in `reportError` need no `else`
     * branch, so a new action type must get a branch in each one or the code will not compile.
     */
    sealed interface CartActionType {
        object PlusAction : CartActionType
        object MinusAction : CartActionType
        object DeleteAction : CartActionType
        object BuyAction : CartActionType
        object BuyNowAction : CartActionType
        object BuyByListAction : CartActionType
    }

    /**
     * Each subclass only carries the original throwable as its cause, so every action type is
     * recorded under its own exception class.
     */
    abstract class CartActionException(cause: Throwable) : RuntimeException(cause) {
        class CartActionPlusException(cause: Throwable) : CartActionException(cause)
        class CartActionMinusException(cause: Throwable) : CartActionException(cause)
        class CartActionDeleteException(cause: Throwable) : CartActionException(cause)
        class CartActionBuyException(cause: Throwable) : CartActionException(cause)
        class CartActionBuyNowException(cause: Throwable) : CartActionException(cause)
        class CartActionBuyByListException(cause: Throwable) : CartActionException(cause)
    }

    /**
     * The device id is read from preferences on the first report that passes the non-fatal check
     * and is cached for the life of this reporter.
     */
    private val deviceId: String by lazy { dmPreferences.getDeviceId() }

    fun reportError(error: Throwable, actionType: CartActionType): Unit = with(error) {
        // `isNonFatal` is called on the error through `with`, so any other error returns here and
        // nothing is recorded.
        if (!isNonFatal()) return

        val keyValue = when (actionType) {
            is CartActionType.PlusAction -> "cart.action.plus"
            is CartActionType.MinusAction -> "cart.action.minus"
            is CartActionType.DeleteAction -> "cart.action.delete"
            is CartActionType.BuyAction -> "cart.action.buy"
            is CartActionType.BuyNowAction -> "cart.action.buyNow"
            is CartActionType.BuyByListAction -> "cart.action.buyByList"
        }
        val exceptionToSend: CartActionException = when (actionType) {
            is CartActionType.PlusAction -> CartActionException.CartActionPlusException(this)
            is CartActionType.MinusAction -> CartActionException.CartActionMinusException(this)
            is CartActionType.DeleteAction -> CartActionException.CartActionDeleteException(this)
            is CartActionType.BuyAction -> CartActionException.CartActionBuyException(this)
            is CartActionType.BuyNowAction -> CartActionException.CartActionBuyNowException(this)
            is CartActionType.BuyByListAction -> CartActionException.CartActionBuyByListException(this)
        }
        Firebase.crashlytics.setCustomKeys(CrashKeys)
        // These keys are set after `CrashKeys`, so if `CrashKeys` uses the same names, these
        // values overwrite them.
        Firebase.crashlytics.setCustomKeys {
            key("error", keyValue)
            key("device-id", deviceId)
        }
        // The keys are set before this call so that they are attached to this report.
        Firebase.crashlytics.recordException(exceptionToSend)
    }

    private companion object {
        val TAG = CartActionErrorReporter::class.java.simpleName
    }
}
