/*
 * Renders a basket block for a bonus card, with a not-applied prompt, an applied summary with an
 * accumulate/write-off switch, a loading state and an error state. bindState stores the incoming
 * State, applies padding and then routes by loadingState to the progress, error or content path.
 * The content path splits on whether bonusCard.status is non-null. A non-null status leads to a
 * status-specific applied layout; a null status leads to the not-applied prompt. Every helper sets
 * each sub-view's visibility itself, because the same views are reused across binds and would
 * otherwise keep what an earlier state left. Click listeners and segment callbacks read the stored
 * state field when they fire, not the state from the bind that set them up.
 */
package ru.melvilor.dmbonus.ui.basketbonus

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

class BasketBonusItemViewExperement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    BasketBonusItemExperement.View {

    /**
     * setupAppliedState compares bonusCard.status against these strings. If the status matches
     * none of them, the applied container is shown, but its inner views keep whatever text and
     * visibility the previous bind gave them.
     */
    companion object {
        private const val NOT_DEFINED = "not_defined"
        private const val ACTIVE = "active"
        private const val RESTRICTED = "restricted"
        private const val BLOCKED = "blocked"
    }

    private val notAppliedView: View
    private val notAppliedLogo: ImageView
    private val notAppliedTitle: TextView

    private val appliedView: View
    private val appliedTitle: TextView
    private val appliedBonus: TextView
    private val appliedSelectCard: TextView
    private val appliedWaitingBonus: TextView
    private val appliedBurnedBonus: TextView
    private val appliedControl: SegmentedControlItemView
    private val appliedNotification: NotificationItemView
    private val writeAllBonusView: DmTextItemView
    private val favoritesCategoriesView: NotificationItemView

    private val progress: View

    /**
     * This is null until the first bindState, so taps that arrive earlier find nothing to invoke.
     * bindState replaces it before any rendering, because bindControl and the listeners read this
     * field rather than a parameter.
     */
    private var state: BasketBonusItemExperement.State? = null

    init {

        // Not Applied View

        inflate(context, R.layout.basket_bonus_view_experement, this)
        // These layout params are set in the constructor. A parent that adds the view with its own
        // params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)

        val basketBonusViewNotApplied = findViewById<View>(R.id.basket_bonus_view_not_applied_new_experement)
        // Both containers start GONE, so neither the applied nor the not-applied content shows
        // until a bind makes one of them visible.
        basketBonusViewNotApplied.visibility = View.GONE
        notAppliedLogo = basketBonusViewNotApplied.findViewById(R.id.basket_bonus_not_applied_not_applied_logo)
        notAppliedTitle = basketBonusViewNotApplied.findViewById(R.id.basket_bonus_not_applied_not_applied_logo_title)
        // The whole not-applied container is the tap target. It is debounced, and it calls
        // addBonusCard from whichever state is bound at tap time.
        basketBonusViewNotApplied.setOnDebouncedClickListener { state?.addBonusCard?.invoke() }
        notAppliedView = basketBonusViewNotApplied

        // Applied View
        val basketBonusViewApplied = findViewById<View>(R.id.basket_bonus_view_applied_new_experement)
        basketBonusViewApplied.visibility = View.GONE
        appliedTitle = basketBonusViewApplied.findViewById(R.id.basket_bonus_selected_card_name_experement)
        appliedBonus = basketBonusViewApplied.findViewById(R.id.basket_bonus_applied_bonus_experement)
        appliedSelectCard = basketBonusViewApplied.findViewById(R.id.basket_bonus_selected_another_card_experement)
        // Unlike the not-applied container, this listener is a plain click listener with no
        // debounce.
        appliedSelectCard.setOnClickListener { state?.onSelectAnotherCardClick?.invoke() }
        appliedWaitingBonus = basketBonusViewApplied.findViewById(R.id.basket_bonus_applied_waiting_bonus_experement)
        appliedBurnedBonus = basketBonusViewApplied.findViewById(R.id.basket_bonus_will_burned_experement)
        appliedControl = basketBonusViewApplied.findViewById(R.id.basket_bonus_segmented_controll_experement)
        appliedNotification = basketBonusViewApplied.findViewById(R.id.basket_bonus_notification_experement)
        writeAllBonusView = basketBonusViewApplied.findViewById(R.id.basket_bonus_cant_all_write_experiment_view)
        appliedView = basketBonusViewApplied

        // The favorites view sits inside the applied container, so hiding that container hides it
        // as well. Each branch still sets its visibility explicitly for the case where the
        // container stays visible.
        favoritesCategoriesView = basketBonusViewApplied.findViewById(R.id.basket_bonus_favorites_categories_view)

        progress = findViewById(R.id.basket_bonus_view_progress_experement)
    }

