/*
 * Builds the payment-option rows for a product page and loads the data they need, with the cart
 * API v3 flag choosing between two paths. With the flag on, per-product payment methods come from
 * the price interactor and set the rows and their order, and a shimmer stands in while loading.
 * With the flag off, the global payment method list and each goods' bank calculations decide which
 * rows appear. The load functions report failures and return null or empty instead of throwing.
 * Row builders read the public fields, so those must be assigned before addPaymentItems is called.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentMethodsModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.product.domain.GetProductPaymentPriceInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPaymentMethodsModel
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments.MokkaPaymentInfoHandler
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments.PaymentNotificationMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments.PaymentStateMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments.PaymentsPlaceholder
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments.PaymentsReserve
import ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Extends ProductProviderDelegate, which supplies the `product` read by loadProductPayments; the
 * load results are kept in the mutable fields below between loading and row building.
 */
class ProductPaymentsDelegate(
    private val getProductPaymentMethodsInteractor: GetProductPaymentPriceInteractor,
    private val exceptionHandlerDelegate: ErrorReporter,
    feature: FeatureFlagManager,
    private val mokkaStateMapper: PaymentStateMapper,
    private val dolyameStateMapper: PaymentsPlaceholder,
    private val vantaStateMapper: PaymentsReserve,
    internal val navCheckout: CheckoutNavigator,
    private val paymentProcessInteractor: PaymentProcessingUseCase,
    private val getPaymentContentInteractor: PaymentContentProvider,
) : ProductProviderDelegate() {

    /**
     * Read only on the v3 path, where true replaces every payment row with a single shimmer item.
     */
    var showShimmer = false

    /**
     * Groups the outputs of the three load functions; nothing in this class builds or reads it.
     */
    data class LoadResult(
        val productPayments: ProductPaymentMethodsModel?,
        val allPaymentMethods: List<PaymentMethodsModel>,
        val paymentContent: PaymentContent?,
    )

    /**
     * Each flag is read through `.value` at every check, so a row's visibility follows the flag's
     * current value each time rows are rebuilt.
     */
    private val cartApiV3Flag = feature.lazyBooleanFlag(FeatureFlag.DisplaySettingsForPaymentsCartApiV3)
    private val mokkaFlag = feature.lazyBooleanFlag(FeatureFlag.Mokka)
    private val dolyameFlag = feature.lazyBooleanFlag(FeatureFlag.TinkoffDolyame)
    private val vantaFlag = feature.lazyBooleanFlag(FeatureFlag.VantaPayment)

    /**
     * productPayments is used only on the v3 path, paymentMethods only on the legacy path through
     * isPaymentMethodActive, and paymentContent supplies titles and descriptions on both.
     */
    var productPayments: ProductPaymentMethodsModel? = null
    var paymentMethods: List<PaymentMethodsModel> = emptyList()
    var paymentContent: PaymentContent? = null

    /**
     * Returns null without calling the interactor when the flag is off; the `return null` inside
     * runCatching leaves the whole function when there is no product or goods.
     */
    suspend fun loadProductPayments(): ProductPaymentMethodsModel? = if (isCartApiV3Enabled()) {
        runCatching {
            val goods = product?.goods ?: return null
            getProductPaymentMethodsInteractor.getPaymentPrice(goods)
        }.getOrElse {
            exceptionHandlerDelegate.reportError(it, CallerFinder.callerName(), false, true)
            null
        }
    } else null

    /**
     * The reverse of loadProductPayments: only the legacy path fetches, and a null result from the
     * use case becomes an empty list, which isPaymentMethodActive reads as nothing active.
     */
    suspend fun loadPaymentMethods(): List<PaymentMethodsModel> = if (isCartApiV3Enabled()) {
        emptyList()
    } else {
        runCatching {
            paymentProcessInteractor.getPaymentMethods().orEmpty()
        }.getOrElse {
            exceptionHandlerDelegate.reportError(it, CallerFinder.callerName(), false, true)
            emptyList()
        }
    }

    /**
     * Loaded on both paths, because every row takes its title from this content.
     */
    suspend fun loadPaymentContent(): PaymentContent? = runCatching {
        getPaymentContentInteractor.getPaymentContent()
    }.getOrElse {
        exceptionHandlerDelegate.reportError(it, CallerFinder.callerName(), false, true)
        null
    }

    /**
     * Appends to `items` in place. The legacy path uses a fixed MOKKA, DOLYAME, VANTA order and
     * skips any builder that returns null. The v3 path follows the order of productPayments, drops
     * unknown types and adds nothing when productPayments is null; a repeated type yields a
     * repeated row.
     */
    fun addPaymentItems(goods: Goods, items: MutableList<RecyclerItem>) {
        if (isCartApiV3Enabled().not()) {
            buildMokkaItem(goods, null)?.let { items.add(it) }
            buildDolyameItem(goods)?.let { items.add(it) }
            buildVantaItem(goods)?.let { items.add(it) }
        } else {
            if (showShimmer) {
                items.add(
                    PaymentsShimmerItem.State(
                        "payments_progress_shimmer",
                        DpRectPresets.presetRect068
                    )
                )
            } else {
                items.addAll(productPayments?.paymentMethods?.mapNotNull {
                    when (it.type) {
                        PaymentType.MOKKA -> buildMokkaItem(goods, it)
                        PaymentType.DOLYAME -> buildDolyameItem(goods)
                        PaymentType.VANTA -> buildVantaItem(goods)
                        else -> null
                    }
                } ?: emptyList())
            }
        }
    }

    /**
     * Needs the type to be active, the goods available and the flag on; only the legacy path also
     * needs non-empty dolyame bank calculations. The row has no description, and the title is
     * empty when content is missing.
     */
    private fun buildDolyameItem(goods: Goods) =
        if (isPaymentMethodActive(PaymentType.DOLYAME) && goods.availableAny && dolyameFlag.value && (isCartApiV3Enabled() || goods.bankCalculations?.dolyame.isNullOrEmpty().not())) {
            PaymentNotificationMapper.buildNotificationState(
                "product_dolyame_payment_item",
                paymentContent?.dolyame?.serviceInfo?.productCard?.title.orEmpty(),
                null,
                ImageValue.Res(R.drawable.ic_dolyame_new),
                ::onDolyameClick,
            )
        } else null

    /**
     * On the v3 path the caller passes the matching payment method; the legacy path passes null
     * and relies on bank calculations.
     */
    private fun buildMokkaItem(
        goods: Goods,
        paymentMethod: ProductPaymentMethodsModel.PaymentMethod?,
    ): NotificationItem.State? = if (isPaymentMethodActive(PaymentType.MOKKA) && goods.availableAny && mokkaFlag.value && (isCartApiV3Enabled() || goods.bankCalculations?.mokka.isNullOrEmpty().not())) {
        val description = paymentContent?.mokkaV2?.serviceInfo?.productCard?.description
        val bankCalcMonth = goods.bankCalculations?.mokka.orEmpty()
        // On v3 a missing paymentAmount returns null from buildMokkaItem, so no row appears; on
        // the legacy path the first bank calculation entry is the amount, e.g. entries ["1250", …]
        // give 1250.
        val limitAmount = if (isCartApiV3Enabled()) paymentMethod?.paymentAmount ?: return null else bankCalcMonth.firstOrNull()?.toBigDecimal()

        val orZeroAmount = limitAmount.orZero()
        val resManager = mokkaStateMapper.resManager
        // Counts the mokka bank calculation entries, so four entries give "4 months"; on v3
        // without bank calculations this is 0.
        val monthsCount = bankCalcMonth.size
        // Fallback text: monthly payment (or percent placeholder), months count and payment name
        val defaultDescription = String.format(
            resManager.getString(ZooR.string.product_payment_info_text),
            if (orZeroAmount > BigDecimal.ZERO) {
                PriceFormatter.formatPrice(orZeroAmount)
            } else {
                resManager.getString(ZooR.string.dolyame_payment_schedule_payment_percent)
            },
            resManager.getQuantityString(ZooR.plurals.month_plural, monthsCount, monthsCount),
            resManager.getString(ZooR.string.payment_type_mokka),
        )
        PaymentNotificationMapper.buildNotificationState(
            "product_mokka_payment_item",
            paymentContent?.mokkaV2?.serviceInfo?.productCard?.title.orEmpty(),
            when {
                description == null -> defaultDescription
                PaymentContent.hasTemplateValue(description) -> limitAmount?.let { amount ->
                    PaymentContent.processTemplate(
                        description,
                        PriceFormatter.formatPriceDecimal(amount)
                    )
                } ?: defaultDescription
                else -> description
            },
            ImageValue.Res(UikitR.drawable.ic_pay_mokka),
            MokkaPaymentInfoHandler(limitAmount, navCheckout::goToMokkaPaymentInfo)
        )
    } else null

    /**
     * Same gating as the other rows, using the vanta flag and vanta bank calculations; a click
     * opens the info screen with default VantaPaymentInfoArgs.
     */
    private fun buildVantaItem(goods: Goods) =
        if (isPaymentMethodActive(PaymentType.VANTA) && goods.availableAny && vantaFlag.value && (isCartApiV3Enabled() || goods.bankCalculations?.vanta.isNullOrEmpty().not())) {
            PaymentNotificationMapper.buildNotificationState(
                "product_vanta_payment_item",
                paymentContent?.vanta?.serviceInfo?.productCard?.title.orEmpty(),
                null,
                ImageValue.Res(UikitR.drawable.ic_pay_vanta),
                { navCheckout.goToVantaPaymentInfo(VantaPaymentInfoArgs()) },
            )
        } else null

    private fun isCartApiV3Enabled(): Boolean = cartApiV3Flag.value

    /**
     * On v3 every type counts as active, so the productPayments list alone picks the rows; on the
     * legacy path a method with a matching code must have isActive set, and an empty list hides
     * every row.
     */
    private fun isPaymentMethodActive(paymentType: PaymentType): Boolean {
        return if (isCartApiV3Enabled()) {
            true
        } else {
            if (paymentMethods.isEmpty()) {
                false
            } else {
                paymentMethods.any { it.code == paymentType && it.isActive }
            }
        }
    }
}
