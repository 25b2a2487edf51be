/*
 * Renders the basket bonus card block from one State given to bindState, and picks a loading,
 * error or content layout from the state's loadingState. In content mode, a missing or empty card
 * status shows the not-applied view from the base class. Any other status shows the applied panel,
 * and the status string decides which bonus figures, write-off switch, expiry line and
 * notification appear. The last bound state is kept in a field, so the click listeners set once in
 * init read whatever callbacks the latest bind supplied. Each branch sets visibility for the views
 * it touches, so views it leaves alone keep their values from earlier binds.
 */
package ru.melvilor.dmbonus.ui.basketbonus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils.formatPrice
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew.State
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.utils.PriceFormatter

class BasketBonusItemViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasketBonusBaseItemViewNew(context, attrs, defStyleAttr), BasketBonusItemNew.View {

    /**
     * The applied panel starts hidden. Only setupAppliedState and setupErrorState make it visible.
     */
    private val appliedView = findViewById<View>(R.id.basket_bonus_view_applied_new).apply {
        visibility = View.GONE
    }
    private val appliedCardBonus = appliedView.findViewById<TextView>(R.id.basket_bonus_applied_bonus)
    private val appliedInactiveBonus = appliedView.findViewById<TextView>(R.id.basket_bonus_applied_waiting_bonus)
    private val appliedCheckoutBonus = appliedView.findViewById<TextView>(R.id.basket_bonus_applied_write_off_bonus)
    private val appliedSwitch = appliedView.findViewById<SwitchItemView>(R.id.basket_bonus_applied_switch_item_switch)
    private val appliedError = appliedView.findViewById<View>(R.id.basket_bonus_error_bullet)
    private val appliedErrorButton = appliedView.findViewById<View>(R.id.basket_bonus_error_button)
    private val selectedCardName = appliedView.findViewById<TextView>(R.id.basket_bonus_selected_card_name)
    private val selectAnotherCardButton = appliedView.findViewById<ImageView>(R.id.basket_bonus_selected_another_card)
    private val bonusWillBurned = appliedView.findViewById<TextView>(R.id.basket_bonus_will_burned)
    private val separator = appliedView.findViewById<View>(R.id.basket_bonus_applied_separator)
    private val writeAllBonusView = appliedView.findViewById<DmTextItemView>(R.id.basket_bonus_cant_all_write_view)
    private val appliedNotification = appliedView.findViewById<NotificationItemView>(R.id.basket_bonus_notification)
    private val favoritesCategoriesView = appliedView.findViewById<NotificationItemView>(R.id.basket_bonus_favorites_categories_view)

    /**
     * Holds the state from the last bindState call. It is null before the first bind, so a click
     * before then invokes nothing.
     */
    private var state: State? = null

    /**
     * These listeners are registered once and read the state field at click time, so rebinding
     * never has to register them again.
     */
    init {
        appliedErrorButton.setOnDebouncedClickListener { state?.blockedCardClick?.invoke() }
        selectAnotherCardButton.setOnClickListener { state?.onSelectAnotherCardClick?.invoke() }
        notAppliedView.setOnDebouncedClickListener {
            state?.addBonusCard?.invoke()
        }
    }

    /**
     * Missing cards or values become zero through orZero. For example, activeBonus 0 makes
     * writeOffAmount null, which hides the switch and the checkout text and leaves the separator
     * invisible. With activeBonus 150 and checkoutBonus 40, the value 40 reaches
     * setupCheckoutBonuses and both views are shown.
     */
    private fun activeState(state: State) {
        val activeBonuses = state.bonusCard?.activeBonus.orZero()
        val checkoutBonuses = state.bonusCard?.checkoutBonus.orZero()
        val availableBonuses = state.bonusCard?.activeBonus.orZero()
        val inactiveBonuses = state.inactiveBonus.orZero()

        // Write-off is offered only while the card has active bonuses
        val writeOffAmount = checkoutBonuses.takeIf { activeBonuses > 0 }
        val isVisible = activeBonuses > 0

        setupBonusViews(state,
            activeBonuses = availableBonuses,
            inactiveBonuses = inactiveBonuses,
            checkoutBonuses = writeOffAmount,
            isCheckoutSwitchVisible = isVisible,
            isCheckoutBonusesVisible = isVisible
        )

        // The expiry line needs both the count and the days. setupWillBurnedBonuses also hides the
        // line when the count is not positive.
        if (state.expireBonusesCount != null && state.daysLeftToExpire != null) {
            setupWillBurnedBonuses(state.expireBonusesCount, state.daysLeftToExpire)
        } else {
            bonusWillBurned.visibility = View.GONE
        }

        // The blocked, restricted and error branches show the notification, so an active bind must
        // hide it again in case an earlier bind left it visible.
        setupErrorViews(false)
        appliedNotification.visibility = View.GONE

        state.favoritesCategoriesState?.let {
            favoritesCategoriesView.bindState(it)
            favoritesCategoriesView.visibility = View.VISIBLE
        } ?: run {
            favoritesCategoriesView.visibility = View.GONE
        }
    }