    /**
     * This makes the applied container visible and hides the prompt before branching. The
     * NOT_DEFINED status reuses the same error layout that RequestState.Error shows.
     */
    private fun setupAppliedState(state: BasketBonusItemExperement.State) {
        appliedView.visibility = View.VISIBLE
        notAppliedView.visibility = View.GONE
        when (state.bonusCard?.status) {
            NOT_DEFINED -> {
                setupErrorState()
            }
            ACTIVE -> {
                activeState(state)
            }
            RESTRICTED -> {
                restrictedState(state)
            }
            BLOCKED -> {
                blockedState(state)
            }
        }
    }

    private fun getAppliedTitle(isFamilyCard: Boolean): String {
        return if (isFamilyCard) context.getString(R.string.accumulate_or_write_off_family_card)
        else context.getString(R.string.accumulate_or_write_off_bonus_card)
    }

    private fun getNotificationTitle(isNotCardOwner: Boolean): String {
        return if (isNotCardOwner) context.getString(R.string.accumulate_or_write_off_main_need_full_profile)
        else context.getString(R.string.accumulate_or_write_off_need_full_profile)
    }

    private fun activeState(state: BasketBonusItemExperement.State) {
        setupCommonAppliedState(state)
        appliedNotification.visibility = View.GONE
        // orZero turns a missing balance into 0, so the switch still shows for a card with no
        // balance. Only a negative balance hides the switch and the expiring line.
        if (state.bonusCard?.activeBonus.orZero() >= 0) {
            // The write-off segment is active only when checkoutBonus is above 0. For example,
            // checkoutBonus 0.0 gives no second subtitle and a DISABLED unselected style, while
            // 40.0 gives the subtitle and a WHITE style.
            val isCanWriteOffBonuses = state.bonusCard?.checkoutBonus.orZero() > 0
            bindAppliedBurnedBonus(state.expireBonusesCount.orZero(), state.daysLeftToExpire)
            bindControl(
                firstSegmentTitle = context.getString(R.string.accumulate_or_write_off_accamulate),
                firstSegmentSubtitle = state.bonusCard?.maxPreCalculatedBonus,
                secondSegmentTitle = context.getString(R.string.accumulate_or_write_off_write_off),
                secondSegmentSubtitle = if (isCanWriteOffBonuses) state.bonusCard?.checkoutBonus else null,
                unselectedSegmentStyle = if (isCanWriteOffBonuses) SegmentedControlItem.SegmentStyle.WHITE else SegmentedControlItem.SegmentStyle.DISABLED,
                margins = DpRectPresets.presetRect046,
            )
        } else {
            appliedControl.visibility = View.GONE
            appliedBurnedBonus.visibility = View.GONE
        }
        // This must run after the expiring line is bound, because bindAppliedWaitingBonus reads
        // appliedBurnedBonus visibility to decide its bottom margin.
        bindAppliedWaitingBonus(state.inactiveBonus.orZero())
        val favoritesState = state.favoritesCategoriesState
        // The favorites view is bound only when there is state for it, and its visibility follows
        // the same null check.
        if (favoritesState != null) favoritesCategoriesView.bindState(favoritesState)
        favoritesCategoriesView.isVisible = favoritesState != null
    }

