/*
 * Builds the bonus card's text rows from a LoyaltyCardModel: marked bonuses with a day count,
 * upcoming bonuses, the balance line, the last-use date and the masked card number with a copy
 * icon. The optional rows return null when their source data is missing or zero, so callers can
 * drop them. The balance and card-number rows are always built. Each text is a string resource
 * filled with amounts formatted through formatPrice or PriceFormatter.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate

import android.view.Gravity
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.mapper.BonusBalanceTextMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.applyMask
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as uiR

class BonusCardItemFactory(
    val bonusCardInformationTextItemMapper: BonusBalanceTextMapper,
    val clipboardManager: ClipboardHelper,
    val resManager: ResourceProvider,
    val navigation: AppNavigator,
    buildConfigProvider: BuildConfigProvider
) {

    /**
     * Fixed to true, which makes createBonusCountItem pick the cabinet wording.
     */
    val isCabinet: Boolean = true

    fun createMarkedItem(model: LoyaltyCardModel): DmTextItem.State? {
        // Zero counts as missing here. For example, marked.amount 0.0 or a null marked both make
        // the whole method return null.
        val markedAmount = model.marked?.amount?.takeIf { it != 0.0 }
        val expirationDate = model.marked?.expirationDate
        return markedAmount?.let {
            // Without an expiration date this stays null, and orEmpty below fills the second
            // placeholder with no text.
            val expirationDateText = expirationDate?.let { date ->
                val daysSinceExpirationDate = DateUtils2.daysFromNow(date)
                // The same daysFromNow result serves as both the plural quantity and the number
                // put into the text.
                resManager.getPluralQuantityString(R.plurals.just_days, daysSinceExpirationDate, daysSinceExpirationDate)
            }
            // The template takes two arguments in order: the formatted amount, then the days text.
            val markedAmountText = String.format(
                resManager.getString(R.string.bonus_card_marked),
                formatPrice(markedAmount, PriceFormatter),
                expirationDateText.orEmpty()
            )
            DmTextItem.State(
                uid = "bonus_card_marked_text_item_view",
                text = markedAmountText,
                textColor = ColorValue.Res(R.color.base_light4),
                textStyleResId = R.style.Regular_100,
                margins = DpRectPresets.textMargins
            )
        }
    }

    fun createSoonItem(model: LoyaltyCardModel): DmTextItem.State? {
        // A null balance or bonusValue goes through orZero before the comparison.
        val soonAmount = model.balance?.bonusValue.orZero()
        // Only amounts above 0.0 produce a row, so zero and negative values give null.
        return if (soonAmount > 0.0) {
            val text = String.format(resManager.getString(R.string.bonus_card_soon), formatPrice(soonAmount, PriceFormatter))
            DmTextItem.State(
                uid = "bonus_card_soon_text_item_view",
                text = text,
                textColor = ColorValue.Res(R.color.base_light4),
                textStyleResId = R.style.Regular_100,
                margins = DpRectPresets.textMargins
            )
        } else null
    }

    fun createBonusCountItem(model: LoyaltyCardModel): DmTextItem.State {
        // The balance amount, which may be null, is handed to formatDoublePrice as is, so this row
        // is built even without a balance.
        val countText = PriceFormatter.formatDoublePrice(model.balance?.amount)
        val bonusCountText = String.format(resManager.getString(
            if (isCabinet) R.string.cabinet_bonus_count else R.string.basket_bonus_count
        ), countText)
        // The mapper owns the rest of the styling. Only the title color and the finished text are
        // chosen here.
        return bonusCardInformationTextItemMapper.createBalanceItem(
            titleColorRes = R.color.base_light4,
            text = bonusCountText
        )
    }


    /**
     * Returns null when usedDate is null or when getFormattedString returns null.
     */
    fun createLastUsedItem(model: LoyaltyCardModel, colorRes: Int): DmTextItem.State? {
        return model.usedDate?.let {
            // The date is printed with DateUtils2.dotDateFormat before it is put into the was_used
            // template.
            val text = resManager.getFormattedString(R.string.was_used, DateUtils2.dotDateFormat.format(it))
            text?.let {
                DmTextItem.State(
                    uid = "bonus_card_last_used_text_item_view",
                    text = text,
                    textStyleResId = R.style.Regular_100,
                    textColor = ColorValue.Res(colorRes),
                    margins = DpRectPresets.textMargins
                )
            }
        }
    }

    fun createCardNumberItem(model: LoyaltyCardModel, colorRes: Int): CompoundIconTextItem.State {
        // The resource string is used as the mask applied to pan. The masked result is both shown
        // in the text and given to the click listener.
        val cardNumber = resManager.getString(R.string.custom_edit_text_card_number_mask).applyMask(model.pan)
        // The text and the copy icon share colorRes. bulletSpacing is 4.dp passed through dpToPx.
        return CompoundIconTextItem.State(
            uid = "bonus_card_number_text_item_view",
            text = resManager.getFormattedString(R.string.bonus_card_number, cardNumber),
            tag = "bonus_card_number_text_tag",
            bullet = CompoundIconTextItem.Icon(
                icon = ImageValue.Res(uiR.drawable.ic_copy_16),
                gravity = Gravity.CENTER
            ),
            bulletSpacing = 4.dp.dpToPx(),
            textColor = ColorValue.Res(colorRes),
            textStyleResId = R.style.Regular_100,
            iconColor = ColorValue.Res(colorRes),
            margins = DpRectPresets.iconTextMargins,
            textViewHeight = ViewDimension.WrapContent,
            onClickListener = CategoriesBottomSheetListener(
                delegate = this,
                pan = cardNumber
            )
        )
    }

}
