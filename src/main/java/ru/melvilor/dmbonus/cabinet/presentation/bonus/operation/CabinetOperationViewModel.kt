/*
 * Turns one loyalty card operation into the ordered list of screen items for its details dialog,
 * plus the dialog's header state. All work happens once in init: the header is published first,
 * then the operation is read from the Exchanger under a fixed key and walked top to bottom, adding
 * items to a list in display order. That order is an order title, then bonus amounts
 * (operation-wide when there are no promotions, otherwise per promotion with expiry notes and
 * explanation buttons), then date, shop and price lines and an optional order-details button.
 * LoyaltyCardMapper supplies the resource manager, bonus formatting, colours and helper items used
 * throughout.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.mapper.bonus.LoyaltyCardMapper
import ru.melvilor.dmbonus.cabinet.mapper.bonus.OrderDetailsAction
import ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * Only nav is kept as a property, because the header's back click needs it after init; the mapper
 * and exchanger are used only while init builds the item list.
 */
class CabinetOperationViewModel(
    private val nav: Navigator,
    loyaltyCardMapper: LoyaltyCardMapper,
    exchanger: Exchanger
) : BaseViewModel() {

    /**
     * INDEX_ZERO marks the first promotion, which gets Dimens2.firstPromotionPadding as its top
     * margin instead of Dimens2.promotionPadding.
     */
    companion object {
        const val INDEX_ZERO = 0
    }

    /**
     * Writable from the module, while observers read it through headerState; it starts as null and
     * is filled in by init.
     */
    internal val header = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = header.asStateFlow()

    /**
     * Holds heterogeneous item states, which is why the element type is Any; the UI has to tell
     * them apart by their concrete type.
     */
    private val mutableItems = MutableStateFlow<List<Any>>(emptyList())
    val items = mutableItems.asStateFlow()

    init{
        // The header is set before the operation is read, so it is published even when no
        // operation is found and the item list stays empty.
        header.value = HeaderForDialogItem.State(
            id = "cabinet_operation_header",
            isCloseButtonVisible = true,
            backButtonClick = {
                nav.pop()
            }
        )

        // The cast is nullable, so a missing entry gives an empty item list; a stored value of
        // another type would throw ClassCastException here and fail the view model's construction.
        val operationData = exchanger.get("LOYALTY_CARD_OPERATION") as LoyaltyCardOperation?
        mutableItems.value = operationData?.let { operation ->
            val resourceManager = loyaltyCardMapper.resourceManager

            // Items are appended in the order they should be shown, so moving a block below
            // changes the screen layout.
            ArrayList<Any>().apply({

                // Produces the title and an optional subtitle; if the operation name contains "№"
                // and the order code is usable, the title is the order code minus its last four
                // characters, formatted with a resource, and those four characters become the
                // subtitle.
                val (numberInBlankForFormatting, numberEndBlanks) = operation.raw.name.let {
                    if (it.contains("№")) {
                        // With no order code the result equals the name, which sends the check
                        // below to the plain-name branch; for a code "1234567890" this gives
                        // "123456" and the subtitle "7890".
                        val conversionToSixDigitOperationNumber = operation.order?.code?.dropLast(4) ?: it
                        val conversionEndBlanks = operation.order?.code?.takeLast(4)

                        // A code of four characters or fewer leaves a blank prefix, so the raw
                        // name is used as the title with no subtitle.
                        if (conversionToSixDigitOperationNumber != it && conversionToSixDigitOperationNumber.isNotBlank()) {
                            val numberConversion = resourceManager.getString(R.string.order_number_offline_title)
                            String.format(
                                numberConversion,
                                conversionToSixDigitOperationNumber
                            ) to conversionEndBlanks
                        } else it to null
                    } else {
                        it to null
                    }
                }

                // A blank name, or a blank fallback, adds no title item at all.
                if (numberInBlankForFormatting.isNotBlank()) {
                    add(
                        CabinetTitleStrokedItem.State(
                            title = CabinetTitleStrokedItem.Title(numberInBlankForFormatting),
                            subTitle = numberEndBlanks?.let { CabinetTitleStrokedItem.Title(it) }
                        )
                    )
                }

                // Operation-level amounts are shown only when there are no promotions; otherwise
                // the promotion loop below shows amounts per promotion.
                if (operation.raw.promotions.isEmpty()) {
                    val activeBonus = operation.raw.bonus?.active
                    val inactiveBonus = operation.raw.bonus?.inactive
                    // Null and zero amounts are skipped, and nothing is added when formatBonus
                    // returns null.
                    if (activeBonus != null && activeBonus != 0.0) {
                        loyaltyCardMapper.formatBonus(activeBonus)?.let { bonus ->
                            add(
                                TitleItem.State(
                                    "operation_bonuses",
                                    bonus,
                                    titleColor = LoyaltyCardMapper.getBonusColor(operation, inactive = false),
                                    padding = Dimens2.titlePadding,
                                    style = R.style.Bold_160B_Black
                                )
                            )
                        }
                    }
                    // The inactive amount is drawn in the fixed disabled colour rather than the
                    // mapper's bonus colour.
                    if (inactiveBonus != null && inactiveBonus != 0.0) {
                        loyaltyCardMapper.formatBonus(inactiveBonus)?.let { bonus ->
                            add(
                                TitleItem.State(
                                    "operation_bonuses",
                                    bonus,
                                    titleColor = R.color.dmInputDisable,
                                    padding = Dimens2.titlePadding,
                                    style = R.style.Bold_160B_Black
                                )
                            )
                        }
                        // This notification appears only when a non-zero inactive amount exists,
                        // and it is added even if formatBonus returned null for that amount.
                        loyaltyCardMapper.createBonusNotification(operation)?.let { add(it) }
                    }
                }

                // Shared across all loop iterations so the operation-level notification in the
                // inactive branch is added at most once.
                var bonusNotificationAdded = false
                operation.raw.promotions.forEachIndexed { index, promotion ->
                    if (promotion.bonus?.active != null && promotion.bonus?.active != 0.0) {

                        // Positive amounts get the plus-prefix resource used as the format
                        // pattern; zero is excluded above, so negatives fall to the bare "%s"
                        // pattern, which leaves the formatted number as it is.
                        val plusPrefix = if ((promotion.bonus?.active ?: 0.0) > 0.0) resourceManager.getString(R.string.plus_prefix) else "%s"
                        val bonus = String.format(plusPrefix, PriceFormatter.format(promotion.bonus?.active))
                        // Bonus is non-null here because active was non-null; a positive amount
                        // uses R.color.nice and a negative one R.color.focus.
                        promotion.bonus?.let {
                            val marginTop = if (index == INDEX_ZERO) Dimens2.firstPromotionPadding else Dimens2.promotionPadding
                            add(
                                TitleItem.State(
                                    "promotion_bonuses_${promotion.id}",
                                    bonus,
                                    marginTop,
                                    titleColor = if (it.active > 0
                                    ) R.color.nice
                                    else R.color.focus,
                                    padding = Dimens2.titlePadding,
                                    style = R.style.Bold_160B_Black
                                )
                            )
                        }
                        // The note is added only when the expiration date parses; an unparsable
                        // date silently drops it.
                        promotion.expirationDate?.let { expiredDate ->
                            DateUtils2.parseDateOrNull(expiredDate)?.let { date ->
                                val expirationDate = loyaltyCardMapper.dateFormatter.format(date, "d MMMM")
                                val expirationDateNotification = resourceManager.getFormattedString(
                                    R.string.bonus_operation_promo_expiration,
                                    expirationDate
                                )

                                // The expiration date inside the notification text is shown in bold
                                val title = expirationDate?.run {
                                    // Any exception while locating the date or applying the span
                                    // yields a null title.
                                    try {
                                        val first = expirationDateNotification.indexOf(
                                            expirationDate,
                                            ignoreCase = true
                                        )
                                        // The search ignores case, so a date whose case differs in
                                        // the formatted resource text is still found.
                                        if (first != -1) {
                                            // The span end is exclusive; if the date "5 March"
                                            // starts at index 12, the bold range is 12 to 19.
                                            val second = first + length
                                            SpannableString(expirationDateNotification).apply {
                                                setSpan(
                                                    StyleSpan(BOLD),
                                                    first,
                                                    second,
                                                    SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                        } else null
                                    } catch (e: Exception) {
                                        null
                                    }
                                }
                                // If the date was not found or the span failed, the notification
                                // is still added, with an empty title.
                                add(
                                    NotificationItem.State(
                                        id = "promotion_expiration_${promotion.id}",
                                        size = NotificationItem.Size.Medium,
                                        title = TextValueState(
                                            title ?: "",
                                            TextStyleValue.Res(R.style.Regular_100_Black)
                                        ),
                                        backgroundSpec = NotificationItem.Fill.BaseAdditional(),
                                        image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                                        specs = Dimens2.notificationPadding
                                    )
                                )

                            }
                        }
                        // The explanation button is added only when the promotion has both a URL
                        // and a name; the mapper appends it to this list.
                        val url = promotion.url
                        val name = promotion.name
                        if (url != null && name != null) {
                            loyaltyCardMapper.addPromotionExplanationButton(
                                promotionId = promotion.id,
                                promotionName = resourceManager.getFormattedString(
                                    R.string.loyalty_promotion_name,
                                    name
                                ),
                                promotionUrl = url,
                                list = this,
                                onPromotionExplanationButtonClick = ::gotoExplanationUrl)
                        }
                    }
                    // Checked independently of the active branch, so one promotion can add both an
                    // active and an inactive block, each with its own explanation button.
                    if (promotion.bonus?.inactive != null && promotion.bonus?.inactive != 0.0) {
                        // These ids use the "operationBonuses_" prefix, so they differ from the
                        // active-bonus ids of the same promotion.
                        loyaltyCardMapper.formatBonus(promotion.bonus?.inactive)?.let { bonus ->
                            val marginTop = if (index == INDEX_ZERO) Dimens2.firstPromotionPadding else Dimens2.promotionPadding
                            add(
                                TitleItem.State(
                                    "operationBonuses_${promotion.id}",
                                    bonus,
                                    marginTop,
                                    titleColor = LoyaltyCardMapper.getBonusColor(operation, inactive = true),
                                    padding = Dimens2.titlePadding,
                                    style = R.style.Bold_160B_Black
                                )
                            )
                        }
                        // The notification is built from the operation, not the promotion, so it
                        // is added only once, after the first promotion that has an inactive amount.
                        if (!bonusNotificationAdded) {
                            // The flag is set only when the mapper returns a notification, so a
                            // later promotion can still try again after a null result.
                            loyaltyCardMapper.createBonusNotification(operation)?.let {
                                add(it)
                                bonusNotificationAdded = true
                            }
                        }
                        val url = promotion.url
                        val name = promotion.name
                        if (url != null && name != null) {
                            loyaltyCardMapper.addPromotionExplanationButton(
                                promotionId = promotion.id,
                                promotionName = resourceManager.getFormattedString(
                                    R.string.loyalty_promotion_name,
                                    name
                                ),
                                promotionUrl = url,
                                list = this,
                                onPromotionExplanationButtonClick = ::gotoExplanationUrl)
                        }
                    }
                }
                // date
                val operationDate = DateUtils2.parseDate(operation.raw.date)
                // DateUtils2.parseDate is called without a null check, so the operation is
                // expected to always carry a parseable date.
                val formatedOperationDate = resourceManager.getFormattedString(
                    R.string.operation_date_dots,
                    DateUtils2.dateFormat.format(operationDate)
                )
                // The item is added only when the mapper returns one.
                LoyaltyCardMapper.createTextItem(
                    "operation_date",
                    formatedOperationDate
                )?.let { add(it) }

                // Null when the operation has no store or the store has no name, and that null is
                // passed on to createTextItem.
                val store = operation.raw.store?.name?.let {
                    resourceManager.getFormattedString(R.string.shop_dots, it)
                }
                LoyaltyCardMapper.createTextItem("operation_shop", store)?.let { add(it) }

                // The price comes from the mapper's reading of the whole operation; a null price
                // passes null text to createTextItem.
                val price = LoyaltyCardMapper.getOperationPrice(operation)
                val formattedPrice = price?.let {
                    resourceManager.getFormattedString(R.string.price_dots, it)
                }
                LoyaltyCardMapper.createTextItem("price", formattedPrice)?.let { add(it) }

                // Only these four type codes can show the order-details button, and only when the
                // operation is online and has an order code.
                val typeCode = operation.raw.typeCode
                (if (typeCode == 0 || typeCode == 4 || typeCode == 9 || typeCode == 22) {
                    operation.order?.code?.takeIf {
                        operation.raw.online
                    }?.let { code ->
                        SimpleCenteredButton.State(
                            title = resourceManager.getString(R.string.my_order_details),
                            backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_squeeze_ripple,
                            textStyle = R.style.Bold_100B_Secondary,
                            backgroundTintRes = R.color.baselight5,
                            specs = DpRect(8.dp, 16.dp, 8.dp, 16.dp),
                            action = OrderDetailsAction(
                                onLoyaltyOrderDetailsButtonClick = ::gotoOrderDetails, code = code
                            )
                        )
                    }
                } else {
                    // Any other type code yields no button, so nothing is added.
                    null
                })?.let { button ->
                    add(button)
                }
            })
        } ?: listOf()
    }

    /**
     * Bound as the onLoyaltyOrderDetailsButtonClick callback of the order-details button, which
     * also carries the order code.
     */
    private fun gotoOrderDetails(code: String?) {
    }

    /**
     * Passed to the mapper as the click callback of every promotion explanation button built
     * above.
     */
    private fun gotoExplanationUrl(url: String?) {
    }
}
