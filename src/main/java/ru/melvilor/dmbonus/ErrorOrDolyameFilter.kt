package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.utils.ErrorLogger

// Mode 0 logs a throwable, any other mode checks for an available Dolyame payment variant.
class ErrorOrDolyameFilter(val mode: Int) : (Any?) -> Any {
    /**
     * In other modes, null or any variant that isn't Dolyame gives false.
     */
    override fun invoke(it: Any?): Any = when (mode) {
        0 -> {
            // In mode 0 the argument must be a Throwable or this cast throws.
            ErrorLogger.log(it as Throwable)
            Unit
        }
        else -> (it as PaymentVariant?).let { variant ->
            (variant as? PaymentVariant.Online.Dolyame)?.isAvailable == true
        }
    }
}
