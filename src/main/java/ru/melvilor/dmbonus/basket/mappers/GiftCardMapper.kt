/*
 * Builds UI states and snackbar arguments for gift cards and certificates in the cabinet, basket
 * and checkout, and turns backend error codes into user messages. Card titles join a type label
 * with the last four characters of the card number. Date texts go through formatValidDate, which
 * parses a UTC date string, fills a string template and, on any failure, reports the error and
 * returns null so callers fall back. createGiftCardItemState passes this mapper, the current cards
 * and the limit into the two add-card actions; isBelowLimit is the count check for that limit.
 */
package ru.melvilor.dmbonus.basket.mappers

import androidx.compose.ui.unit.DpRect
import java.util.Locale
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.api.BasketGiftCardMapper
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData
import ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem
import ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardActivationStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.time.DateUtils2.parseToUtcDate
import ru.melvilor.dmbonus.zoo.R

/**
 * The navigators and isAuthorizedUseCase are public vals, so holders of this mapper, such as the
 * add actions built with mapper = this, can reach them.
 */
class GiftCardMapper(
    val nav: AppNavigator,
    val navCabinet: CabinetNavigator,
    val navAuthorization: AuthNavigator,
    dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val resManager: ResourceProvider,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val cartErrorMessageMapper: ErrorMessageMapper,
) : BasketGiftCardMapper {

    companion object {
        // A missing or zero limit means there is no limit
        @JvmStatic
        fun isBelowLimit(limit: Long?, currentGiftCards: List<BasketGiftCardModel>?): Boolean {
            // A null list counts as zero cards. Example: with limit 3 and two cards, 2 < 3 gives
            // true; with three cards it gives false, and with limit 0 or null it gives true.
            val currentCount = currentGiftCards?.size ?: 0
            return limit == null || limit == 0L || currentCount < limit
        }
    }

    /**
     * Wraps both callbacks in new lambdas so the state holds them whatever they return. The
     * description is the balance formatted with currency.
     */
    override fun createGiftCardState(
        giftCardModel: GiftCardModel,
        showQr: () -> Any?,
        deleteGiftCard: () -> Any?
    ): CabinetGiftCardItem.State {
        // A card is usable once it is no longer too early, so only then is its QR button shown.
        return CabinetGiftCardItem.State(
            id = giftCardModel.id,
            title = cardTitle(giftCardModel.number, giftCardModel.type),
            description = PriceFormatter.formatDoubleWithCurrency(giftCardModel.balance),
            deleteGiftCard = { deleteGiftCard() },
            showQr = { showQr() },
            isShowQrButtonVisible = !giftCardModel.isTooEarly
        )
    }

    /**
     * Gift and return cards share one string resource and certificates have their own. UNKNOWN
     * yields an empty string.
     */
    override fun getGiftCardTypeTitle(type: GiftCardType): String {
        val text = when(type) {
            GiftCardType.GIFT_CARD -> resManager.getString(R.string.gift_card_delete)
            GiftCardType.CERTIFICATE -> resManager.getString(R.string.gift_card_cert_delete)
            GiftCardType.RETURN_CARD -> resManager.getString(R.string.gift_card_delete)
            GiftCardType.UNKNOWN -> ""
        }
        return text
    }

    /**
     * Builds the warning shown when a card cannot be used yet. The subtitle is validFromDate, as
     * day and month plus time, filled into the template chosen by type. For UNKNOWN both the title
     * and the template are null, so formatValidDate returns null and the snackbar has no title and
     * no subtitle.
     */
    override fun createSnackbar(data: BasketGiftCardModel): SnackbarItemArgs {
        val type = data.type
        val title: String?
        val invalidDate: String?
        val dateId: Int?
        when (type) {
            GiftCardType.GIFT_CARD, GiftCardType.RETURN_CARD -> {
                dateId = R.string.gift_card_use_error_subtitle
                title = resManager.getString(R.string.gift_card_use_error_title)
            }
            GiftCardType.CERTIFICATE -> {
                dateId = R.string.gift_card_cert_use_error_subtitle
                title = resManager.getString(R.string.gift_card_cert_use_error_title)
            }
            GiftCardType.UNKNOWN -> {
                dateId = null
                title = null
            }
        }
        // Passing false selects the day-and-month format without the year.
        invalidDate = formatValidDate(false, data.validFromDate, dateId)
        return SnackbarItemArgs(
            id = "use_gift_error",
            title = title,
            theme = SnackbarItemArgs.SnackbarType.WARNING,
            subtitle = invalidDate
        )
    }

    /**
     * Maps each basket card to an info row and builds both add-card actions. A null items list
     * gives an empty row list, while the actions still receive null as the current cards, which
     * isBelowLimit treats as zero cards.
     */
    override fun createGiftCardItemState(
        items: List<BasketGiftCardModel>?,
        giftCartUpdating: RequestState,
        giftCardSwitchClicked: (BasketGiftCardModel) -> Unit,
        isCheckout: Boolean,
        isShowBars: Boolean,
        padding: DpRect,
        dividerPadding: DpRect?,
        limit: Long?,
        onPushErrorSnackbar: PushErrorSnackbar?,
    ): GiftCardItem.State {
        // Without a handler, error snackbars are dropped
        val pushErrorSnackbar: PushErrorSnackbar = onPushErrorSnackbar ?: {}
        // Tells the add-gift-card flow whether it was opened from checkout or from the cart.
        val args = AddGiftCardArgs(from = if (isCheckout) AddGiftCardArgs.From.Checkout else AddGiftCardArgs.From.Cart)
        return GiftCardItem.State(
            dmPadding = padding,
            dmMargin = dividerPadding,
            giftCards = items?.mapIndexed { index, item -> GiftCardInfoItem.State(
                id = "gift_card_info_${item.cardNumber}",
                cardNumber = cardTitle(item.cardNumber, item.type),
                appliedSum = item.appliedSum,
                sum = item.sum,
                type = item.type,
                padding = if (index > 0) DpRectPresets.presetRect027 else null,
                loadingState = giftCartUpdating,
                onSwitchClicked = { giftCardSwitchClicked(item) },
                switchSelected = item.use,
                activationStatusNotification = item.takeIf { !giftCartUpdating.isProgress() && (
                    it.activationStatus == BasketGiftCardActivationStatus.PENDING ||
                    it.activationStatus == BasketGiftCardActivationStatus.VALID_EXPIRE_SOON && !it.use)
                }?.let { itemModel ->
                    val textNotification = when (itemModel.activationStatus) {
                        // A notification is built only while no request is in progress. It needs
                        // either a PENDING card, or a VALID_EXPIRE_SOON card whose switch is off.
                        // PENDING shows the start date without the year.
                        BasketGiftCardActivationStatus.PENDING ->
                                formatValidDate(false, itemModel.validFromDate, R.string.gift_card_valid_from_date_notification)
                        // Expire-soon shows the end date with the year. If the date is missing or
                        // fails to parse, the text is null and return@let drops the notification
                        // instead of showing an empty one.
                        BasketGiftCardActivationStatus.VALID_EXPIRE_SOON ->
                                formatValidDate(true, itemModel.validTo, R.string.gift_card_valid_to_date_notification)
                        else -> null
                    } ?: return@let null

                    // Reached only with a formatted text. The id is keyed by card number, like the
                    // row id.
                    NotificationItem.State(
                        id = "gift_notification_${itemModel.cardNumber}",
                        leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                        title = TextValueState(value = textNotification),
                        size = NotificationItem.Size.Medium,
                        fill = NotificationItem.Fill.BaseLight,
                        margins = DpRectPresets.presetRect013,
                    )
                },
            ) } ?: listOf(),
            addItemOnRecyclerViewClick = GiftCardAddClickAction(
                scope = pushErrorSnackbar,
                mapper = this,
                initiators = args,
                limit = limit,
                currentGiftCards = items,
            ),
            addFirstItem = GiftCardAddCheckoutAction(
                scope = pushErrorSnackbar,
                mapper = this,
                initiators = args,
                isShowBars = isShowBars,
                limit = limit,
                currentGiftCards = items,
            ),
            fromOrderConfirmation = isCheckout,
        )
    }


    /**
     * Lowercases the code with Locale.ROOT so matching does not depend on the device locale. It
     * then compares the code with the API names of CartErrorCode and with several literal codes.
     * Example: "OVERDUE_GIFT_CARD" becomes overdue_gift_card and maps to the GIFT_CARD_EXPIRED
     * message. An unmatched code falls back to the already-added string, and a null message
     * becomes "".
     */
    override fun formatVoucherCode(error: String): String {
        val err = error.lowercase(Locale.ROOT)
        return when {
            err == CartErrorCode.GIFT_CARD_SERVICE_EXCEPTION.nameFromApi.lowercase(Locale.ROOT) ->
                cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_SERVICE_EXCEPTION)

            // Four different codes collapse into the one invalid-card message.
            err == "cft_card_fraud" ||
            err == "attempts_limit_has_been_exceeded" ||
            err == "invalid_gift_card" ||
            err == CartErrorCode.GIFT_CARD_INVALID.nameFromApi.lowercase(Locale.ROOT) ->
                cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_INVALID)

            err == "overdue_gift_card" || err == CartErrorCode.GIFT_CARD_EXPIRED.nameFromApi.lowercase(Locale.ROOT) ->
                cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_EXPIRED)

            err == "blocked_gift_card" || err == CartErrorCode.GIFT_CARD_BLOCKED.nameFromApi.lowercase(Locale.ROOT) ->
                cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_BLOCKED)

            err == "card_already_used" || err == CartErrorCode.GIFT_CARD_ALREADY_EXISTS.nameFromApi.lowercase(Locale.ROOT) ->
                cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_ALREADY_EXISTS)

            err == CartErrorCode.GIFT_CARD_MAX_QUANTITY_EXCEEDED.nameFromApi.lowercase(Locale.ROOT) ->
                cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_MAX_QUANTITY_EXCEEDED)

            else -> resManager.getString(R.string.gift_card_already_added)
        } ?: ""
    }

    /**
     * The limit goes into the max-apply-quantity message as an argument. This snackbar has an
     * empty id, unlike the others built here.
     */
    override fun createAmountSnackbar(limit: Long): SnackbarItemArgs = SnackbarItemArgs(
        id = "",
        title = cartErrorMessageMapper.toMessage(CartErrorCode.GIFT_CARD_MAX_APPLY_QUANTITY_EXCEEDED, limit),
        theme = SnackbarItemArgs.SnackbarType.WARNING
    )

    /**
     * Builds the success snackbar shown after a card is added. The subtitle starts as the generic
     * added text. It is replaced by the valid-from text only when the card is too early to use and
     * its date formats. isCheckout selects the _lk templates.
     */
    override fun createGiftCardSnackbar(data: GiftCardAddedData, isCheckout: Boolean): SnackbarItemArgs {
        var message = resManager.getString(R.string.gift_card_added_without_date)
        val title: String?
        val invalidDate: String?
        val dateId: Int?
        when (data.type) {
            GiftCardType.GIFT_CARD, GiftCardType.RETURN_CARD -> {
                title = resManager.getString(R.string.gift_card_added_short)
                dateId = if (isCheckout) {
                    R.string.gift_card_with_valid_from_date_lk
                } else {
                    R.string.gift_card_with_valid_from_date
                }
            }
            GiftCardType.CERTIFICATE -> {
                title = resManager.getString(R.string.gift_card_cert_added)
                dateId = if (isCheckout) {
                    R.string.gift_card_cert_with_valid_from_date_lk
                } else {
                    R.string.gift_card_cert_with_valid_from_date
                }
            }
            GiftCardType.UNKNOWN -> {
                title = null
                dateId = null
            }
        }
        // A card that can already be used keeps the default subtitle. For UNKNOWN, dateId is null,
        // so formatValidDate returns null; the default subtitle stays and the title is null.
        invalidDate = if (data.isTooEarly) {
            formatValidDate(false, data.validFromDate, dateId)
        } else null
        if (invalidDate != null) {
            message = invalidDate
        }
        return SnackbarItemArgs(
            id = "gift_added_successfully",
            title = title,
            theme = SnackbarItemArgs.SnackbarType.SUCCESS,
            subtitle = message
        )
    }

    /**
     * Example: a GIFT_CARD numbered 1234567890 gives the gift title followed by " 7890". A number
     * shorter than four characters is kept whole. UNKNOWN gives a leading space before the digits.
     */
    private fun cardTitle(
        number: String,
        type: GiftCardType
    ): String {
        val title = when (type) {
            GiftCardType.GIFT_CARD, GiftCardType.RETURN_CARD -> resManager.getString(R.string.gift_card_title)
            GiftCardType.CERTIFICATE -> resManager.getString(R.string.gift_card_certificate_title)
            GiftCardType.UNKNOWN -> ""
        }
        val normalizedNumber = number.takeLast(4)
        return "$title $normalizedNumber"
    }

    /**
     * Returns null when the date is null or empty, or when no template is given. isValidTo selects
     * a day-month-year format, otherwise a day-month format. The template receives the formatted
     * date and the time of day as its two arguments.
     */
    private fun formatValidDate(isValidTo: Boolean, date: String?, textId: Int?): String? {
        return try {
            if (!date.isNullOrEmpty() && textId != null) {
                val validDate = date.parseToUtcDate()
                val formattedDate = if (isValidTo) {
                    DateUtils2.formatDayMonthYearNbsp(validDate)
                }else {
                    DateUtils2.formatDayMonthNbsp(validDate)
                }
                val time = DateUtils2.formatTime(validDate)
                resManager.getFormattedString(textId, formattedDate, time)
            } else null
        } catch (e: Throwable) {
            val caller = CallerFinder.findCaller()
            exceptionHandlerDelegate.reportError(e, caller, false, true)
            null
        }
    }

}