    /**
     * For a restricted card the write-off segment is always styled DISABLED, yet its subtitle is
     * still passed, so a positive checkoutBonus still shows its amount.
     */
    private fun restrictedState(state: BasketBonusItemExperement.State) {
        setupCommonAppliedState(state)
        appliedNotification.visibility = View.GONE
        val availableForWriteOff = state.bonusCard?.activeBonus.orZero()
        // The notification is hidden first and shown again below only for a positive balance. Zero
        // or a negative balance leaves it GONE.
        if (availableForWriteOff >= 0) {
            bindAppliedBurnedBonus(state.expireBonusesCount.orZero(), state.daysLeftToExpire)
            bindControl(
                firstSegmentTitle = context.getString(R.string.accumulate_or_write_off_accamulate),
                firstSegmentSubtitle = state.bonusCard?.maxPreCalculatedBonus,
                secondSegmentTitle = context.getString(R.string.accumulate_or_write_off_write_off),
                secondSegmentSubtitle = state.bonusCard?.checkoutBonus,
                unselectedSegmentStyle = SegmentedControlItem.SegmentStyle.DISABLED,
                margins = if (availableForWriteOff > 0) DpRectPresets.presetRect055 else DpRectPresets.presetRect046,
            )
            if (availableForWriteOff > 0) {
                // A family-card member who is not the owner gets the alternate text and no link.
                // The owner, or anyone holding a personal card, gets the profile link, which calls
                // activateBonusCard.
                val isNotCardOwner = state.isFamilyCard && !state.isFamilyCardOwner
                bindNotification(
                    notificationText = getNotificationTitle(isNotCardOwner),
                    onClickable = if (!isNotCardOwner) context.getString(R.string.accumulate_or_write_off_goto_profile) else null,
                    onClickableClick = {
                        state.activateBonusCard?.invoke()
                    },
                )
            }
        }
        bindAppliedWaitingBonus(state.inactiveBonus.orZero())
        favoritesCategoriesView.isVisible = false
    }

    /**
     * A blocked card keeps its title, balance and card-switch link from setupCommonAppliedState.
     * The switch and every bonus-detail line are hidden in favour of a notification whose help
     * link calls openSupport.
     */
    private fun blockedState(state: BasketBonusItemExperement.State) {
        setupCommonAppliedState(state)
        appliedControl.visibility = View.GONE
        appliedWaitingBonus.visibility = View.GONE
        appliedBurnedBonus.visibility = View.GONE
        favoritesCategoriesView.isVisible = false

        bindNotification(
            notificationText = context.getString(R.string.accumulate_or_write_off_card_blocked),
            onClickable = context.getString(R.string.accumulate_or_write_off_help),
            onClickableClick = {
                state.openSupport?.invoke()
            },
        )
    }

    /**
     * This is shared by every non-error status. It sets the balance text, picks the title by
     * whether the card is a family card, and shows the card-switch link only when
     * isCanBeAnotherCard is true.
     */
    private fun setupCommonAppliedState(state: BasketBonusItemExperement.State) {
        setupActiveBonuses(state.bonusCard?.activeBonus.orZero())
        appliedTitle.text = getAppliedTitle(state.isFamilyCard)
        appliedSelectCard.visibility = if (state.isCanBeAnotherCard) View.VISIBLE else View.GONE
    }

    private fun bindAppliedBurnedBonus(expireBonusesCount: Double, daysLeftToExpire: String?) {
        // A count of 0 or less hides the line. Otherwise the formatted amount and daysLeftToExpire
        // fill the two arguments of the string resource, in that order.
        if (expireBonusesCount > 0) {
            appliedBurnedBonus.visibility = View.VISIBLE
            appliedBurnedBonus.text = context.getString(
                R.string.accumulate_or_write_off_soon_will_expire,
                PriceFormatUtils.formatPrice(expireBonusesCount, PriceFormatter),
                daysLeftToExpire
            )
        } else {
            appliedBurnedBonus.visibility = View.GONE
        }
    }

    private fun bindAppliedWaitingBonus(inactiveBonus: Double) {
        if (inactiveBonus > 0) {
            appliedWaitingBonus.visibility = View.VISIBLE
            appliedWaitingBonus.text = context.getString(
                R.string.accumulate_or_write_off_soon_will_add,
                PriceFormatUtils.formatPrice(inactiveBonus, PriceFormatter)
            )
            // The 16dp bottom margin is added only when the waiting line is the last visible text,
            // meaning the expiring line below it is not shown.
            if (appliedBurnedBonus.visibility != View.VISIBLE) {
                appliedWaitingBonus.setBottomMargin(DimensionUtils.dpToPx(16.dp))
            }
        } else {
            appliedWaitingBonus.visibility = View.GONE
        }
    }

