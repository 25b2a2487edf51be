package ru.melvilor.dmbonus.checkout.mapper

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.basemaps.store.SwitchAction
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.GiftCardCoverageChecker
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.domain.text.TextSpans
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Maps payment data to the cash-payment radio item and picks which online payment variants a
 * basket page shows.
 */
public class CashPaymentMapper(
    private val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
    private val onlinePaymentMapper: RequiredAddressService,
    private val basketGiftCardsInteractor: GiftCardCoverageChecker,
    private val giftsPaymentCardItemMapper: ResourceManagerHolder,
    getClickableSpannableString: TextSpans,
    private val buildConfigProvider: BuildConfigProvider,
) {

    private val lazyPaymentHelper = LazyDelegates.create(SwitchAction(this, 1))

    public companion object {
        // A null model or a null chosen list gives an empty list, never null.
        public fun pickPaymentVariants(
            paymentModel: BasketPaymentModel?,
            shortPage: Boolean,
        ): List<PaymentVariant> {
            // The short list is used only on a short page and only when present; otherwise the
            // common online group is used.
            val paymentVariants: List<PaymentVariant>? = if (shortPage &&
                paymentModel?.shortOnlinePayments != null
            ) {
                paymentModel.shortOnlinePayments
            } else {
                paymentModel
                    ?.groupPaymentsCommonOnline
            }
            return paymentVariants ?: emptyList()
        }
    }

    /**
     * Always returns exactly one item, with id "cash".
     */
    public fun buildCashRadioItems(
        checked: Boolean,
        available: Boolean,
        isEnabled: Boolean,
        caption: String?,
        onClickListener: () -> Unit,
        onChange: (RadioItem.State) -> Unit
    ): List<RadioItem.State> {

        val textId: Int
        val subtitle: SpannableString?
        val isChecked: Boolean
        val isClickable: Boolean
        val clickListener: ((RadioItem.State) -> Unit)?

        when {
            // Shown unchecked and not clickable, with no change listener; only the subtitle link
            // reacts, by calling onClickListener.
            available && !checked -> {
                // недоступна
                textId = R.string.payment_cash_unavailable_title
                val cashUnavailable = resManager.getString(R.string.more_details)
                // The link is the whole string, so start is 0 and end is its length: both spans
                // cover all of it.
                val link = cashUnavailable
                val start = cashUnavailable.indexOf(link)
                val end = start + link.length
                val color = ContextCompat.getColor(resManager.context, R.color.primary)
                subtitle = SpannableString(cashUnavailable).apply {
                    setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The colour span and the click span share the same range, so the coloured
                    // text is exactly the clickable text.
                    setSpan(
                        TextSpans.ClickableLinkSpan(onClickListener),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                isChecked = false
                isClickable = false
                clickListener = null
            }
            // Reached only when available and checked; this is the only branch that forwards
            // onChange.
            available -> {
                // доступна и выбрана
                textId = R.string.pay_cash
                subtitle = null
                isChecked = true
                isClickable = true
                clickListener = onChange
            }
            else -> {
                // Not available: clickable but unchecked, with no change listener attached.
                textId = R.string.pay_cash
                subtitle = null
                isChecked = false
                isClickable = true
                clickListener = null
            }
        }

        // A null caption leaves the payment kind without text.
        return listOf(
            RadioItem.State(
                title = TextValueState(resManager.getString(textId)),
                text = subtitle?.let { TextValueState(it) },
                isClickable = isClickable,
                isEnabled = isEnabled,
                kind = RadioItem.Kind.Payment(
                    iconValue = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_cash_ab),
                    isChecked = isChecked,
                    text = caption?.let { TextValueState(caption) }
                ),
                onChange = clickListener,
                id = "cash",
            )
        )
    }
}
