/*
 * Builds the checkout's cash payment option as a radio item, and picks which online payment
 * variants a basket offers. buildCashRadioItems sorts cash into one of three looks: unavailable,
 * available and chosen, or available and not chosen. A single when sets the title, subtitle,
 * selection and click handler, and these are then packed into one RadioItem.State. For unavailable
 * cash it builds a coloured, clickable subtitle from a string resource through the shared
 * ResourceProvider. The companion's pickPaymentVariants needs no instance and reads only the
 * BasketPaymentModel it is given.
 */
package ru.melvilor.dmbonus.checkout.mapper

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.GiftCardCoverageChecker
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.domain.text.TextSpans
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

public class CashPaymentMapper(
    public val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
    public val onlinePaymentMapper: PaymentVariantsMapper,
    private val basketGiftCardsInteractor: GiftCardCoverageChecker,
    private val giftsPaymentCardItemMapper: ResourceManagerHolder,
    getClickableSpannableString: TextSpans,
    private val buildConfigProvider: BuildConfigProvider,
) {

    // The GiftCards flag, read on first use.
    private val lazyPaymentHelper = LazyDelegates.create { feature.isEnabled(FeatureFlag.GiftCards) }

    public companion object {
        /**
         * Picks the short online list only when shortPage is set and that list exists; otherwise
         * it picks the common online group. For example, shortPage = true with shortOnlinePayments
         * = null falls back to groupPaymentsCommonOnline, and a null model gives an empty list.
         */
        public fun pickPaymentVariants(
            paymentModel: BasketPaymentModel?,
            shortPage: Boolean,
        ): List<PaymentVariant> {
            val paymentVariants: List<PaymentVariant>? = if (shortPage &&
                paymentModel?.shortOnlinePayments != null
            ) {
                // paymentModel is known to be non-null here, because the condition already read a
                // non-null shortOnlinePayments through it.
                paymentModel.shortOnlinePayments
            } else {
                paymentModel
                    ?.groupPaymentsCommonOnline
            }
            // A missing model or a missing group yields an empty list, never null.
            return paymentVariants ?: emptyList()
        }
    }

    /**
     * Always returns exactly one item, with id "cash": unavailable cash (with a "more details" link
     * to [onClickListener]), or cash to choose, checked when [checked]; a click on available cash
     * calls [onChange].
     */
    public fun buildCashRadioItems(
        checked: Boolean,
        available: Boolean,
        isEnabled: Boolean,
        caption: String?,
        onClickListener: () -> Unit,
        onChange: (RadioItem.State) -> Unit
    ): List<RadioItem.State> {

        // These are declared without values, so each when branch must assign all four exactly
        // once; a new branch has to set every one of them.
        val textId: Int
        val subtitle: SpannableString?
        val isChecked: Boolean
        val clickListener: ((RadioItem.State) -> Unit)?

        when {
            // Shown unchecked with no change listener; only the subtitle link reacts, by calling
            // onClickListener.
            !available -> {
                // недоступна
                textId = R.string.payment_cash_unavailable_title
                val cashUnavailable = resManager.getString(R.string.more_details)
                val link = cashUnavailable
                // link is the whole string, so start is 0 and end is its length, and the colour
                // and the click cover the entire text. With a 12-character string, both spans run
                // from 0 to 12.
                val start = cashUnavailable.indexOf(link)
                val end = start + link.length
                val color = ContextCompat.getColor(resManager.context, R.color.primary)
                subtitle = SpannableString(cashUnavailable).apply {
                    // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either
                    // edge is neither coloured nor clickable.
                    setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        TextSpans.ClickableLinkSpan(onClickListener),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                isChecked = false
                clickListener = null
            }
            // This branch is reached only when cash is available, because !available is tested
            // first. Checked = true with available = false therefore still gives the unchecked
            // unavailable item.
            checked -> {
                // доступна и выбрана
                textId = R.string.pay_cash
                subtitle = null
                isChecked = true
                clickListener = onChange
            }
            else -> {
                // Available and not chosen: a click chooses it.
                textId = R.string.pay_cash
                subtitle = null
                isChecked = false
                clickListener = onChange
            }
        }

        // The caption argument ends up in the kind's description, while the built subtitle becomes
        // the item's caption. isEnabled passes through unchanged in every case.
        return listOf(
            RadioItem.State(
                title = TextValueState(resManager.getString(textId)),
                caption = subtitle?.let { TextValueState(it) },
                kind = RadioItem.Kind.Payment(
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_cash_ab),
                    description = caption?.let { TextValueState(caption) }
                ),
                isSelected = isChecked,
                isEnabled = isEnabled,
                onClick = clickListener,
                id = "cash",
            )
        )
    }
}
