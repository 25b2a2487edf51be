/*
 * Renders a shopping basket's bonus-card block in one of three panels: an error panel, a
 * not-applied panel offering to add a card, or an applied panel with phone, card number, balances
 * and a write-off switch. Each bindState call stores the latest BasketBonusItem.State, then picks
 * a panel from its loadingState and, in the loaded case, from whether the card has a status. The
 * applied panel is filled by one helper per card status, and these share the setup helpers for
 * numbers and bonus lines. Click handlers read the stored state when tapped, so they always call
 * the callbacks of the most recently bound state.
 */
package ru.melvilor.dmbonus.ui.basketbonus

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import fonts.FontLoader
import kotlin.math.floor
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils

/**
 * A FrameLayout that inflates its own layout and is driven only through bindState; it works as
 * BasketBonusItem.View.
 */
class BasketBonusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BasketBonusItem.View {

    /**
     * Null until the first bindState, so taps before then invoke nothing.
     */
    private var state: BasketBonusItem.State? = null

    /**
     * Of these three panels, at most one is VISIBLE after a bind; during loading one may instead
     * be INVISIBLE to hold space.
     */
    private val notAppliedView: View
    private val appliedView: View
    private val errorView: View

    private val errorLogo: ImageView
    private val errorTitle: TextView

    private val notAppliedLogo: ImageView
    private val notAppliedTitle: TextView
    private val notAppliedButton: View
    private val notAppliedButtonNew: BigButtItemView

    private val appliedPhone: TextView
    private val appliedChange: View
    private val appliedCardNumber: TextView
    private val appliedCardRestricted: TextView
    private val appliedCardBonus: TextView
    private val appliedInactiveBonus: TextView
    private val appliedCheckoutBonus: TextView
    private val appliedSwitch: SwitchMaterial
    private val appliedActivate: View
    private val appliedError: View
    private val appliedErrorButton: View
    private val selectedCardName: TextView
    private val seclectAnotherCardButton: ImageView

    private val progress: View

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.basket_bonus_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(Color.WHITE)

        notAppliedView = view.findViewById<View>(R.id.basket_bonus_view_not_applied)
        // All panels start hidden, so the first bindState decides which one appears.
        notAppliedView.visibility = GONE
        appliedView = view.findViewById<View>(R.id.basket_bonus_view_applied)
        appliedView.visibility = GONE
        errorView = view.findViewById<View>(R.id.basket_bonus_view_error)
        errorView.visibility = GONE

        errorLogo = errorView.findViewById<ImageView>(R.id.basket_bonus_error_not_applied_logo)
        errorTitle = errorView.findViewById<TextView>(R.id.basket_bonus_error_not_applied_logo_title)

        notAppliedLogo = notAppliedView.findViewById<ImageView>(R.id.basket_bonus_not_applied_not_applied_logo)
        notAppliedTitle =
            notAppliedView.findViewById<TextView>(R.id.basket_bonus_not_applied_not_applied_logo_title)
        notAppliedButton =
            notAppliedView.findViewById<View>(R.id.basket_bonus_not_applied_button)
        notAppliedButtonNew = notAppliedView.findViewById(R.id.basket_bonus_not_applied_button_new)

        appliedPhone = appliedView.findViewById<TextView>(R.id.basket_bonus_applied_phone)
        appliedChange = appliedView.findViewById<View>(R.id.basket_bonus_applied_change)
        appliedCardNumber =
            appliedView.findViewById<TextView>(R.id.basket_bonus_applied_card_number)
        appliedCardRestricted =
            appliedView.findViewById<TextView>(R.id.basket_bonus_applied_restricted_hint)
        appliedCardBonus = appliedView.findViewById<TextView>(R.id.basket_bonus_applied_bonus)
        appliedInactiveBonus =
            appliedView.findViewById<TextView>(R.id.basket_bonus_applied_waiting_bonus)
        appliedCheckoutBonus =
            appliedView.findViewById<TextView>(R.id.basket_bonus_applied_write_off_bonus)
        appliedSwitch =
            appliedView.findViewById<SwitchMaterial>(R.id.basket_bonus_applied_switch_item_switch)
        appliedActivate = appliedView.findViewById<View>(R.id.basket_bonus_applied_activate)
        appliedError = appliedView.findViewById<View>(R.id.basket_bonus_error_bullet)
        appliedErrorButton = appliedView.findViewById<View>(R.id.basket_bonus_error_button)
        selectedCardName =
            appliedView.findViewById<TextView>(R.id.basket_bonus_selected_card_name)
        seclectAnotherCardButton =
            appliedView.findViewById<ImageView>(R.id.basket_bonus_selected_another_card)

