// Stand-in for the Dolyame instalment (BNPL) SDK's entry (see DolyameObserver.kt beside it): the
// purchase goes to the observer, which answers unpaid.
package ru.tinkoff.dolyame.sdk

import android.content.Context
import android.content.Intent
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

object DolyameSdk {

    fun openDolyame(context: Context, observer: DolyameObserver, purchase: DolyamePurchase) {
        observer.startDolyame(Intent())
    }
}