    /**
     * The selected segment comes from the stored state's isBonusCardIsChecked. True selects SECOND
     * (write off), and false or a null state selects FIRST.
     */
    private fun bindControl(
        firstSegmentTitle: String,
        firstSegmentSubtitle: Double?,
        secondSegmentTitle: String,
        secondSegmentSubtitle: Double?,
        unselectedSegmentStyle: SegmentedControlItem.SegmentStyle,
        margins: DpRect,
    ) {
        appliedControl.visibility = View.VISIBLE
        appliedControl.bindState(
            state = SegmentedControlItem.State(
                id = "segmented_controll",
                mainStyle = SegmentedControlItem.MainStyle.BLUE,
                selectedSegmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
                unselectedSegmentStyle = unselectedSegmentStyle,
                selectedSegment = if (state?.isBonusCardIsChecked == true) SegmentedControlItem.Segment.SECOND else SegmentedControlItem.Segment.FIRST,
                firstSegmentTitle = firstSegmentTitle,
                firstSegmentSubtitle = firstSegmentSubtitle?.let {
                    // A first subtitle is shown whenever the amount is non-null, including 0. For
                    // example, 0.0 still gets the plus sign in front of the formatted zero.
                    context.getString(ZooR.string.plus) + PriceFormatter.formatPriceDecimal(BigDecimal.valueOf(it))
                },
                secondSegmentTitle = secondSegmentTitle,
                secondSegmentSubtitle = secondSegmentSubtitle.let {
                    // Null is treated as -1.0, so a null amount and a non-positive amount both
                    // yield no subtitle. For example, 0.0 gives null, while 35.0 gives the minus
                    // string followed by the formatted 35.
                    if ((secondSegmentSubtitle ?: -1.0) > 0) {
                        context.getString(ZooR.string.minus) + secondSegmentSubtitle?.let { PriceFormatter.formatPriceDecimal(BigDecimal.valueOf(it)) }
                    } else {
                        null
                    }
                },
                onSelectAction = {
                    when (it) {
                        // A selection only reports false or true through onSwitch. Which segment
                        // shows as selected on the next bind depends on the isBonusCardIsChecked
                        // value that comes back in the new state.
                        SegmentedControlItem.Segment.FIRST -> state?.onSwitch?.invoke(false)
                        SegmentedControlItem.Segment.SECOND -> state?.onSwitch?.invoke(true)
                    }
                },
                margins = margins
            )
        )
    }

    /**
     * The link text appears only when onClickable is non-null. The icon, fill and size are fixed
     * for every notification this view shows.
     */
    private fun bindNotification(
        notificationText: String,
        onClickable: String?,
        onClickableClick: ((NotificationItem.State) -> Unit)? = null,
    ) {
        appliedNotification.visibility = View.VISIBLE
        appliedNotification.bindState(
            state = NotificationItem.State(
                "notification",
                title = TextValueState(notificationText),
                link = onClickable?.let {
                    TextValueState(
                        value = it,
                    )
                },
                leadingIcon = ImageValue.Res(UikitR.drawable.ic_other_attention),
                fill = NotificationItem.Fill.BaseLight,
                size = NotificationItem.Size.Medium,
                onClickableClick = onClickableClick
            )
        )
    }

    /**
     * This serves both RequestState.Error and the NOT_DEFINED status. It does not touch the
     * not-applied container, so showErrorState hides that container before calling it.
     */
    private fun setupErrorState() {
        favoritesCategoriesView.isVisible = false
        appliedSelectCard.visibility = View.GONE
        appliedControl.visibility = View.GONE
        appliedBonus.visibility = View.GONE
        appliedBurnedBonus.visibility = View.GONE
        appliedWaitingBonus.visibility = View.GONE

        appliedView.visibility = View.VISIBLE
        appliedTitle.text = context.getString(ZooR.string.accumulate_or_write_off_bonuses_on_shop)
        bindNotification(
            notificationText = context.getString(ZooR.string.accumulate_or_write_off_bonuses_error),
            onClickable = null
        )
    }