        progress = view.findViewById<View>(R.id.basket_bonus_view_progress)

        // Only DISAPPEARING is disabled, so hidden panels vanish at once while appearing and
        // resizing still animate.
        val transition = LayoutTransition()
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        layoutTransition = transition

        // Each handler looks up state at tap time rather than capturing it, so rebinding with a
        // new state needs no new listeners.
        ViewUtils.setOnClick(appliedChange) {
            state?.changeBonusCard?.invoke()
        }
        ViewUtils.setOnClick(
            notAppliedButton
        ) {
            state?.addBonusCard?.invoke()
        }
        // The new-style add button is configured once here with a fixed look; setupNotAppliedState
        // only toggles its visibility.
        notAppliedButtonNew.bindState(
            BigButtItem.State(
                backgroundColorId = R.color.colorWhite,
                backgroundDrawableRes = R.drawable.background_white_rounded_8,
                rippleRes = R.drawable.ripple_rounded_8dp,
                text = context.getString(R.string.add_or_create_bonus_card),
                textFontRes = R.font.circe_rounded_bold,
                textSizeSp = BigButtItem.TEXT_SIZE_16,
                textColor = R.color.colorCeruleanBlue,
                onClick = { state?.addBonusCard?.invoke() }
            )
        )
        ViewUtils.setOnClick(
            appliedActivate
        ) {
            state?.activateBonusCard?.invoke()
        }
        ViewUtils.setOnClick(
            appliedErrorButton
        ) {
            state?.blockedCardClick?.invoke()
        }
        seclectAnotherCardButton.setOnClickListener { onSelectAnotherCardClick() }
    }

    /**
     * The padding is reapplied on each bind, so it follows the current state rather than
     * accumulating.
     */
    override fun bindState(state: BasketBonusItem.State) {
        this.state = state
        ViewUtils.applyPadding(this, state.padding)

        val loadingState = state.loadingState
        // While loading, the previous panel's slot is kept as INVISIBLE instead of GONE so the
        // block keeps roughly its height under the progress indicator.
        if (loadingState is RequestState.Progress) {
            progress.visibility = VISIBLE
            errorView.visibility = GONE

            // If the not-applied panel was showing, it keeps its space; otherwise the applied
            // panel takes it, including after an error, when both panels are already GONE.
            if (notAppliedView.visibility != GONE) {
                notAppliedView.visibility = INVISIBLE
                appliedView.visibility = GONE
            } else {
                notAppliedView.visibility = GONE
                appliedView.visibility = INVISIBLE
            }
        } else if (loadingState is RequestState.Error) {
            progress.visibility = GONE
            notAppliedView.visibility = GONE
            appliedView.visibility = GONE

            // setupErrorState shows the error panel itself, so it is not set visible here.
            setupErrorState(state)
        } else {
            progress.visibility = GONE
            errorView.visibility = GONE

            // Any non-null status routes to the applied panel, even a value that setupAppliedState
            // does not handle.
            if (state.bonusCard?.status != null) {
                setupAppliedState(state)
            } else {
                setupNotAppliedState(state)
            }
        }
    }

    /**
     * For an active card, the bonus balance, pending bonuses and write-off switch are shown, and
     * the activation and blocked-card controls are hidden.
     */
    private fun activeState(state: BasketBonusItem.State) {
        val bonusCard = state.bonusCard
        setupNumbers(bonusCard?.maskedPhone, bonusCard?.number)

        appliedCardRestricted.visibility = GONE

        // Missing card values count as zero, which the helpers below treat as nothing to show.
        val activeBonuses = bonusCard?.activeBonus ?: 0.0
        setupActiveBonuses(activeBonuses, state.bonuses ?: 0.0)

        setupInactiveBonuses(bonusCard?.inactiveBonus ?: 0.0)
        setupCheckoutBonuses(bonusCard?.checkoutBonus ?: 0.0, state.applyBonusCard)

        appliedActivate.visibility = GONE
        appliedError.visibility = GONE
        appliedErrorButton.visibility = GONE
    }

    /**
     * For a blocked card the bonus line is always visible, and the write-off line shows a blocked
     * message instead of an amount.
     */
    private fun blockedState(state: BasketBonusItem.State) {
        val bonusCard = state.bonusCard
        setupNumbers(bonusCard?.maskedPhone, bonusCard?.number)

        appliedCardRestricted.visibility = GONE

        val activeBonuses = bonusCard?.activeBonus ?: 0.0
        // A balance such as 12.7 picks the plural form for 12 and shows the formatted 12.7; zero
        // or less shows the no-bonuses text.
        if (activeBonuses > 0) {
            appliedCardBonus.visibility = VISIBLE
            appliedCardBonus.text = context.resources.getQuantityString(
                R.plurals.basket_bonus_count,
                floor(activeBonuses).toInt(),
                FormatUtils.formatNumber(activeBonuses)
            )
        } else {
            appliedCardBonus.visibility = VISIBLE
            appliedCardBonus.text = context.getString(R.string.basket_bonus_card_no_bonuses)
        }

        setupInactiveBonuses(bonusCard?.inactiveBonus ?: 0.0)

        // Because setupCheckoutBonuses is skipped here, the switch must be hidden explicitly
        // below.
        appliedCheckoutBonus.visibility = VISIBLE
        appliedCheckoutBonus.text = context.getString(R.string.basket_bonus_card_blocked)

        appliedSwitch.visibility = GONE
        appliedActivate.visibility = GONE
        appliedError.visibility = VISIBLE
        appliedErrorButton.visibility = VISIBLE
    }

    /**
     * A restricted card shows the restricted hint and the activate control, and it hides the
     * write-off line and switch.
     */
    private fun restrictedState(state: BasketBonusItem.State) {
        val bonusCard = state.bonusCard
        setupNumbers(bonusCard?.maskedPhone, bonusCard?.number)

        appliedCardRestricted.visibility = VISIBLE

        val activeBonuses = bonusCard?.activeBonus ?: 0.0
        setupActiveBonuses(activeBonuses, state.bonuses ?: 0.0)

        setupInactiveBonuses(bonusCard?.inactiveBonus ?: 0.0)

        appliedCheckoutBonus.visibility = GONE
        appliedSwitch.visibility = GONE
        appliedActivate.visibility = VISIBLE
        appliedError.visibility = GONE
        appliedErrorButton.visibility = GONE
    }

    /**
     * Prefers the card's own balance and falls back to the basket's chargeable bonuses; if both
     * are zero or negative, the line is hidden.
     */
    private fun setupActiveBonuses(activeBonuses: Double, chargeBonuses: Double) {
        // For example, activeBonuses 0 with chargeBonuses 120.5 takes the second branch, using
        // quantity 120 for the plural and 120.5 for the displayed number.
        if (activeBonuses > 0) {
            appliedCardBonus.visibility = VISIBLE
            appliedCardBonus.text = context.resources.getQuantityString(
                R.plurals.basket_bonus_count,
                floor(activeBonuses).toInt(),
                FormatUtils.formatNumber(activeBonuses)
            )
        } else if (chargeBonuses > 0) {
            appliedCardBonus.visibility = VISIBLE
            appliedCardBonus.text = context.resources.getQuantityString(
                R.plurals.basket_bonus_checkout_bonus,
                floor(chargeBonuses).toInt(),
                FormatUtils.formatNumber(chargeBonuses)
            )
        } else {
            appliedCardBonus.visibility = GONE
        }
    }

    /**
     * Fills the applied panel by card status, then sets the card selector and change link common
     * to all statuses.
     */
    private fun setupAppliedState(state: BasketBonusItem.State) {
        val status = state.bonusCard?.status
        // A status other than these three strings skips the per-status setup, so the number and
        // bonus fields keep what an earlier bind put there.
        when (status) {
            "active" -> activeState(state)
            "blocked" -> blockedState(state)
            "restricted" -> restrictedState(state)
        }

        // The other-card button is shown and hidden together with the selected card name.
        if (state.isCanBeAnotherCard) {
            selectedCardName.visibility = VISIBLE
            seclectAnotherCardButton.visibility = VISIBLE

            selectedCardName.text = state.selectedCardText
        } else {
            selectedCardName.visibility = GONE
            seclectAnotherCardButton.visibility = GONE
        }

        // The change link is shown only in the non-redesign layout.
        appliedChange.visibility = if (state.isRedesign) GONE else VISIBLE
        notAppliedView.visibility = GONE
        appliedView.visibility = VISIBLE
    }

    /**
     * With a positive write-off amount, the line shows that amount and the switch reflects
     * applyBonus; otherwise the line shows the zero text and the switch is hidden.
     */
    private fun setupCheckoutBonuses(checkoutBonuses: Double, applyBonus: Boolean) {
        if (checkoutBonuses > 0) {
            appliedCheckoutBonus.visibility = VISIBLE
            appliedCheckoutBonus.text = context.resources.getQuantityString(
                R.plurals.write_off_bonus,
                floor(checkoutBonuses).toInt(), FormatUtils.formatNumber(checkoutBonuses)
            )

            // The listener is removed before isChecked is set so a bind does not report the
            // programmatic change back through onSwitch; it is then reattached to report user
            // toggles.
            appliedSwitch.setOnCheckedChangeListener(null)
            appliedSwitch.isChecked = applyBonus
            appliedSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                state?.onSwitch?.invoke(isChecked)
            }

            appliedSwitch.visibility = VISIBLE
        } else {
            appliedCheckoutBonus.visibility = VISIBLE
            appliedCheckoutBonus.text = context.getString(R.string.basket_bonus_zero)

            appliedSwitch.visibility = GONE
        }
    }

    /**
     * Only the logo and title font vary with isRedesign; the error text comes from the layout.
     */
    private fun setupErrorState(state: BasketBonusItem.State) {
        val logo =
            if (state.isRedesign) {
                R.drawable.ic_bonus_card_dm_logo_new
            } else {
                R.drawable.ic_bonus_card_dm_logo
            }
        errorLogo.setImageResource(logo)

        val titleFont =
            if (state.isRedesign) R.font.circe_rounded_bold else R.font.circe_rounded_extra_bold
        errorTitle.typeface = FontLoader.load(context, titleFont)

        ViewUtils.show(errorView)
    }

    /**
     * Pending bonuses get their own line only when positive; for example, 3.5 uses plural quantity
     * 3 and shows the formatted 3.5.
     */
    private fun setupInactiveBonuses(inactiveBonuses: Double) {
        if (inactiveBonuses > 0) {
            appliedInactiveBonus.visibility = VISIBLE
            appliedInactiveBonus.text = context.resources.getQuantityString(
                R.plurals.basket_bonus_inactive_count,
                floor(inactiveBonuses).toInt(), FormatUtils.formatNumber(inactiveBonuses)
            )
        } else {
            appliedInactiveBonus.visibility = GONE
        }
    }

    /**
     * Shows the add-card panel with a title that depends on the basket's bonuses and a button
     * style that depends on isRedesign.
     */
    private fun setupNotAppliedState(state: BasketBonusItem.State) {
        val bonuses = state.bonuses ?: 0.0
        val logo =
            // the flavor check is always true in this build
            if ("zoo" == "zoo") {
                R.drawable.ic_bonus_card_logo_with_zoo
            } else if (state.isRedesign) {
                R.drawable.ic_bonus_card_dm_logo_new
            } else {
                R.drawable.ic_bonus_card_dm_logo
            }
        notAppliedLogo.setImageResource(logo)
        val titleFont =
            if (state.isRedesign) R.font.circe_rounded_bold else R.font.circe_rounded_extra_bold
        notAppliedTitle.typeface = FontLoader.load(context, titleFont)
        // Below 50 bonuses the title uses the fixed percent text; for example, 49.9 gives that
        // text, while 50 gives the plural title for 50.
        notAppliedTitle.text =
            if (bonuses < 50) {
                context.getText(R.string.basket_bonus_not_applied_title_percent)
            } else {
                context.resources.getQuantityString(
                    R.plurals.basket_bonus_not_applied_title,
                    floor(bonuses).toInt(),
                    FormatUtils.formatNumber(bonuses)
                )
            }

        // Exactly one of the two add buttons is visible, chosen by isRedesign.
        notAppliedButtonNew.visibility = if (state.isRedesign) VISIBLE else GONE
        notAppliedButton.visibility = if (!state.isRedesign) VISIBLE else GONE
        notAppliedView.visibility = VISIBLE
        appliedView.visibility = GONE
    }

    /**
     * With a phone, the phone is the main line and the masked card number sits under it; without a
     * phone, the masked card number takes the phone line and the card-number line is hidden.
     */
    private fun setupNumbers(phone: String?, cardNumber: String?) {
        if (!phone.isNullOrEmpty()) {
            var maskPhone = phone
            // Only a 15-character phone is reshaped: the character at index 1 becomes " (", then
            // the character at index 6 of the result becomes ") ", giving 17 characters before the
            // "+" is added.
            if (maskPhone.length == 15) {
                maskPhone = maskPhone.replaceRange(1, 2, " (")
                maskPhone = maskPhone.replaceRange(6, 7, ") ")
            }
            appliedPhone.text = String.format("+%s", maskPhone)
            appliedCardNumber.text = FormatUtils.applyMask(
                resources.getString(R.string.basket_bonus_card_number_mask),
                cardNumber
            )
            appliedCardNumber.visibility = VISIBLE
        } else {
            // The card number is masked with the same resource mask as in the phone branch.
            appliedPhone.text = FormatUtils.applyMask(
                resources.getString(R.string.basket_bonus_card_number_mask),
                cardNumber
            )

            appliedCardNumber.visibility = GONE
        }
    }

    /**
     * Forwards to the current state's callback; it does nothing while no state is bound.
     */
    private fun onSelectAnotherCardClick() {
        state?.onSelectAnotherCardClick?.invoke()
    }
}