    /**
     * A blocked card shows its balances with no write-off amount or switch. The notification's
     * link opens support through state.openSupport.
     */
    private fun blockedState(state: State) {
        val activeBonuses = state.bonusCard?.activeBonus.orZero()
        val inactiveBonuses = state.inactiveBonus.orZero()

        setupBonusViews(state, activeBonuses = activeBonuses, inactiveBonuses = inactiveBonuses, null, false, false)
        bonusWillBurned.visibility = View.GONE
        favoritesCategoriesView.visibility = View.GONE

        bindNotification(
            notificationTitle = context.getString(R.string.accumulate_or_write_off_card_blocked),
            notificationButtonTitle = context.getString(R.string.accumulate_or_write_off_help),
            onTitleClick = {
                state.openSupport?.invoke()
            }
        )
    }

    private fun restrictedState(state: State) {
        val activeBonuses = state.bonusCard?.activeBonus.orZero()
        val inactiveBonuses = state.inactiveBonus.orZero()

        setupBonusViews(state, activeBonuses = activeBonuses, inactiveBonuses = inactiveBonuses, null, false, false)
        bonusWillBurned.visibility = View.GONE
        favoritesCategoriesView.visibility = View.GONE
        setupErrorViews(false)
        // showLink is true only for a family card held by someone who is not its owner. In that
        // case the title switches to the main-profile text and no link title is passed, so the
        // notification shows no button.
        val showLink = state.isFamilyCard && !state.isFamilyCardOwner
        bindNotification(
            notificationTitle = getNotificationTitle(showLink),
            notificationButtonTitle = if (!showLink) context.getString(R.string.accumulate_or_write_off_goto_profile) else null,
            onTitleClick = {
                state.activateBonusCard?.invoke()
            }
        )
    }

    /**
     * The parameter receives showLink. True selects the full-profile text aimed at the main
     * cardholder, and false selects the general full-profile text.
     */
    private fun getNotificationTitle(isNotCardOwner: Boolean): String {
        return when {
            isNotCardOwner -> {
                context.getString(R.string.accumulate_or_write_off_main_need_full_profile)
            }
            else -> {
                context.getString(R.string.accumulate_or_write_off_need_full_profile)
            }
        }
    }

    /**
     * The card name row is set before the status dispatch. A status outside the four listed values
     * changes nothing else, so the rest of the panel keeps whatever the previous bind showed.
     */
    private fun setupAppliedState(state: State) {
        appliedView.visibility = View.VISIBLE
        notAppliedView.visibility = View.GONE
        selectedCardName.visibility = View.VISIBLE
        selectedCardName.text = state.selectedCardText
        selectAnotherCardButton.isVisible = state.isCanBeAnotherCard
        when (state.bonusCard?.status) {
            "active" -> activeState(state)
            "blocked" -> blockedState(state)
            "not_defined" -> setupErrorState()
            "restricted" -> restrictedState(state)
            else -> Unit
        }
    }

    /**
     * Checkout text and switch content are filled only when checkoutBonuses is non-null. The three
     * visibility flags are still applied in every case, so callers that pass null must also pass
     * false to hide those views.
     */
    private fun setupBonusViews(state: State, activeBonuses: Double, inactiveBonuses: Double, checkoutBonuses: Double?, isCheckoutSwitchVisible: Boolean, isCheckoutBonusesVisible: Boolean) {
        setupActiveBonuses(
            activeBonuses = activeBonuses,
            appliedCardBonus = appliedCardBonus
        )
        setupInactiveBonuses(inactiveBonuses)
        if (checkoutBonuses != null) {
            setupCheckoutBonuses(
                checkoutBonuses,
                state.applyBonusCard,
                appliedCheckoutBonus,
                appliedSwitch,
                state
            )
        }

        appliedSwitch.isVisible = isCheckoutSwitchVisible
        appliedCheckoutBonus.isVisible = isCheckoutBonusesVisible
        // isInvisible keeps the separator's layout space while it is hidden. bindNotification
        // later removes that space entirely with GONE.
        separator.isInvisible = isCheckoutBonusesVisible.not()
    }

    /**
     * The card balance text is reused to show the shop message, and the notification carries the
     * error title with no link or click handler. Because this sets appliedView visible,
     * showErrorState ends with the applied panel showing even though it hid that panel just
     * before.
     */
    private fun setupErrorState() {
        appliedView.visibility = View.VISIBLE
        selectedCardName.visibility = View.GONE
        selectAnotherCardButton.visibility = View.GONE
        appliedInactiveBonus.visibility = View.GONE
        bonusWillBurned.visibility = View.GONE
        appliedCheckoutBonus.visibility = View.GONE
        appliedSwitch.visibility = View.GONE
        favoritesCategoriesView.visibility = View.GONE

        appliedCardBonus.text = context.getString(ru.melvilor.dmbonus.zoo.R.string.accumulate_or_write_off_bonuses_on_shop)
        val errorTitle = context.getString(ru.melvilor.dmbonus.zoo.R.string.accumulate_or_write_off_bonuses_error)

        bindNotification(errorTitle, null)
    }

