/*
 * Builds the states for the checkout's pay button: fixed-title buttons (price unavailable, fine,
 * proceed), a button for each online payment variant, and an offline-style fallback. Fixed-title
 * and offline buttons go through buildWithDefaults or straight to createState and so share the id
 * big_next, while online variants get their own id and art from onlineButton. The shadowed flag is
 * the shared switch: depending on the path it shows loading, dims the button, or goes to a click
 * wrapper that drops the tap. Two feature flags are read as each state is built, one for card art
 * and one for swipe clicks.
 */
package ru.melvilor.dmbonus.checkout.mapper

import androidx.annotation.StringRes
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.ItemActionRef
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PopBackStackFunction
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.ReloadActionRef
import ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.BankType
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PaymentButtonMapper(resManager: ResourceProvider, feature: FeatureFlagManager) {

    /**
     * Exposes the ResourceProvider that resolves every button title here.
     */
    val resources = resManager

    /**
     * Read only in cardVariant, for a bound card whose bank type has no dedicated art: on gives
     * Card, off gives CardAB.
     */
    private val linkingCardsFlag = feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)
    /**
     * When on, every state built here has swipeClickEnabled false, on both the createState and the
     * onlineButton paths.
     */
    private val touchUpOutsideFlag = feature.lazyBooleanFlag(FeatureFlag.TouchUpOutsideOfControl)

    /**
     * Unlike buildWithDefaults, this button is dimmed yet takes the click. The click goes through
     * NullSafeItemClickAction with the receiving item and scrollTo.
     */
    fun priceUnavailableButton(
        shadowed: Boolean,
        scrollTo: ItemActionRef,
        receivingItem: ReceivingItem.State?,
        padding: DpRect,
    ): ButtonPayingItem.State {
        // isLoading follows shadowed, but the click handler is not gated by shadowed here; what a
        // tap does while loading rests on NullSafeItemClickAction.
        return createState(
            title = resources.getString2(R.string.delivery_price_unavailable),
            color = ColorToken.Primary.normal,
            skipClick = shadowed,
            updating = false,
            enabled = true,
            onClick = NullSafeItemClickAction(
                receivingItem,
                scrollTo
            ),
            padding = padding
        )
    }

    /**
     * Never shadowed, so never loading, and the back-stack callback is passed unwrapped, so each
     * tap runs it.
     */
    fun fineButton(onClick: PopBackStackFunction, padding: DpRect): ButtonPayingItem.State {
        return buildWithDefaults(
            title = resources.getString2(R.string.fine),
            color = ColorToken.Primary.normal,
            shadowed = false,
            onClick = onClick,
            padding = padding
        )
    }

    /**
     * Shows loading while shadowed; the reload callback is handed to InvokeIfNotFlaggedAction
     * together with the same shadowed flag instead of being passed bare.
     */
    fun proceedButton(shadowed: Boolean, onClick: ReloadActionRef, padding: DpRect): ButtonPayingItem.State {
        return buildWithDefaults(
            title = resources.getString2(R.string.proceed),
            color = ColorToken.Primary.normal,
            shadowed = shadowed,
            onClick = InvokeIfNotFlaggedAction(shadowed, onClick),
            padding = padding
        )
    }

    /**
     * A null variant, or any variant that is not Online, falls to the else branch and gets the
     * offline title; shadowed, padding and onClick go unchanged to whichever builder is chosen.
     */
    fun paymentButton(paymentVariant: PaymentVariant?, shadowed: Boolean, padding: DpRect, onClick: () -> Unit): ButtonPayingItem.State {
        return when (paymentVariant) {
            is PaymentVariant.Online -> {
                // Has no else, so it compiles only while these branches cover every Online
                // subtype; a new subtype needs a branch here.
                when (paymentVariant) {
                    is PaymentVariant.Online.Card -> {
                        // Card art comes from cardVariant, so this one branch serves bound cards
                        // and every other Card subtype.
                        onlineButton(
                            funcPostfix = "card_button",
                            variant = cardVariant(paymentVariant),
                            shadowed = shadowed,
                            padding = padding,
                            onClick = onClick,
                        )
                    }
                    is PaymentVariant.Online.GooglePay -> {
                        // Google Pay uses a custom dark variant with a 12f background radius and
                        // the Google Pay image as trailing icon instead of a preset variant.
                        onlineButton(
                            funcPostfix = "google_pay_button",
                            padding = padding,
                            variant = ButtonPayingItem.Variant.Custom(
                                type = ButtonPayingItem.Type.Custom(backgroundRadius = 12f),
                                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_google_pay_button),
                                backgroundColor = ColorToken.Base.dark,
                            ),
                            onClick = onClick,
                            shadowed = shadowed
                        )
                    }
                    is PaymentVariant.Online.SberPay -> {
                        // SberPay, QuickPay, Dolyame, Vanta and Mokka differ only in their preset
                        // variant and id.
                        onlineButton(
                            funcPostfix = "sber_pay_button",
                            padding = padding,
                            variant = ButtonPayingItem.Variant.Sber,
                            onClick = onClick,
                            shadowed = shadowed
                        )
                    }
                    is PaymentVariant.Online.QuickPay -> {
                        onlineButton(
                            funcPostfix = "quick_pay_button",
                            padding = padding,
                            variant = ButtonPayingItem.Variant.Sbp,
                            onClick = onClick,
                            shadowed = shadowed
                        )
                    }
                    is PaymentVariant.Online.Dolyame -> {
                        onlineButton(
                            funcPostfix = "dolyame_button",
                            padding = padding,
                            variant = ButtonPayingItem.Variant.Dolyame,
                            onClick = onClick,
                            shadowed = shadowed
                        )
                    }
                    is PaymentVariant.Online.Vanta -> {
                        onlineButton(
                            funcPostfix = "vanta_button",
                            padding = padding,
                            variant = ButtonPayingItem.Variant.Vanta,
                            onClick = onClick,
                            shadowed = shadowed
                        )
                    }
                    is PaymentVariant.Online.Mokka -> {
                        onlineButton(
                            funcPostfix = "mokka_button",
                            padding = padding,
                            variant = ButtonPayingItem.Variant.Mokka,
                            onClick = onClick,
                            shadowed = shadowed
                        )
                    }
                    // Bonus and Undefined are Online but get no art of their own; they reuse the
                    // offline builder with the online payment title.
                    PaymentVariant.Online.Bonus, PaymentVariant.Online.Undefined -> offlinePaymentButton(
                        shadowed = shadowed,
                        padding = padding,
                        onClick = onClick,
                        titleRes = R.string.checkout_butt_online_payment_title
                    )
                }
            }
            else -> offlinePaymentButton(
                shadowed = shadowed,
                padding = padding,
                onClick = onClick,
                titleRes = R.string.checkout_butt_offline_payment_title
            )
        }
    }

    /**
     * Public and takes a nullable variant: anything other than a bound card, null included, gives
     * CardAB.
     */
    fun cardVariant(paymentVariant: PaymentVariant?): ButtonPayingItem.Variant =
        when (paymentVariant) {
            is PaymentVariant.Online.Card.Bound -> {
                // Example: a bound MAESTRO card shows the Master art just like MASTERCARD, while
                // an unlisted bank type picks Card or CardAB from the linking cards flag.
                when (paymentVariant.card.bankType) {
                    BankType.MASTERCARD -> ButtonPayingItem.Variant.Master
                    BankType.MAESTRO -> ButtonPayingItem.Variant.Master
                    BankType.VISA -> ButtonPayingItem.Variant.Visa
                    BankType.MIR -> ButtonPayingItem.Variant.Mir
                    else -> if (linkingCardsFlag.value) ButtonPayingItem.Variant.Card else ButtonPayingItem.Variant.CardAB
                }
            }
            else -> ButtonPayingItem.Variant.CardAB
        }

    /**
     * Nice-colored button for offline payment and for online variants without art; titleRes picks
     * the title.
     */
    fun offlinePaymentButton(
        shadowed: Boolean,
        padding: DpRect,
        onClick: () -> Unit,
        @StringRes titleRes: Int
    ): ButtonPayingItem.State {
        // Traced with shadowed true: the state is loading, enabled and not clickable while
        // disabled, and SkippableFunctionCall drops any tap; with shadowed false a tap runs
        // onClick.
        return buildWithDefaults(
            title = resources.getString2(titleRes),
            color = ColorToken.Nice.normal,
            shadowed = shadowed,
            onClick = SkippableFunctionCall(shadowed, onClick),
            padding = padding
        )
    }

    /**
     * Enabled, loading while shadowed; only priceUnavailableButton builds a dimmed button that
     * takes the click through createState.
     */
    private fun buildWithDefaults(
        title: String,
        color: ColorValue,
        shadowed: Boolean = false,
        onClick: () -> Unit,
        padding: DpRect,
    ): ButtonPayingItem.State {
        // Passes updating true and enabled false, which createState turns into isEnabled true and
        // isClickableInDisabledState false, so these buttons take taps only through the normal
        // enabled path.
        return createState(
            title = title,
            color = color,
            skipClick = shadowed,
            updating = true,
            enabled = false,
            onClick = onClick,
            padding = padding
        )
    }

    /**
     * funcPostfix becomes the state id, so each online variant has a distinct id, unlike the
     * shared big_next from createState; no title is passed, only the variant.
     */
    private fun onlineButton(funcPostfix: String, variant: ButtonPayingItem.Variant, shadowed: Boolean, padding: DpRect, onClick: () -> Unit): ButtonPayingItem.State {
        // A shadowed button is dimmed but still takes the click; the wrapper skips it.
        return ButtonPayingItem.State(
            id = funcPostfix,
            width = ViewDimension.MatchParent,
            variant = variant,
            isEnabled = !shadowed,
            isClickableInDisabledState = true,
            onClick = SkippableClickAction(shadowed, onClick),
            padding = padding,
            swipeClickEnabled = !touchUpOutsideFlag.value,
        )
    }

    /**
     * skipClick only sets loading; onClick is passed through unwrapped, so callers that must
     * suppress clicks wrap it themselves.
     */
    private fun createState(
        title: String,
        color: ColorValue,
        skipClick: Boolean,
        updating: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        padding: DpRect,
    ) = ButtonPayingItem.State(
        id = "big_next",
        width = ViewDimension.MatchParent,
        variant = ButtonPayingItem.Variant.Custom(
            type = ButtonPayingItem.Type.Companion.build(),
            captionText = title,
            trailingIcon = null,
            backgroundColor = color
        ),
        // The State's isLoading, isEnabled and isClickableInDisabledState, in order: a shadowed
        // button shows its progress; a disabled one takes the click only when enabled is set.
        isLoading = skipClick,
        isEnabled = updating,
        isClickableInDisabledState = enabled,
        padding = padding,
        onClick = onClick,
        swipeClickEnabled = !touchUpOutsideFlag.value
    )
}
