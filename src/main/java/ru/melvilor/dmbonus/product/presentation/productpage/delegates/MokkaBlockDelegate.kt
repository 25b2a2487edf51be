/*
 * Builds an optional card offering payment in parts via Mokka for a product page's item list, and
 * opens the Mokka payment info screen when the card is tapped. addBlock first checks the goods,
 * the Mokka feature flag, the goods' Mokka bank calculations and the provider's local payment
 * methods, and adds nothing if any check fails. The caption comes from setText, which has two
 * modes chosen by the tariffs flag: it fills a server description template, or it formats a local
 * resource string. Both flags are read once, at construction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType as PaymentsType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.product.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as uiR

class MokkaBlockDelegate(
    private val resManager: ResourceManager,
    private val nav: Navigator,
    feature: FeatureFlags
) : ProductBlocksDelegate() {

    private val isFeatureMokkaAvailable = feature.isEnabled(FeatureFlag.Mokka)
    private val isFeatureMokkaTariffsAvailable = feature.isEnabled(FeatureFlag.MokkaTariffs)

    /**
     * True only when a provider exists, it has local payment methods, and the first entry with
     * code MOKKA is active. A missing provider, a null list or no MOKKA entry all give false.
     */
    private fun checkPaymentsIsAvailable(): Boolean {
        val provider = productProvider ?: return false
        val payments = provider.localPaymentsMethods ?: return false
        return payments.find { it.code == PaymentsType.MOKKA }?.run { isActive } ?: false
    }

    /**
     * A positive amount is shown as a formatted price, so 1250.0 becomes a price string. Zero or a
     * negative amount falls back to the resource text instead.
     */
    private fun geStrForAmountOnePayment(amountOnePayment: Double): String {
        return if (amountOnePayment > 0.0) PriceFormatter.formatPrice(amountOnePayment.toBigDecimal())
        else resManager.getString(R.string.dolyame_payment_schedule_payment_percent)
    }

    /**
     * Needs goods that are available, the Mokka flag on, and a Mokka calculation list that is
     * neither null nor empty.
     */
    private fun isMokkaAvailable(goods: Goods) = goods.availableAny && isFeatureMokkaAvailable && !goods.bankCalculations?.mokka.isNullOrEmpty()

    /**
     * In tariffs mode, a description with a template value is filled with the formatted
     * mokkaValue. If mokkaValue is null or there is no template, the raw text is kept, and a null
     * result from processTemplate also falls back to it. Otherwise, the legacy resource string
     * gets the amount, the month plural and the payment type name, in that order.
     */
    private fun setText(
        description: String,
        mokkaValue: Double?,
        amountOnePayment: Double,
        paymentsSize: Int
    ) = if (isFeatureMokkaTariffsAvailable) {
        if (PaymentContent.hasTemplateValue(description) && mokkaValue != null) {
            PaymentContent.processTemplate(description, PriceFormatter.formatPriceDecimal(mokkaValue.toBigDecimal())) ?: description
        } else description
    } else {
        String.format(
            resManager.getString(R.string.product_payment_info_text),
            geStrForAmountOnePayment(amountOnePayment),
            resManager.getQuantityString(R.plurals.month_plural, paymentsSize, paymentsSize),
            resManager.getString(R.string.payment_type_mokka),
        )
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        if (!isMokkaAvailable(goods) || !checkPaymentsIsAvailable()) {
            return
        }

        val productProvider = this.productProvider
        // The Mokka content is the page's mokkaV2 node.
        val paymentsMokkaContent = productProvider?.paymentContent?.mokkaV2
        // The title exists only in tariffs mode, and the card is built without a title when it is
        // null.
        val title = if (isFeatureMokkaTariffsAvailable) {
            paymentsMokkaContent?.serviceInfo?.productCard?.title
        } else {
            null
        }
        // The first value of the Mokka list is the one shown and passed on, and the list size is
        // the month count. For example, [1250.0, 1300.0, 1400.0] gives 1250.0 with a plural for 3
        // months.
        val minPayment = goods.bankCalculations?.mokka?.firstOrNull()
        val minPaymentSize = goods.bankCalculations?.mokka?.size ?: 0
        // The nullable value goes to the template path, which skips filling when it is null. The
        // 0.0 default goes to the legacy path, where it selects the fallback text.
        val description = setText(
            paymentsMokkaContent?.serviceInfo?.productCard?.description.orEmpty(),
            minPayment,
            minPayment ?: 0.0,
            minPaymentSize
        )
        // The click lambda captures the same minPayment shown on the card, so the info screen
        // opens with buttons and that value.
        items.add(NotificationItem.State(
            id = "product_mokka_payment_item",
            size = NotificationItem.Size.Small,
            title = title?.let { TextValueState(it) },
            caption = TextValueState(description, TextStyleValue.Res(uiR.style.SimpleText16Black)),
            leadingIcon = ImageValue.Res(uiR.drawable.ic_mokka),
            fill = NotificationItem.Fill.BrandLight,
            margins = Dimens2.mokkaItemMargins,
            paddings = Dimens2.mokkaItemPadding,
            onViewClick = {
                nav.openMokkaPaymentInfo(MokkaPaymentInfoArgs(
                    isWithButtons = true,
                    minPayment = minPayment,
                ))
            }
        ))
    }
}