    private fun setupErrorViews(showError: Boolean) {
        appliedError.isVisible = showError
        appliedErrorButton.isVisible = showError
    }

    /**
     * The inactive amount is shown only when it is strictly positive. It is formatted through
     * formatPrice and then inserted into the localized template.
     */
    private fun setupInactiveBonuses(inactiveBonuses: Double) {
        if (inactiveBonuses > 0) {
            appliedInactiveBonus.visibility = View.VISIBLE
            val text = context.getString(ru.melvilor.dmbonus.zoo.R.string.basket_bonus_inactive_count_new)
            appliedInactiveBonus.text = String.format(text, formatPrice(inactiveBonuses, PriceFormatter))
        } else {
            appliedInactiveBonus.visibility = View.GONE
        }

    }

    /**
     * The plural form is chosen by days, and the same number is inserted as text. For example,
     * days 3 picks the plural entry for 3 with "3" substituted, which follows the formatted bonus
     * count after a space.
     */
    private fun setupWillBurnedBonuses(bonusCount: Double, days: Int) {
        if (bonusCount > 0) {
            val diffDays = days.toString()
            val numOfDaysText = context.resources.getQuantityString(R.plurals.basket_bonus_will_burned_after, days, diffDays)
            val bonusWillBurnStringTemplate = context.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_bonus_count)
            val bonusWillBurnString = String.format(bonusWillBurnStringTemplate, formatPrice(bonusCount, PriceFormatter))

            bonusWillBurned.visibility = View.VISIBLE
            bonusWillBurned.text = "${bonusWillBurnString} ${numOfDaysText}"
        } else {
            bonusWillBurned.visibility = View.GONE
        }
    }

    /**
     * The separator is set to GONE here, so calling this after setupBonusViews, as the blocked and
     * restricted branches do, overrides that method's INVISIBLE. A link is attached only when
     * notificationButtonTitle is non-null. The click handler is passed as onClickableClick and is
     * absent when not supplied.
     */
    private fun bindNotification(notificationTitle: String, notificationButtonTitle: String?, onTitleClick: ((item: NotificationItem.State) -> Unit)? = null) {
        appliedNotification.visibility = View.VISIBLE
        separator.visibility = View.GONE

        val notificationItemState = NotificationItem.State(
            id = "notification",
            title = TextValueState(notificationTitle),
            link = notificationButtonTitle?.let {
                TextValueState(notificationButtonTitle)
            },
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
            fill = NotificationItem.Fill.BaseLight,
            size = NotificationItem.Size.Medium,
            onClickableClick = onTitleClick
        )
        appliedNotification.bindState(notificationItemState)
    }

    /**
     * If the not-applied view was showing, it becomes INVISIBLE so its space is kept during
     * loading. Otherwise it stays GONE. The applied panel is left as it was.
     */
    private fun showLoadingState() {
        progress.visibility = View.VISIBLE
        errorView.visibility = View.GONE

        if (notAppliedView.visibility != View.GONE) {
            notAppliedView.visibility = View.INVISIBLE
        } else {
            notAppliedView.visibility = View.GONE
        }
    }

    /**
     * A null or empty status means no bonus card is applied, so the applied panel is hidden before
     * the not-applied setup runs.
     */
    private fun showContentState(state: State) {
        progress.visibility = View.GONE
        errorView.visibility = View.GONE

        val status = state.bonusCard?.status
        if (status.isNullOrEmpty()) {
            appliedView.visibility = View.GONE
            setupNotAppliedState(state)
        } else {
            setupAppliedState(state)
        }
    }

    private fun showErrorState() {
        progress.visibility = View.GONE
        notAppliedView.visibility = View.GONE
        appliedView.visibility = View.GONE
        setupErrorState()
    }

    /**
     * The state is stored before dispatching, so listeners and closures see the new callbacks
     * straight away. Padding is applied on every bind.
     */
    override fun bindState(state: State) {
        this.state = state
        setPaddingOrSkip(state.padding)
        when (state.loadingState) {
            is RequestState.Progress -> showLoadingState()
            is RequestState.Error -> showErrorState()
            else -> showContentState(state = state)
        }

        // The write-all-bonuses view is updated after any of the three modes, including loading
        // and error. It is bound only when its state is present and is hidden otherwise.
        state.writeAllBonusesState?.let { writeAllBonusView.bindState(it) }
        writeAllBonusView.isVisible = state.writeAllBonusesState != null
    }
}