    private fun setupActiveBonuses(activeBonuses: Double) {
        // A negative balance is displayed only for the flavors that FlavorChecks detects from
        // AppConfig.cdnUrl. Elsewhere, a negative balance falls through to the empty text.
        val isNegativeBonusNeedShow = FlavorChecks.isByFlavor(AppConfig.cdnUrl) || FlavorChecks.isKzFlavor(AppConfig.cdnUrl)

        // For example, -50 in a matching flavor shows as a formatted -50, 30 shows as a formatted
        // 30, and 0 shows the empty-balance string. Every branch sets the view VISIBLE again,
        // undoing setupErrorState hiding it.
        if (activeBonuses < 0 && isNegativeBonusNeedShow) {
            appliedBonus.visibility = View.VISIBLE
            appliedBonus.text = PriceFormatter.formatDoublePrice(activeBonuses)
        } else if (activeBonuses > 0) {
            appliedBonus.visibility = View.VISIBLE
            appliedBonus.text = PriceFormatter.formatDoublePrice(activeBonuses)
        } else {
            appliedBonus.visibility = View.VISIBLE
            appliedBonus.text = context.getString(R.string.accumulate_or_write_off_bonuses_eampty)
        }
    }

    private fun setupNotAppliedState(state: BasketBonusItemExperement.State) {
        val bonuses = state.bonuses.orZero()
        // The title resource is used as a format pattern and filled with the formatted bonus
        // amount. A null bonuses value is shown as 0.
        val formattedBonuses = context.getString(ZooR.string.basket_bonus_not_applied_title).format(PriceFormatUtils.formatPrice(bonuses, PriceFormatter))

        val titleSpannable = SpannableString(formattedBonuses)
        // The colored span runs from index 0 to the length of a separate string resource. That
        // resource's text must therefore be no longer than the formatted title, or setSpan throws.
        titleSpannable.setSpan(
            ForegroundColorSpan(this.getColorCompat(ZooR.color.secondary)),
            0,
            context.getString(R.string.basket_bonus_view_not_applied_new_text_blue_part).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        notAppliedTitle.text = titleSpannable
        notAppliedView.visibility = View.VISIBLE
        appliedView.visibility = View.GONE
        favoritesCategoriesView.isVisible = false
    }

    /**
     * The progress indicator is hidden here, because this path can follow a progress bind.
     */
    private fun showErrorState() {
        progress.visibility = View.GONE
        notAppliedView.visibility = View.GONE
        setupErrorState()
    }

    private fun showContentState(state: BasketBonusItemExperement.State) {
        progress.visibility = View.GONE
        // A non-null status, even one not in the companion constants, takes the applied path. Only
        // a missing card or a missing status shows the add-card prompt.
        if (state.bonusCard?.status != null) {
            setupAppliedState(state)
        } else {
            setupNotAppliedState(state)
        }
    }

    /**
     * If the not-applied container is visible, the applied one is made INVISIBLE. Otherwise the
     * not-applied one is made INVISIBLE. Either way the visible container stays shown and
     * INVISIBLE keeps the other one's layout space, unlike GONE.
     */
    private fun showProgressState() {
        progress.visibility = View.VISIBLE
        if (notAppliedView.visibility == View.VISIBLE) appliedView.visibility = View.INVISIBLE
        else notAppliedView.visibility = View.INVISIBLE
    }

    /**
     * Storing the state comes first, because bindControl and the listeners read this.state instead
     * of the argument.
     */
    override fun bindState(state: BasketBonusItemExperement.State) {
        this.state = state
        setPaddingOrSkip(state.padding)
        when (state.loadingState) {
            is RequestState.Progress -> showProgressState()
            is RequestState.Error -> showErrorState()
            else -> showContentState(state)
        }
        // The write-all block is bound independently of loadingState, so a non-null
        // writeAllBonusesState keeps it visible during progress and error too.
        state.writeAllBonusesState?.let {
            writeAllBonusView.bindState(it)
        }
        writeAllBonusView.isVisible = state.writeAllBonusesState != null
    }
}
