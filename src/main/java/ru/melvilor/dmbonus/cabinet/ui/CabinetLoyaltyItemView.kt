/*
 * A vertical LinearLayout that inflates the loyalty card layout into itself and looks up every
 * child view once, in init. bindState copies a CabinetLoyaltyItem.State onto those views and sets
 * the visibility of each optional part from whether its field is null. Because every optional part
 * has both a shown and a hidden branch, the view can be bound again with a different State. The
 * last bound State is kept so that the card-number click listener, attached once, calls the
 * current panClicked callback.
 */
package ru.melvilor.dmbonus.cabinet.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetLoyaltyItemView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first bindState. A tap on the card number before then does nothing.
     */
    private var state: CabinetLoyaltyItem.State? = null

    private val bonusTopHolder: ViewGroup
    private val bonusTitleView: TextView
    private val bonusNumberView: TextView
    private val bonusSoonView: TextView
    private val bonusMarkedView: TextView
    private val bonusExplainView: TextView
    private val bonusButtView: BigButtItemView
    private val bonusLastUsedView: TextView
    private val bonusDetailsHolder: ViewGroup
    private val personalFamilyCardTitle: TextView
    private val useOneCardTogetherView: NotificationItemView
    private val omniBannerView: NotificationItemView
    private val birthdaySecondBonusView: NotificationItemView
    private val warningGotoProfileButton: TextView
    private val warningTextView: TextView
    private val warningBlock: View
    private val petBonusView: NotificationItemView
    private val favoriteCategoryView: NotificationItemView

    init {
        // Passing this as the root attaches the inflated children directly to this layout. The
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.cabinet_loyalty_item_view, this)

        // Full width and height that wraps the content. These params are set on the view itself,
        // before any parent adds it.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        bonusTopHolder = findViewById(R.id.cabinet_loyalty_bonus_top)
        bonusTitleView = findViewById(R.id.cabinet_loyalty_bonus_title)
        bonusNumberView = findViewById(R.id.cabinet_loyalty_bonus_number)
        bonusSoonView = findViewById(R.id.cabinet_loyalty_bonus_soon)
        bonusMarkedView = findViewById(R.id.cabinet_loyalty_bonus_marked)
        bonusExplainView = findViewById(R.id.cabinet_loyalty_bonus_explain)
        bonusButtView = findViewById(R.id.cabinet_loyalty_bonus_butt)
        bonusLastUsedView = findViewById(R.id.cabinet_loyalty_bonus_last_used)
        bonusDetailsHolder = findViewById(R.id.cabinet_loyalty_bonus_details_holder)
        personalFamilyCardTitle = findViewById(R.id.cabinet_loyalty_personal_family_card_title)
        useOneCardTogetherView = findViewById(R.id.cabinet_loyalty_item_use_one_card_together)
        omniBannerView = findViewById(R.id.cabinet_loyalty_item_omni_banner)
        birthdaySecondBonusView  = findViewById(R.id.cabinet_loyalty_item_birthday_second_bonus)
        warningGotoProfileButton = findViewById(R.id.cabinet_loyalty_item_warning_block_goto_profile_button)
        warningTextView = findViewById(R.id.cabinet_loyalty_item_warning_block_text)
        warningBlock = findViewById(R.id.cabinet_loyalty_item_warning_block)
        petBonusView = findViewById(R.id.cabinet_loyalty_pet_bonus)
        favoriteCategoryView = findViewById(R.id.cabinet_favorite_category_view)

        gravity = Gravity.CENTER_VERTICAL

        // The listener is attached once and reads the state field at click time, so a rebind
        // changes the callback without attaching a new listener.
        bonusNumberView.onClick {
            state?.panClicked?.invoke()
        }
    }

    /**
     * Each call overwrites the stored state and redraws all parts. Colour fields are resource ids
     * and are resolved through ContextCompat against this view's context.
     */
    fun bindState(state: CabinetLoyaltyItem.State) {
        this.state = state

        with(bonusTitleView) {
            this.text = state.bonusTitle
            setTextColor(ContextCompat.getColor(context, state.bonusColor))
        }
        // The family-card title is shown only when personalCardIsFamily is true.
        personalFamilyCardTitle.visibility = if (state.personalCardIsFamily) View.VISIBLE else View.GONE
        // textColor is resolved once and applied to the number, soon, marked and last-used lines.
        // The title uses bonusColor instead, and the explain text keeps its layout colour.
        val color: Int = ContextCompat.getColor(context, state.textColor)
        listOf(
                bonusNumberView,
                bonusSoonView,
                bonusMarkedView,
                bonusLastUsedView
        ).forEach { it.setTextColor(color) }
        bonusNumberView.text = state.bonusCardNumber

        // externalPadding goes on the whole view, while innerPadding goes only on the top holder.
        applyPadding(this, state.externalPadding)
        applyPadding(bonusTopHolder, state.innerPadding)

        // When backgroundRes is null, the holder keeps the background it already has, whether from
        // the layout or from an earlier bind.
        state.backgroundRes?.let {
            bonusTopHolder.setBackgroundResource(it)
        }

        val soon = state.bonusSoon
        val marked = state.bonusMarked
        val lastUsed = state.lastUsed

        // The holder is visible if at least one of its three lines has text. For example, with
        // only lastUsed set, the holder and the last-used line show, and the soon and marked lines
        // are gone.
        bonusDetailsHolder.visibility =
                if (soon != null || marked != null || lastUsed != null) View.VISIBLE else View.GONE

        if (soon != null) {
            bonusSoonView.visibility = View.VISIBLE
            bonusSoonView.text = soon
        } else {
            bonusSoonView.visibility = View.GONE
        }

        if (marked != null) {
            bonusMarkedView.visibility = View.VISIBLE
            bonusMarkedView.text = marked
        } else {
            bonusMarkedView.visibility = View.GONE
        }

        if (state.explain != null) {
            bonusExplainView.visibility = View.VISIBLE
            bonusExplainView.text = state.explain
        } else {
            bonusExplainView.visibility = View.GONE
        }

        if (state.butt != null) {
            bonusButtView.visibility = View.VISIBLE
            bonusButtView.bindState(state.butt!!)
        } else {
            bonusButtView.visibility = View.GONE
        }

        if (lastUsed != null) {
            bonusLastUsedView.visibility = View.VISIBLE
            bonusLastUsedView.text = lastUsed
        } else {
            bonusLastUsedView.visibility = View.GONE
        }
        //Common
        val familyBannerState = state.familyBannerState
        if (familyBannerState != null) {
            useOneCardTogetherView.visibility = View.VISIBLE
            useOneCardTogetherView.bindState(familyBannerState)
        } else {
            useOneCardTogetherView.visibility = View.GONE
        }
        //Use a pet
        val petBonusState = state.petBonusState
        // The banner is bound only when its state is present. Visibility is then set from the same
        // null check.
        if (petBonusState != null) {
            petBonusView.bindState(petBonusState)
        }
        petBonusView.visibility = if (petBonusState != null) View.VISIBLE else View.GONE
        //Birthday
        state.birthdayBannerState
                ?.let {
                    birthdaySecondBonusView.visibility = View.VISIBLE
                    birthdaySecondBonusView.bindState(it)
                } ?: run { birthdaySecondBonusView.visibility = View.GONE }

        state.favoritesCategoriesState
                ?.let {
                    favoriteCategoryView.visibility = View.VISIBLE
                    favoriteCategoryView.bindState(it)
                } ?: run { favoriteCategoryView.visibility = View.GONE }

        // The assignment inside let makes the lambda return Unit, which is not null. So for a
        // non-null warningText, the also step shows the block. For a null warningText, let is
        // skipped and run hides it.
        state.warningText
                ?.let { warningTextView.text = context.getText(it) }
                ?.also { warningBlock.visibility = View.VISIBLE } ?: run { warningBlock.visibility = View.GONE }

        // The button's visibility depends only on buttonText, not on warningText. Its listener
        // captures this call's state parameter, and each bind replaces the listener.
        state.buttonText
                ?.let {
                    warningGotoProfileButton.visibility = View.VISIBLE
                    warningGotoProfileButton.text = context.getText(it)
                    warningGotoProfileButton.setOnClickListener {
                        state.buttonAction?.invoke()
                    }
                } ?: run { warningGotoProfileButton.visibility = View.GONE }

        // The omni banner is bound before it is made visible, and it is hidden when
        // omniBannerState is null.
        state.omniBannerState?.let {
            with(omniBannerView) {
                bindState(it)
                visibility = View.VISIBLE
            }
        } ?: run { omniBannerView.visibility = View.GONE }

    }

}
