/*
 * Renders a receipt's bonus card block: the card number, four optional amount rows and an optional
 * creation timestamp. The init block inflates the layout, looks up each required child and wraps
 * them in a binding, so construction fails at once if any child is absent. bindState stores the
 * state and then writes the block's fields into the binding, showing each row only when its source
 * value is present. Views are updated in place, so when a state has no card information nothing
 * changes and a reused view keeps its earlier contents.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import java.math.RoundingMode
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.receipts.databinding.BonusCardInformationBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class BonusCardInformationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BonusCardInformationItem.View {

    /**
     * Last state passed to bindState, stored even when it carries no card information.
     */
    var state: BonusCardInformationItem.State? = null
    private val binding: BonusCardInformationBinding

    init {
        // Inflates with this view as parent, so the children looked up below are direct children
        // that requireChildView can find.
        inflate(context, R.layout.bonus_card_information_item_view, this)
        // Required children are checked in layout order; title views are only checked for presence.
        val llCreatedTsSource: ConstraintLayout = requireChildView(R.id.ll_created_ts_source)
        val llLoyaltyActivePoints: ConstraintLayout = requireChildView(R.id.ll_loyalty_active_points)
        val llLoyaltyBalance: ConstraintLayout = requireChildView(R.id.ll_loyalty_balance)
        val llLoyaltyInactivePoints: ConstraintLayout = requireChildView(R.id.ll_loyalty_inactive_points)
        val llRedeemed: ConstraintLayout = requireChildView(R.id.ll_redeemed)
        val tvBonusCard: DmTextView = requireChildView(R.id.tv_bonus_card)
        val tvCreatedTsSourceText: DmTextView = requireChildView(R.id.tv_created_ts_source_text)
        requireChildView<DmTextView>(R.id.tv_created_ts_source_title)
        val tvLoyaltyActivePointsText: DmTextView = requireChildView(R.id.tv_loyalty_active_points_text)
        requireChildView<DmTextView>(R.id.tv_loyalty_active_points_title)
        val tvLoyaltyBalanceText: DmTextView = requireChildView(R.id.tv_loyalty_balance_text)
        requireChildView<DmTextView>(R.id.tv_loyalty_balance_title)
        val tvLoyaltyInactivePointsText: DmTextView = requireChildView(R.id.tv_loyalty_inactive_points_text)
        requireChildView<DmTextView>(R.id.tv_loyalty_inactive_points_title)
        val tvRedeemedText: DmTextView = requireChildView(R.id.tv_redeemed_text)
        requireChildView<DmTextView>(R.id.tv_redeemed_title)
        binding = BonusCardInformationBinding(
            this,
            llCreatedTsSource,
            llLoyaltyActivePoints,
            llLoyaltyBalance,
            llLoyaltyInactivePoints,
            llRedeemed,
            tvBonusCard,
            tvCreatedTsSourceText,
            tvLoyaltyActivePointsText,
            tvLoyaltyBalanceText,
            tvLoyaltyInactivePointsText,
            tvRedeemedText
        )
        // Gives the item full parent width and content height as its default layout params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** Finds a direct-child view by id or fails with the resource name of the missing view. */
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The state is saved before binding, so it reflects the latest call even when binding returns
     * early.
     */
    override fun bindState(state: BonusCardInformationItem.State) {
        this.state = state
        binding.bindState(state)
    }

    private fun BonusCardInformationBinding.bindState(state: BonusCardInformationItem.State) {
        // With no card information the method returns without touching any view.
        with(state.bonusCardInformation ?: return) {
            this@BonusCardInformationItemView.let {
                // A card of exactly 16 characters is split: characters 0 to 4 and everything from
                // index 12 go into the pattern string, so "1234567890123456" gives "12345" and
                // "3456". Any other length, or null, is passed through unchanged.
                val bonusCardWrapped = if (this.bonusCard?.length == BONUS_CARD_LENGTH) {
                    context.getString(
                        R.string.receipts_bonus_card_pattern,
                        this.bonusCard?.subSequence(
                            BONUS_CARD_HIDE_START, BONUS_CARD_HIDE_START_RANGE
                        ).toString(),
                        this.bonusCard?.drop(BONUS_CARD_HIDE_END_RANGE)
                    )
                } else {
                    bonusCard
                }
                tvBonusCard.text = context.getString(R.string.receipts_bonus_card, bonusCardWrapped)
                // Each amount row is shown only when its value is non-null, but its text is
                // written even while the row is hidden.
                llRedeemed.isVisible = this.redeemed != null
                // Values with more than two decimals are rounded half-up to two decimals.
                // For example, 5 becomes "5.00" and 1.5 becomes "1.50".
                tvRedeemedText.text = this.redeemed.orZero().setScale(2, RoundingMode.HALF_UP).toString()
                llLoyaltyBalance.isVisible = this.loyaltyBalance != null
                tvLoyaltyBalanceText.text = this.loyaltyBalance.orZero().setScale(2, RoundingMode.HALF_UP).toString()
                llLoyaltyActivePoints.isVisible = this.loyaltyActivePoints != null
                tvLoyaltyActivePointsText.text =
                    this.loyaltyActivePoints.orZero().setScale(2, RoundingMode.HALF_UP).toString()
                llLoyaltyInactivePoints.isVisible = this.loyaltyInactivePoints != null
                tvLoyaltyInactivePointsText.text =
                    this.loyaltyInactivePoints.orZero().setScale(2, RoundingMode.HALF_UP).toString()
                // A blank or missing timestamp hides the row and leaves its previous text
                // untouched. Otherwise the source is parsed with DateUtils2 and printed as
                // day.month.year with 24-hour hours, minutes and seconds. If parsing gives null,
                // the text becomes null.
                llCreatedTsSource.isVisible = this.createdTsSource.isNullOrBlank().not()
                if (this.createdTsSource.isNullOrBlank().not()) tvCreatedTsSourceText.text =
                    this.createdTsSource
                        ?.let { source -> with(DateUtils2) { source.parseToDateTime() } }
                        ?.toString(DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss"))
            }
        }
    }

    /**
     * Card length and the split indices that choose which start and end of the number are shown.
     */
    companion object {
        private const val BONUS_CARD_LENGTH = 16
        private const val BONUS_CARD_HIDE_START = 0
        private const val BONUS_CARD_HIDE_START_RANGE = 5
        private const val BONUS_CARD_HIDE_END_RANGE = 12
    }
}
