/*
 * Basket bonus row that inflates its own layout and fills caller-supplied views for the card bonus
 * balance, the write-off amount with its switch, an error block and a not-applied block. The error
 * and not-applied blocks start hidden. Every setup method here only makes views visible, so the
 * caller must hide whatever a previous state showed. Flavor checks on AppConfig.flavor change how
 * negative balances and the not-applied title appear, and the state's isRedesign picks the error
 * logo and font.
 */
package ru.melvilor.dmbonus.ui.basketbonus

import android.animation.LayoutTransition
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.utils.PriceFormatter

open class BasketBonusBaseItemViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val NOT_DEFINED = "not_defined"
        const val ACTIVE = "active"
        const val BLOCKED = "blocked"
        const val RESTRICTED = "restricted"
    }

    private val errorLogo: ImageView
    private val errorTitle: TextView

    private val notAppliedLogo: ImageView
    private val notAppliedTitle: TextView
    private val notAppliedSubTitle: TextView
    /**
     * Public so callers can hide or show the block directly; the setup methods in this class only
     * ever show it.
     */
    val notAppliedView: View
    val errorView: View

    /**
     * Looked up here, but no method of this class shows or hides it.
     */
    val progress: View

    init {
        // Inflating with attachToRoot true returns this FrameLayout itself, so the lookups below
        // search this view's own children.
        val view = LayoutInflater.from(context).inflate(R.layout.basket_bonus_view_new, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setBackgroundColor(0xFFFFFFFF.toInt())

        notAppliedView = view.findViewById(R.id.basket_bonus_view_not_applied_new)
        // Both blocks start GONE, so neither appears until its setup method runs.
        notAppliedView.visibility = GONE

        errorView = view.findViewById(R.id.basket_bonus_view_error_new)
        errorView.visibility = GONE

        errorLogo = errorView.findViewById(R.id.basket_bonus_error_not_applied_logo)
        errorTitle = errorView.findViewById(R.id.basket_bonus_error_not_applied_logo_title)

        notAppliedLogo = notAppliedView.findViewById(R.id.basket_bonus_not_applied_not_applied_logo)
        notAppliedTitle = notAppliedView.findViewById(R.id.basket_bonus_not_applied_not_applied_logo_title)
        notAppliedSubTitle = notAppliedView.findViewById(R.id.basket_bonus_not_applied_not_applied_logo_subtitle)

        progress = view.findViewById(R.id.basket_bonus_view_progress)

        val transition = LayoutTransition()
        // Only the DISAPPEARING animation is turned off: views made visible still animate in,
        // while views being hidden vanish at once.
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)

        layoutTransition = transition
    }

    fun setupActiveBonuses(activeBonuses: Double, appliedCardBonus: TextView, isRedesign: Boolean = false) {
        // Negative balances are shown as a price only for the By and Kz flavors; on any other
        // flavor they fall through to the no-bonus text.
        val bonusCardActive = FlavorChecks.isByFlavor(AppConfig.flavor) || FlavorChecks.isKzFlavor(AppConfig.flavor)
        if (activeBonuses < 0 && bonusCardActive) {
            appliedCardBonus.isVisible = true
            appliedCardBonus.text = PriceFormatter.formatDoublePrice(activeBonuses)
            return
        }
        if (activeBonuses > 0) {
            appliedCardBonus.isVisible = true
            // Whole amounts, or any amount when isRedesign is set, show the plain formatted price.
            // For example, 150.0 % 1 is 0.0, so 150.0 is shown plainly, while 150.5 without
            // redesign goes into the basket_bonus_count_new_float template.
            appliedCardBonus.text = if (activeBonuses % 1 == 0.0 || isRedesign) {
                PriceFormatUtils.formatPrice(activeBonuses, PriceFormatter)
            } else {
                context
                    .getString(R.string.basket_bonus_count_new_float)
                    .format(
                        PriceFormatUtils.formatPrice(activeBonuses, PriceFormatter)
                    )
            }
        } else {
            // Reached for zero, and for negative balances on flavors other than By and Kz.
            appliedCardBonus.isVisible = true
            appliedCardBonus.text = context.getString(R.string.bonus_card_no_bonus)
        }
    }

    fun setupCheckoutBonuses(
        checkoutBonuses: Double,
        applyBonus: Boolean,
        appliedCheckoutBonus: TextView,
        appliedSwitch: SwitchItemView,
        state: BasketBonusItemNew.State
    ) {
        appliedCheckoutBonus.isVisible = true
        // Fills the write_off_bonus template with the formatted amount, whether the amount is
        // whole or fractional.
        appliedCheckoutBonus.text =
            if (checkoutBonuses % 1 == 0.0) {
                context
                    .getString(ru.melvilor.dmbonus.zoo.R.string.write_off_bonus)
                    .format(
                        PriceFormatUtils.formatPrice(checkoutBonuses, PriceFormatter)
                    )
            } else {
                context
                    .getString(ru.melvilor.dmbonus.zoo.R.string.write_off_bonus)
                    .format(
                        PriceFormatUtils.formatPrice(checkoutBonuses, PriceFormatter)
                    )
            }
        setSwitcherState(applyBonus, appliedSwitch, state)
    }

    private fun setSwitcherState(
        applyBonus: Boolean,
        appliedSwitch: SwitchItemView,
        state: BasketBonusItemNew.State
    ) {
        // Rebinds on every call with a fixed id and the current applyBonus. A click forwards
        // it.isSelected to state.onSwitch, and does nothing if that callback is null.
        appliedSwitch.bindState(
            SwitchItem.State(
                id = "cart_bonus_item_applied_switch",
                isSelected = applyBonus,
                onClick = {
                    state.onSwitch?.invoke(it.isSelected)
                }
            )
        )
        appliedSwitch.isVisible = true
    }

    fun setupErrorState(state: BasketBonusItemNew.State) {
        // Redesign picks the new logo and the bold font; otherwise the view uses the older logo
        // and extra_bold.
        errorLogo.setImageResource(if (state.isRedesign) R.drawable.ic_bonus_card_logo_new else R.drawable.ic_bonus_card_logo)
        errorTitle.typeface = ResourcesCompat.getFont(context, if (state.isRedesign) ru.melvilor.dmbonus.zoo.R.font.bold else ru.melvilor.dmbonus.zoo.R.font.extra_bold)
        errorView.isVisible = true
    }

    fun setupNotAppliedState(state: BasketBonusItemNew.State) {
        // The amount comes from passing state.bonuses through unboxOrZero, and the title template
        // is filled with that formatted value.
        val bonuses = BonusEnterNumbers.unboxOrZero(state.bonuses)
        val nextGenPayBonusCardCorrect = FlavorChecks.isKzFlavor(AppConfig.flavor) || FlavorChecks.isByFlavor(AppConfig.flavor)
        notAppliedTitle.text = SpannableString(context.getString(ru.melvilor.dmbonus.zoo.R.string.basket_bonus_not_applied_title).format(
            PriceFormatUtils.formatPrice(bonuses, PriceFormatter)
        )).also {
            // On flavors other than Kz and By, the title's leading characters are coloured
            // secondary, as many as the length of the
            // basket_bonus_view_not_applied_new_text_blue_part string. That string must not be
            // longer than the formatted title, or setSpan throws.
            if (!nextGenPayBonusCardCorrect) {
                it.setSpan(
                    ForegroundColorSpan(getColorCompat(ru.melvilor.dmbonus.zoo.R.color.secondary)),
                    0,
                    context.getString(R.string.basket_bonus_view_not_applied_new_text_blue_part).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        notAppliedView.isVisible = true
    }

}
