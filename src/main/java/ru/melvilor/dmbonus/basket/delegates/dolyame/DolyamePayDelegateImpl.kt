/*
 * Builds a Dolyame purchase configuration from the payment data, the basket recipient and a
 * feature flag, then opens the Dolyame SDK with it. SDK results are turned into success or cancel
 * callbacks. Each callback gets the order transport that the exchanger holds under the key
 * "DOLYAME_PAY_ORDER_TRANSPORT", so that value has to be stored before a result arrives. The
 * callbacks are cleared when the observed lifecycle is destroyed, and any later result is then
 * ignored.
 */
package ru.melvilor.dmbonus.basket.delegates.dolyame

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import model.OrderTransport
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.api.DolyamePaymentDelegate
import ru.melvilor.dmbonus.domain.basket.BasketRecipientsInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.utils.QuestionProductUtils
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.DolyameResult
import ru.tinkoff.dolyame.sdk.DolyameSdk
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchaseConfiguration

internal class DolyamePayDelegateImpl(
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val recipientsInteractor: BasketRecipientsInteractor,
    private val feature: FeatureFlags,
    private val onPaymentRequestStarted: () -> Unit,
    private var onSuccess: ((orderTransport: OrderTransport) -> Unit)?,
    private var onCancel: ((orderTransport: OrderTransport) -> Unit)?
) : DolyamePaymentDelegate, DefaultLifecycleObserver {

    /**
     * Holds a configuration only between the two assignments in emitConfiguration and is null at
     * all other times.
     */
    private val configurationFlow = MutableStateFlow<DolyamePurchaseConfiguration?>(null)

    override fun buildPurchaseConfiguration(dolyamePaymentData: DolyamePaymentDataModel, userId: String?): DolyamePurchaseConfiguration? {
        // The recipient name is split on single spaces: the first token is the first name and the
        // second is the last name. For example, "A B C" gives A and B, while "A" gives a null last
        // name.
        val firstName = recipientsInteractor.getRecipient()?.name?.split(" ")?.getOrNull(0)
        val lastName = recipientsInteractor.getRecipient()?.name?.split(" ")?.getOrNull(1)
        return QuestionProductUtils.runAndReturnNullIfNotEnoughData({ dolyameData: DolyamePaymentDataModel, userId: String ->
            try {
                val partner = DolyamePurchase.Partner(
                    dolyameData.partnerData.partnerId,
                    dolyameData.notificationUrl
                )
                val order = DolyamePurchase.Order(
                    dolyameData.paymentId,
                    dolyameData.amount,
                    dolyameData.prepaidAmount,
                    dolyameData.items.map {
                        DolyamePurchase.OrderItem(
                            it.name,
                            it.quantity,
                            it.price,
                            it.sku
                        )
                    },
                    dolyameData.partnerData.mccCode
                )
                val clientInfo = DolyamePurchase.ClientInfo(
                    userId,
                    firstName,
                    lastName,
                    null,
                    recipientsInteractor.getRecipient()?.phoneWithCode,
                    null,
                    recipientsInteractor.getRecipient()?.email
                )
                val purchase = DolyamePurchase(partner, order, clientInfo)
                // Demo mode follows the TinkoffDolyameDemo feature flag at build time.
                DolyamePurchaseConfiguration(
                    purchase = purchase,
                    demoMode = feature.isEnabled(FeatureFlag.TinkoffDolyameDemo)
                )
            } catch (e: Exception) {
                null
            }

        }, dolyamePaymentData, userId)
    }

    override fun emitConfiguration(configuration: DolyamePurchaseConfiguration?) {
        // A null configuration is dropped, so the flow is never set to null without a
        // configuration having been set first.
        if (configuration == null) return
        configurationFlow.value = configuration
        // Resetting the flow right away keeps the last configuration from staying in the flow.
        configurationFlow.value = null
    }

    fun handleResult(dolyameResult: DolyameResult) {
        // The order transport is read before branching, so every result type receives the same
        // transport.
        val orderTransport = exchanger.get<OrderTransport>("DOLYAME_PAY_ORDER_TRANSPORT")
        when (dolyameResult) {
            is DolyameResult.Success -> onSuccess?.invoke(orderTransport)
            is DolyameResult.Pending,
            is DolyameResult.Dismiss -> onCancel?.invoke(orderTransport)
            is DolyameResult.Failure -> {
                analytics.trackDolyamePaymentFailure()
                onCancel?.invoke(orderTransport)
            }
        }
    }

    fun openDolyame(
        context: Context,
        dolyameObserver: DolyameObserver,
        dolyamePurchaseConfiguration: DolyamePurchaseConfiguration
    ) {
        // The payment-started callback runs before the SDK screen opens.
        onPaymentRequestStarted.invoke()
        DolyameSdk.openDolyame(
            context,
            dolyameObserver,
            dolyamePurchaseConfiguration
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropping the callbacks releases the lambdas, and results that arrive after destroy have
        // no effect.
        onSuccess = null
        onCancel = null
        super.onDestroy(owner)
    }

}
