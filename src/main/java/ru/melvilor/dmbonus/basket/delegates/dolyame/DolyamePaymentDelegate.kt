/*
 * Builds a Dolyame purchase from payment data and the basket recipient, opens the Dolyame SDK with
 * it, and routes the SDK result to the screen's callbacks. The screen registers its callbacks
 * through setCallbacks before calling openDolyame. handleResult then reads an OrderTransport from
 * the DataMediator under a fixed key and passes it to the matching callback. onDestroy drops the
 * result callbacks when the lifecycle owner is destroyed.
 */
package ru.melvilor.dmbonus.basket.delegates.dolyame

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basket.api.BasketMarker
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.DolyameResult
import ru.tinkoff.dolyame.sdk.DolyameSdk
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

class DolyamePaymentDelegate(
    val exchanger: DataMediator,
    val recipientsInteractor: BasketRecipientInteractor,
    val feature: FeatureFlagManager
) : BasketMarker, DefaultLifecycleObserver {

    var onSuccess: ((OrderTransport) -> Unit)? = null
    var onDismiss: ((OrderTransport) -> Unit)? = null

    /**
     * Holds the pending purchase for observers. Nothing in this class writes to it.
     */
    val paymentRequestState = MutableStateFlow<DolyamePurchase?>(null)
    var onPaymentRequestStarted: () -> Unit = DolyameEmptyAction()

    fun buildPurchase(dolyamePaymentData: DolyamePaymentDataModel, userId: String?): DolyamePurchase? {
        // The recipient name is split on single spaces. For "Anna Maria Petrova", the first name
        // is "Anna" and the last name is "Maria". A one-word name leaves the last name null.
        val firstName = recipientsInteractor.getRecipient()?.name?.split(" ")?.getOrNull(0)
        val lastName = recipientsInteractor.getRecipient()?.name?.split(" ")?.getOrNull(1)
        return withNonNull2<DolyamePaymentDataModel, String, DolyamePurchase?>(dolyamePaymentData, userId) { dolyameData, userId ->
            try {
                val partner = DolyamePurchase.Partner(
                    id = dolyameData.partnerData.partnerId,
                    notificationUrl = dolyameData.notificationUrl
                )

                val order = DolyamePurchase.Order(
                    id = dolyameData.paymentId,
                    amount = dolyameData.amount,
                    prepaidAmount = dolyameData.prepaidAmount,
                    items = dolyameData.items.map { item ->
                        DolyamePurchase.OrderItem(
                            name = item.name,
                            quantity = item.quantity,
                            price = item.price,
                            sku = item.sku
                        )
                    },
                    mcc = dolyameData.partnerData.mccCode
                )

                // Phone and email are read from the recipient again, so each may be null
                // independently. The birthday is never sent.
                val clientInfo = DolyamePurchase.ClientInfo(
                    id = userId,
                    firstName = firstName,
                    lastName = lastName,
                    phone = recipientsInteractor.getRecipient()?.phoneWithCode,
                    birthday = null,
                    email = recipientsInteractor.getRecipient()?.email,
                )

                // The demo flag is read each time a purchase is built, so toggling it affects the
                // next purchase.
                val isDemo = feature.isEnabled(FeatureFlag.TinkoffDolyameDemo)

                DolyamePurchase(
                    partner = partner,
                    order = order,
                    clientInfo = clientInfo,
                    isDemoFlow = isDemo
                )
            } catch (e: Exception) {
                // Any exception while assembling the purchase makes buildPurchase return null
                // instead of throwing.
                null
            }
        }
    }

    fun handleResult(dolyameResult: DolyameResult) {
        // If no transport is stored under the key, the result is ignored entirely. Failure and
        // Dismiss both lead to onDismiss.
        val transport: OrderTransport = exchanger.consumeValue<OrderTransport>("DOLYAME_PAY_ORDER_TRANSPORT") ?: return
        when (dolyameResult) {
            is DolyameResult.Success -> onSuccess?.invoke(transport)
            is DolyameResult.Failure -> onDismiss?.invoke(transport)
            is DolyameResult.Dismiss -> onDismiss?.invoke(transport)
        }
    }

    fun openDolyame(
        context: Context,
        dolyameObserver: DolyameObserver,
        dolyamePurchaseConfiguration: DolyamePurchase
    ) {
        // The start callback runs before the SDK screen opens.
        onPaymentRequestStarted.invoke()
        DolyameSdk.openDolyame(context, dolyameObserver, dolyamePurchaseConfiguration)
    }

    fun setCallbacks(
        onPaymentRequestStarted: () -> Unit,
        onSuccess: ((OrderTransport) -> Unit)?,
        onDismiss: ((OrderTransport) -> Unit)?
    ) {
        // onSuccess and onDismiss may be null, in which case the matching result is silently
        // dropped.
        this.onPaymentRequestStarted = onPaymentRequestStarted
        this.onSuccess = onSuccess
        this.onDismiss = onDismiss
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the result callbacks are cleared; onPaymentRequestStarted keeps its last value.
        onSuccess = null
        onDismiss = null
        super.onDestroy(owner)
    }
}
