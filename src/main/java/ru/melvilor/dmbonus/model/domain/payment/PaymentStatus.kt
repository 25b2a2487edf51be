/*
 * Closed set of parcelable payment states. Refunds and successful outcomes are grouped under
 * nested sealed classes, so a `when` or `is` check can match a whole group at once.
 */
package ru.melvilor.dmbonus.model.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PaymentStatus : Parcelable {
    @Parcelize
    object Unknown : PaymentStatus()

    @Parcelize
    object Failure : PaymentStatus()

    @Parcelize
    object InProcess : PaymentStatus()

    @Parcelize
    object InstorePlusDeliveryFailed : PaymentStatus()

    sealed class Refund : PaymentStatus() {
        @Parcelize
        object Full : Refund()

        @Parcelize
        object Partial : Refund()
    }

    /**
     * Hold and Success both subclass Successful, so a check against Successful also accepts a held
     * payment.
     */
    sealed class Successful : PaymentStatus() {
        @Parcelize
        object Hold : Successful()

        @Parcelize
        object Success : Successful()
    }
}
