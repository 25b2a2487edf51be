/*
 * A vertical card that shows a loyalty bonus block and several optional banners, all driven by one
 * CabinetLoyaltyItem.State. The init block inflates the layout into this view and caches each
 * child once. bindState then maps each nullable field of the state onto a child: a non-null value
 * fills and shows the child, and null sets it to GONE. Because most branches set visibility both
 * ways, the same view can be bound again with a new state. The latest bound state is kept so that
 * the click listener, which is set only once, always reads current data.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetLoyaltyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), CabinetLoyaltyItem.View {

    /**
     * Null until the first bindState, so a click on the card number before binding does nothing.
     */
    private var state: CabinetLoyaltyItem.State? = null

    private val top: ViewGroup
    private val bonusTitle: TextView
    private val bonusNumber: TextView
    private val bonusSoon: TextView
    private val bonusMarked: TextView
    private val explain: TextView
    private val butt: ButtonItemView
    private val lastUsed: TextView
    private val detailsHolder: ViewGroup
    private val personalFamilyTitle: TextView
    private val familyPromoBlock: NotificationItemView
    private val omniBanner: NotificationItemView
    private val birthdaySecondBlock: NotificationItemView
    private val warningButton: TextView
    private val warningText: TextView
    private val warningBlock: View
    private val petBonus: NotificationItemView
    private val favoritesCategoriesBlockView: NotificationItemView

    init {
        // Passing this as the root attaches the inflated children directly to this layout, and
        // every findViewById below relies on this having run first.
        LayoutInflater.from(context).inflate(R.layout.cabinet_loyalty_card_item_view, this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL

        top = findViewById(R.id.cabinet_loyalty_bonus_top)
        bonusTitle = findViewById(R.id.cabinet_loyalty_bonus_title)
        bonusNumber = findViewById(R.id.cabinet_loyalty_bonus_number)
        bonusSoon = findViewById(R.id.cabinet_loyalty_bonus_soon)
        bonusMarked = findViewById(R.id.cabinet_loyalty_bonus_marked)
        explain = findViewById(R.id.cabinet_loyalty_bonus_explain)
        butt = findViewById(R.id.cabinet_loyalty_bonus_butt)
        lastUsed = findViewById(R.id.cabinet_loyalty_bonus_last_used)
        detailsHolder = findViewById(R.id.cabinet_loyalty_bonus_details_holder)
        personalFamilyTitle = findViewById(R.id.cabinet_loyalty_personal_family_card_title)
        familyPromoBlock = findViewById(R.id.cabinet_loyalty_item_use_one_card_together)
        omniBanner = findViewById(R.id.cabinet_loyalty_item_omni_banner)
        birthdaySecondBlock = findViewById(R.id.cabinet_loyalty_item_birthday_second_bonus)
        warningButton = findViewById(R.id.cabinet_loyalty_item_warning_block_goto_profile_button)
        warningText = findViewById(R.id.cabinet_loyalty_item_warning_block_text)
        warningBlock = findViewById(R.id.cabinet_loyalty_item_warning_block)
        petBonus = findViewById(R.id.cabinet_loyalty_pet_bonus)
        favoritesCategoriesBlockView = findViewById(R.id.cabinet_favorite_category_view)

        gravity = Gravity.CENTER_VERTICAL

        // Registered once, and it reads the state field at click time, so panClicked always comes
        // from the most recently bound state.
        bonusNumber.setOnDebouncedClickListener { view ->
            state?.panClicked?.invoke()
        }
    }

    override fun bindState(state: CabinetLoyaltyItem.State) {
        this.state = state

        bonusTitle.setText(state.bonusTitle)
        bonusTitle.setTextColor(ContextCompat.getColor(context, state.bonusColor))
        personalFamilyTitle.visibility = if (state.personalCardIsFamily) View.VISIBLE else View.GONE
        // textColor and bonusColor are color resource ids, resolved here through ContextCompat.
        // One resolved color is shared by the number, soon, marked and last-used texts, while the
        // title gets bonusColor.
        val color = ContextCompat.getColor(context, state.textColor)
        bonusNumber.setTextColor(color)
        bonusSoon.setTextColor(color)
        bonusMarked.setTextColor(color)
        lastUsed.setTextColor(color)
        bonusNumber.setText(state.bonusCardNumber)
        // The outer padding goes on this card and the inner padding goes on the top block.
        setPaddingOrSkip(this, state.externalPadding)
        setPaddingOrSkip(top, state.innerPadding)
        // Nothing is reset when backgroundRes is null, so a rebound view keeps whatever background
        // it had before.
        state.backgroundRes?.let{
            top.setBackgroundResource(it)
        }

        // The holder is shown if any one of its three texts is present. For example, with only
        // lastUsed non-null the holder is visible, lastUsed is shown, and soon and marked are
        // GONE. The explain field does not affect the holder.
        detailsHolder.visibility = if (
            state.lastUsed != null ||
            state.bonusMarked != null ||
            state.bonusSoon != null
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        state.bonusSoon?.let {
            bonusSoon.visibility = View.VISIBLE
            bonusSoon.text = it
        } ?: run { bonusSoon.visibility = View.GONE }

        state.bonusMarked?.let {
            bonusMarked.visibility = View.VISIBLE
            bonusMarked.text = it
        } ?: run { bonusMarked.visibility = View.GONE }

        state.explain?.let {
            explain.visibility = View.VISIBLE
            explain.text = it
        } ?: run { explain.visibility = View.GONE }

        state.butt?.let {
            butt.visibility = View.VISIBLE
            butt.bindState(it)
        } ?: run { butt.visibility = View.GONE }

        state.lastUsed?.let {
            lastUsed.visibility = View.VISIBLE
            lastUsed.text = it
        } ?: run { lastUsed.visibility = View.GONE }

        state.familyBannerState?.let {
            familyPromoBlock.visibility = View.VISIBLE
            familyPromoBlock.bindState(it)
        } ?: run { familyPromoBlock.visibility = View.GONE }

        val petBonusState = state.petBonusState
        petBonus.visibility = if (petBonusState != null) {
            petBonus.bindState(petBonusState)
            View.VISIBLE
        } else {
            View.GONE
        }

        state.birthdayBannerState?.let {
            birthdaySecondBlock.visibility = View.VISIBLE
            birthdaySecondBlock.bindState(it)
        } ?: run { birthdaySecondBlock.visibility = View.GONE }

        state.favoritesCategoriesState?.let {
            favoritesCategoriesBlockView.visibility = View.VISIBLE
            favoritesCategoriesBlockView.bindState(it)
        } ?: run { favoritesCategoriesBlockView.visibility = View.GONE }

        // warningText is a string resource id resolved with getText, and this field alone decides
        // whether the whole warning block is visible.
        state.warningText?.let {
            warningText.text = context.getText(it)
            warningBlock.visibility = View.VISIBLE
        } ?: run { warningBlock.visibility = View.GONE }

        // The visibility and label depend on buttonText, but the click reads buttonAction from the
        // same state. With a null action the button is still shown and clicking it does nothing.
        // The listener is replaced on each bind and, unlike the card number, is not debounced.
        state.buttonText?.let {
            warningButton.visibility = View.VISIBLE
            warningButton.text = context.getText(it)
            warningButton.setOnClickListener {
                state.buttonAction?.let { action ->
                    action()
                }
            }
        } ?: run { warningButton.visibility = View.GONE }

        state.omniBannerState?.let {
            omniBanner.bindState(it)
            omniBanner.visibility = View.VISIBLE
        } ?: run { omniBanner.visibility = View.GONE }
    }
}
