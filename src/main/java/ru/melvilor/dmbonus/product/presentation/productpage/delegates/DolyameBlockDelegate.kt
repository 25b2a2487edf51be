/*
 * Adds a Dolyame installment notice to the product page and picks one of two layouts by the Mokka
 * flag. The payment methods arrive asynchronously: loadPaymentsMethod fetches them in
 * delegateScope, stores them in localPaymentsMethods and asks productProvider to redraw on the
 * main thread. Until that load has returned an active DOLYAME method, addBlock adds nothing. Both
 * layouts take the first bankCalculations.dolyame value as the amount of one payment, and on tap
 * they track the click and open the Dolyame info screen.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase as PaymentMethodsInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.domain.payment.model.PaymentMethodsModel as MethodsModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType as PaymentsType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DolyameBlockDelegate(
    private val paymentProcessInteractor: PaymentMethodsInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val analytics: Analytics,
    private val nav: Navigator,
    feature: FeatureFlags
) : ProductBlocksDelegate() {
    /**
     * Both flags are read once at construction, so this instance does not see a later change.
     */
    private val isFeatureDolyameAvailable: Boolean = feature.isEnabled(FeatureFlag.TinkoffDolyame)
    private val isFeatureMokkaAvailable: Boolean = feature.isEnabled(FeatureFlag.Mokka)

    /**
     * Starts empty, so checkPaymentsIsAvailable is false until a load succeeds. A successful load
     * replaces the whole list.
     */
    var localPaymentsMethods: List<MethodsModel> = listOf()

    private fun addNewDolyameBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val dolyame = goods.bankCalculations?.dolyame ?: listOf()
        // The plural count is the number of scheduled payments. For example, with [1250.0, 1250.0,
        // 1250.0, 1250.0] the text gets the formatted 1250 and the quantity string for 4. An empty
        // list falls back to 0.0.
        val amountOnePayment = dolyame.firstOrNull() ?: 0.0
        val text = String.format(
            resManager.getString(R.string.product_payment_info_text),
            geStrForAmountOnePayment(amountOnePayment),
            resManager.getQuantityString(
                R.plurals.payment_plural,
                dolyame.size,
                dolyame.size
            ),
            resManager.getString(R.string.payment_type_dolyame)
        )
        items.add(
            NotificationItem.State(
                id = PRODUCT_DOLYAME_NEW_PAYMENT_ITEM,
                size = NotificationItem.Size.Small,
                caption = TextValueState(
                    value = text,
                    style = TextStyleValue.Res(ru.melvilor.dmbonus.ui.R.style.SimpleText16Black)
                ),
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_dolyame_new),
                fill = NotificationItem.Fill.BrandLight,
                paddings = Dimens.x3,
                margins = Dimens.blockMargin,
                onViewClick = {
                    analytics.trackDolyameClick()
                    nav.openDolyameInfo(amountOnePayment)
                }
            )
        )
    }

    private fun addOldDolyameBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val dolyame = goods.bankCalculations?.dolyame ?: listOf()
        val amountOnePayment = dolyame.firstOrNull()
        items.add(
            ProductDolyamePaymentItem.State(
                id = PRODUCT_DOLYAME_PAYMENT_ITEM,
                dpPadding = Dimens.x2_5,
                amountOnePayment = amountOnePayment ?: 0.0,
                onDolyamePaymentClicked = {
                    analytics.trackDolyameClick()
                    nav.openDolyameInfo(amountOnePayment ?: 0.0)
                }
            )
        )
    }

    private fun checkPaymentsIsAvailable(): Boolean {
        // Gives false when there is no DOLYAME entry, when the entry is inactive, or when its
        // isActive is null.
        return localPaymentsMethods.find { it.code == PaymentsType.DOLYAME }?.isActive == true
    }

    private fun geStrForAmountOnePayment(amountOnePayment: Double): String {
        // Any amount that is not above zero shows the payment-percent string instead of a price.
        // For example, 0.0 gives that string and 1250.0 gives the formatted price.
        return if (amountOnePayment > 0.0) {
            PriceFormatter.formatPrice(BigDecimal.valueOf(amountOnePayment))
        } else {
            resManager.getString(R.string.dolyame_payment_schedule_payment_percent)
        }
    }

    private fun isDolyameAvailable(goods: Goods): Boolean {
        // Needs the goods to be available, the Dolyame flag on and a non-empty schedule. A null
        // bankCalculations or dolyame list counts as unavailable.
        return goods.availableAny && isFeatureDolyameAvailable && goods.bankCalculations?.dolyame?.isNotEmpty() == true
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        if (isDolyameAvailable(goods) && checkPaymentsIsAvailable()) {
            if(isFeatureMokkaAvailable) addNewDolyameBlock(goods, items)
            else addOldDolyameBlock(goods, items)
        }
    }

    fun loadPaymentsMethod() {
        delegateScope.launch {
            // Any Throwable, coroutine cancellation included, is reported to the general handler
            // and becomes a failure. A failure leaves localPaymentsMethods as it was and skips the
            // redraw.
            val result: Result<List<MethodsModel>> = try {
                Result.success(paymentProcessInteractor.getPaymentMethods())
            } catch (err: Throwable) {
                generalExceptionHandlerDelegate.handleException(err, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(err)
            }
            result.onSuccess {
                localPaymentsMethods = it
                // The list is assigned on the scope's dispatcher. updateView is then run on the
                // main thread, so the page rebuilds and addBlock sees the new methods.
                withContext(Dispatchers.Main) {
                    productProvider?.updateView()
                }
            }
        }
    }

    companion object {
        const val PRODUCT_DOLYAME_PAYMENT_ITEM = "product_dolyame_payment_item"
        const val PRODUCT_DOLYAME_NEW_PAYMENT_ITEM = "product_dolyame_payment_item"
    }
}
