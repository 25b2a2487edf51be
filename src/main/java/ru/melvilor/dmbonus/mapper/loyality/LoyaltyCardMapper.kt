/*
 * Turns loyalty cards and their bonus operations into UI state objects for the cabinet screens. It
 * builds the user's own card tile, tiles for other cards with a join button, the join-all button,
 * the operation list rows and the detail list for a single operation. Text comes from app
 * resources, with plural forms picked from bonus amounts or day counts. Click handling is supplied
 * by the caller as lambdas, apart from copying the card number to the clipboard and showing
 * navigator messages. The family-card flag is read again on every call, so each result reflects
 * the current preference.
 */
package ru.melvilor.dmbonus.mapper.loyality

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.unit.dp
import family.FamilyCardToggle
import ru.melvilor.dmbonus.nav.Navigator
import numbers.NumberUtils
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import utils.DateParser
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.FormatUtils
import utils.formatPrice
import utils.withValue
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.model.bonus.LoyaltyPromotion
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.ui.cabinetoperation.CabinetOperationItem
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * The class holds only read-only references: the application for resources and system services,
 * the navigator for messages and support, and two objects that expose the family-card flag. Every
 * method builds fresh state from its arguments.
 */
class LoyaltyCardMapper(val app: Application, val nav: Navigator, val dmPreferences: AppPreferences, val isFamilyCardEnabled: FamilyCardToggle) {

    /**
     * Builds the tile for the user's main card. Balance, card number and marked bonuses come from
     * the card. The warning title, action text and action lambda come from the card state, and
     * only when the family feature is on. asBlue switches the colours and background. Tapping the
     * tile copies the formatted number to the clipboard and shows a confirmation.
     */
    fun getCabinetLoyaltyItem(
        loyaltyCard: LoyaltyCard,
        asBlue: Boolean,
        allowFamilyPromo: Boolean,
        hasFamily: Boolean = false,
        useTogetherAction: ( () -> Unit )? = null,
        personalCardIsFamily: Boolean = false,
        gotoProfileAction: ( () -> Unit )? = null,
        gotoSupportAction: ( () -> Unit )? = null,
    ): CabinetLoyaltyItem.State {
        // Marked bonuses are optional. With none, markedStr stays null and the tile shows no
        // marked line.
        val marked = loyaltyCard.marked
        val markedStr: String? =
            marked?.run {
                // The days left until the marked expiration supply both the plural quantity and
                // the number shown. For example, 3 days left inserts the plural text for 3 after
                // the formatted marked amount.
                val days = DateParser.daysLeft(DateParser.parseDate(expirationDate))
                app.getString(
                    R.string.bonus_card_marked,
                    getBonusesFormatted(amount),
                    app.resources.getQuantityString(R.plurals.just_days, days, days)
                )
            }
        // With an active balance, the plural resource depends on the family flag read through the
        // toggle's preferences. The quantity comes from NumberUtils.toQuantity, so a fractional
        // balance still selects a form, while the shown figure is formatted separately. Without an
        // active balance, the fixed zero string is used.
        val bonusesStr: String =
            if (loyaltyCard.hasActiveBalance()) app.resources.getQuantityString(
                if ( isFamilyCardEnabled.preferences.isFamilyCardFeatureEnabled() ) ZooR.plurals.cabinet_bonus_count else ZooR.plurals.basket_bonus_count,
                NumberUtils.toQuantity(loyaltyCard.activeBalance),
                FormatUtils.formatNumber(loyaltyCard.activeBalance)
            ) else app.getString(ZooR.string.basket_bonus_zero)

        // A pending (inactive) balance appears as the sub-line only when the card reports one;
        // otherwise the tile text is null.
        val bonusesSubStr: String? =
            if (loyaltyCard.hasInActiveBalance()) {
                app.getString(R.string.bonus_card_soon, getBonusesFormatted(loyaltyCard.inActiveBalance))
            } else null
        // The card number is formatted with the mask resource. This same panStr is shown in the
        // title and copied to the clipboard on tap.
        val panStr: String = FormatUtils.format(app.getString(ZooR.string.custom_edit_text_card_number_mask), loyaltyCard.pan)
        val panStrPrint = app.getString(R.string.card_number, panStr)

        // Destructures a triple of warning string id, action string id and action lambda; all
        // three null means the tile shows no warning. With the family feature off, the result is
        // all nulls for every card state.
        val (titleMsg, actionMsg, navigateAction) =
        if ( dmPreferences.isFamilyCardFeatureEnabled() ) {
            // Only RESTRICTED and BLOCKED produce a warning; every other state falls to the
            // all-null triple.
            when ( loyaltyCard.cardState ) {
                LoyaltyCardState.RESTRICTED -> {
                    when {
                        // For a family-flagged card when the user has a family, this branch
                        // reduces to a test of personalCardIsFamily. When it is true, the user is
                        // asked to fill the profile and gets the go-to-profile action text. When
                        // it is false, the text addresses the second member, with no action text,
                        // though gotoProfileAction is still passed.
                        hasFamily && loyaltyCard.flags.contains(LoyaltyCard.FLAG_FAMILY) -> {
                            if ( !(loyaltyCard.flags.contains(LoyaltyCard.FLAG_FAMILY) && !personalCardIsFamily) )
                                Triple(R.string.bonus_card_fill_profile, R.string.bonus_card_fill_profile_goto_profile, gotoProfileAction)
                            else
                                Triple(R.string.bonus_card_second_member_should_fill_profile, null, gotoProfileAction)
                        }
                        else -> Triple(R.string.bonus_card_fill_profile, R.string.bonus_card_fill_profile_goto_profile, gotoProfileAction)
                    }
                }
                // Blocked cards point to support. gotoSupportAction may be null, and then the
                // action text has no handler.
                LoyaltyCardState.BLOCKED -> Triple(ZooR.string.basket_bonus_card_blocked, R.string.bad_card_support_for_blocked, gotoSupportAction)
                else -> Triple(null, null, null)
            }
        } else Triple(null, null, null)

        // allowPromoFromFamily follows hasFamily only while the family feature is on; otherwise it
        // is true regardless of family.
        return CabinetLoyaltyItem.State(
            id = "id_cabinetLoyaltyItem",
            bgColorInt = if ( asBlue ) DesignTokens.cardOuterPadding else DesignTokens.emptyPadding,
            borderColorInt = if ( asBlue ) DesignTokens.cardInnerPadding else DesignTokens.emptyPadding,
            bgId = if ( asBlue ) ZooR.drawable.background_blue_rounded_24 else null,
            bonusAvailableStr = bonusesStr,
            bonusAvailableTextColor = ZooR.color.colorWhite,
            bonusSubTextColor = ZooR.color.colorWhite,
            title = panStrPrint,
            text = bonusesSubStr,
            markedBonuses = markedStr,
            onClickListener = {
                val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(panStr, panStr)
                clipboard.setPrimaryClip(clip)
                nav.showMessage(
                    app.getString(
                        R.string.bonus_card_copied
                    ), true
                )
            },
            isFamilyCard = personalCardIsFamily,
            allowPromoFromFamily = if ( dmPreferences.isFamilyCardFeatureEnabled() ) hasFamily else true,
            allowFamilyCardPromo = allowFamilyPromo,
            warningTextErrorId = titleMsg,
            notifiTextErrorId = actionMsg,
            onNotifiClickListener = navigateAction,
            onDoUseTogether = useTogetherAction,
        )
    }

    /**
     * Builds the tile for a secondary card. It always uses the basket plural, with no family
     * switch, and always uses the white bordered background. It has no state-based warning.
     * Instead it shows a join button and an explanation line. deleting holds cftId strings of
     * cards whose join is in progress.
     */
    fun getCabinetOtherLoyaltyItem(loyaltyCard: LoyaltyCard, allowFamilyPromo: Boolean, doJoin: (LoyaltyCard) -> Unit, deleting: Set<String>): CabinetLoyaltyItem.State {
        val bonusesStr = if (loyaltyCard.hasActiveBalance()) app.resources.getQuantityString(
            ZooR.plurals.basket_bonus_count,
            NumberUtils.toQuantity(loyaltyCard.activeBalance),
            FormatUtils.formatNumber(loyaltyCard.activeBalance)
        ) else app.getString(ZooR.string.basket_bonus_zero)

        val panStr = FormatUtils.format(app.getString(ZooR.string.custom_edit_text_card_number_mask), loyaltyCard.pan)
        // A card without a last-used date gets a null subText, so that line is hidden.
        val lastUsedDate: String? = loyaltyCard.lastUsed?.let {
            val d = DateParser.parseDate(it)
            app.getString(R.string.was_used, DateParser.simpleDateFormat.format(d))
        }
        val panStrPrint = app.getString(R.string.card_number, panStr)

        // Green signals a spendable balance and orange a zero balance, matching the choice made
        // for bonusesStr.
        val bonusesTextColor = if (loyaltyCard.hasActiveBalance()) ZooR.color.colorLightGreen else ZooR.color.dmOrange

        // The join button exists only for cards with canBeDeleted. It shows white progress while
        // the card's cftId string is in deleting. For example, cftId 42 with deleting = {"42"}
        // shows progress.
        val joinButtonState = if (loyaltyCard.canBeDeleted) BigButtItem.State(
            id = "id_delete",
            headerText = app.getString(R.string.bonus_join_with_main),
            progressColor = if (deleting.contains(loyaltyCard.cftId.toString())) BigButtItem.WHITE_COLOR else null,
            bgColor = BigButtItem.GREEN_COLOR,
            size = BigButtItem.TEXT_SIZE_16,
            textColor = BigButtItem.WHITE_COLOR,
            onClickListener = { doJoin(loyaltyCard) }
        ) else null

        // Cards that cannot be joined always get the "can't join" text. Joinable cards get the
        // join explanation only when they hold an active balance. Joinable cards with a zero
        // balance get no explanation.
        val explain = if (!loyaltyCard.canBeDeleted)
            app.getString(R.string.bonus_join_with_main_explain_cant)
        else if (loyaltyCard.hasActiveBalance())
            app.getString(R.string.bonus_join_with_main_explain)
        else null

        return CabinetLoyaltyItem.State(
            id = "id_cabinetLoyaltyItem",
            bgColorInt = DesignTokens.cardOuterPadding,
            borderColorInt = DesignTokens.cardInnerPadding,
            bgId = R.drawable.background_white_bordered_rounded_24,
            bonusAvailableStr = bonusesStr,
            bonusAvailableTextColor = bonusesTextColor,
            bonusSubTextColor = ZooR.color.colorBlack,
            title = panStrPrint,
            subText = lastUsedDate,
            onClickListener = {
                val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(panStr, panStr)
                clipboard.setPrimaryClip(clip)
                nav.showMessage(
                    app.getString(
                        R.string.bonus_card_copied
                    ), true
                )
            },
            controlState = joinButtonState,
            allowFamilyCardPromo = allowFamilyPromo,
            subWarningTextErrorId = explain
        )
    }

    /**
     * Placeholder shown instead of operation rows when the list is empty. It has a fixed id and
     * 24/16 dp padding.
     */
    fun getEmptyOperations(): TextItem.State {
        return TextItem.State(
            "id_empty",
            app.getString(R.string.bonus_operations_will_be_here),
            typoStyle = ZooR.style.SimpleText16Black,
            padding = BasketPadding(24.dp, 16.dp, 24.dp, 16.dp)
        )
    }

    /**
     * Returns a button only when the response has more than one card. The card count is both the
     * plural quantity and the shown number, so 3 cards produces the plural text for 3. With zero
     * or one card, the result is null.
     */
    fun getJoinCards(loyaltiesResponse: LoyaltiesResponse, gotoJoin: () -> Unit): BigButtItem.State? {
        return if (loyaltiesResponse.loyaltyCards.size > 1) BigButtItem.State(
            id = "id_join",
            headerText = app.resources.getQuantityString(
                R.plurals.bonus_cars_you_have,
                loyaltiesResponse.loyaltyCards.size,
                loyaltiesResponse.loyaltyCards.size
            ),
            bgColor = BigButtItem.GREEN_COLOR,
            text = app.getString(R.string.bonus_join_bonuses),
            size = BigButtItem.TEXT_SIZE_16,
            smallSize = BigButtItem.TEXT_SIZE_14,
            textSmallColor = BigButtItem.WHITE_COLOR,
            textColor = BigButtItem.WHITE_COLOR,
            progressColor = null,
            onClickListener = { gotoJoin() },
        ) else null
    }

    /**
     * Maps the operations in their given order, and every row shares the same click callback.
     */
    fun getOperations(
        operations: List<LoyaltyCardOperation>,
        clicked: (LoyaltyCardOperation) -> Unit,
    ): List<CabinetOperationItem.State> = operations.map { getOperation(it, clicked) }

    /**
     * Builds one list row. The date label comes from the DateParser period code and the days
     * elapsed. Colours and amounts come from the shared bonus helpers below.
     */
    private fun getOperation(loyaltyCardOperation: LoyaltyCardOperation, clicked: (LoyaltyCardOperation) -> Unit): CabinetOperationItem.State {
        val date = DateParser.parseDateTime(loyaltyCardOperation.raw.date)
        val context: Context = app
        val now = Calendar.getInstance()
        val operationTime = Calendar.getInstance()
        operationTime.time = date
        // Counts whole days between now and the operation, truncated toward zero. For example, 36
        // hours ago gives 1. A timestamp in the future gives zero or a negative count.
        val daysBack = TimeUnit.MILLISECONDS.toDays(now.timeInMillis - operationTime.timeInMillis).toInt()
        // Вчера, сегодня, N дней назад или полная дата, если прошло больше двух недель
        val dateStr: String = when (androidx.camera.core.d_2.l(DateParser.getDatePeriod(date))) {
            // A period code of 3 switches at 14 whole days: a daysBack of 14 still shows "14 days
            // back", and 15 shows the plain date. daysBack is both the plural quantity and the
            // number. Any code other than 0 to 3 throws.
            0 -> context.getString(R.string.yesterday)
            1, 2 -> context.getString(ZooR.string.today)
            3 -> if (daysBack > 14) {
                DateParser.simpleDateFormat.format(date)
            } else {
                context.getString(
                    R.string.days_back,
                    context.resources.getQuantityString(R.plurals.just_days, daysBack, daysBack)
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The row id is the raw operation id. The price colour uses isInactiveMain false, so a
        // nonzero active amount keeps its sign colour. The inactive amount and its "not active"
        // label appear only when the inactive bonus is nonzero.
        return CabinetOperationItem.State(
            id = loyaltyCardOperation.raw.id.toString(),
            title = getOperationTitle(loyaltyCardOperation),
            titleColorId = ZooR.color.colorBlack,
            priceColorId = getOperationBonusColor(loyaltyCardOperation, false),
            price = getOperationPrice(loyaltyCardOperation),
            date = dateStr,
            bonusActive = getActiveBonusForList(loyaltyCardOperation.raw.bonus?.let { it.active }),
            bonusActiveTrueValue = if (loyaltyCardOperation.raw.bonus?.inactive != null && loyaltyCardOperation.raw.bonus?.inactive != 0.0) FormatUtils.formatNumber(loyaltyCardOperation.raw.bonus?.inactive) else null,
            bonusActiveTrueValueSubTextId = getBonusSub(loyaltyCardOperation),
            onClicked = { clicked(loyaltyCardOperation) }
        )
    }

    /**
     * Builds the detail screen for one operation. The call order fixes the on-screen order: title
     * and bonus rows, then promotion blocks, then date, shop and price rows, then the optional
     * order button last.
     */
    fun getCabinetOperationRecyclerState(
        loyaltyCardOperation: LoyaltyCardOperation,
        orderDetails: (String) -> Unit,
        explanationUrlClicked: (String) -> Unit
    ): List<RecyclerItem> {
        val list = mutableListOf<RecyclerItem>()
        addOperationTitleAndBonus(list, loyaltyCardOperation)
        addPromotions(list, loyaltyCardOperation, explanationUrlClicked)
        addDescriptions(list, loyaltyCardOperation)

        getOperationButton(loyaltyCardOperation, orderDetails)?.let { list.add(it) }

        return list
    }

    /**
     * The date row, with time, is always added. The shop and price rows are skipped when their
     * value is null, because getDescriptionState returns null for null text.
     */
    private fun addDescriptions(list: MutableList<RecyclerItem>, loyaltyCardOperation: LoyaltyCardOperation) {
        val date = DateParser.parseDateTime(loyaltyCardOperation.raw.date)
        val dateStr = DateParser.simpleDateFormatWithTime.format(date)
        getDescriptionState("operation_date", app.getString(R.string.operation_date_dots, dateStr))?.let { list.add(it) }
        val shop = getOperationShop(loyaltyCardOperation)
        getDescriptionState("operation_shop", shop?.let { app.getString(R.string.shop_dots, it) })?.let { list.add(it) }
        val price = getOperationPrice(loyaltyCardOperation)
        getDescriptionState("price", price?.let { app.getString(R.string.price_dots, it) })?.let { list.add(it) }
    }

    /**
     * The title row appears only when the operation name is non-null and not blank. It is limited
     * to three lines.
     */
    private fun addOperationTitleAndBonus(list: MutableList<RecyclerItem>, loyaltyCardOperation: LoyaltyCardOperation) {
        getOperationTitle(loyaltyCardOperation)?.let { operationTitle ->
            if (operationTitle.isNotBlank()) {
                list.add(
                    TitleItem.State(
                        id = "operation_title",
                        text = operationTitle,
                        padding = DesignTokens.titlePadding,
                        typoStyle = ZooR.style.BigHeader28BlackBold,
                        maxLines = 3
                    )
                )
            }
        }

        // Operation-level bonus rows are added only when there are no promotions. When promotions
        // exist, addPromotions shows the amounts per promotion instead. A nonzero active amount
        // gets a row coloured by sign. The inactive amount is handled separately below.
        if (loyaltyCardOperation.raw.promotions.isEmpty()) {
            val inactive = loyaltyCardOperation.raw.bonus?.inactive
            loyaltyCardOperation.raw.bonus?.active?.let { active ->
                if (active != 0.0) {
                    getOperationBonus(active)?.let { str ->
                        list.add(
                            TitleItem.State(
                                id = "operation_bonuses",
                                text = str,
                                colorId = getOperationBonusColor(loyaltyCardOperation, false),
                                padding = DesignTokens.titlePadding,
                                typoStyle = ZooR.style.BigHeader28BlackBold
                            )
                        )
                    }
                }
            }
            // A nonzero inactive amount always gets a greyed row. The explanatory announce follows
            // only for a positive amount, so a negative inactive amount shows the row without the
            // announce.
            if ( inactive != null && inactive != 0.0 ) {
                getOperationBonus(inactive)?.let { str ->
                    list.add(
                        TitleItem.State(
                            id = "operation_bonuses",
                            text = str,
                            colorId = ZooR.color.dmInputDisable,
                            padding = DesignTokens.titlePadding,
                            typoStyle = ZooR.style.BigHeader28BlackBold
                        )
                    )
                }
                getOperationAnnounce(loyaltyCardOperation)?.let { list.add(it) }
            }
        }
    }

    /**
     * Each promotion can add an active block, an inactive block, or both, in that order. A null or
     * zero amount adds nothing for that part.
     */
    private fun addPromotions(list: MutableList<RecyclerItem>, loyaltyCardOperation: LoyaltyCardOperation, explanationUrlClicked: (String) -> Unit) {
        loyaltyCardOperation.raw.promotions.forEach { promotion ->
            if ( promotion.bonus?.active != null && promotion.bonus?.active != 0.0 ) addPromotionsForActive(promotion, list, explanationUrlClicked)
            if ( promotion.bonus?.inactive != null && promotion.bonus?.inactive != 0.0 ) addPromotionsForInactive(promotion, loyaltyCardOperation, list, explanationUrlClicked)
        }
    }

    /**
     * Relies on the caller having checked that promotion.bonus.active is non-null and nonzero; the
     * non-null assertions below depend on that.
     */
    private fun addPromotionsForActive(
        promotion: LoyaltyPromotion,
        list: MutableList<RecyclerItem>,
        explanationUrlClicked: (String) -> Unit,
    ) {
        // Positive amounts get the plus prefix. The plural quantity is the floored amount, so
        // 150.5 selects the form for 150 and -20 selects the form for -20.
        val title = if ((promotion.bonus?.active ?: 0.0) > 0.0) app.getString(
            R.string.plus_prefix,
            FormatUtils.formatNumber(promotion.bonus?.active)
        ) else FormatUtils.formatNumber(promotion.bonus?.active)
        val operation_bonuses = app.resources.getQuantityString(
            R.plurals.just_bonus,
            floor(promotion.bonus!!.active!!).toInt(), title
        )


        // Positive amounts are green and negative ones vermillion; zero never reaches this method.
        if ( promotion.bonus!!.active!! > 0 ) {
            list.add(
                TitleItem.State(
                    id = "promotion_bonuses_${promotion.id}",
                    text = operation_bonuses,
                    colorId = ZooR.color.colorLightGreen,
                    padding = DesignTokens.titlePadding,
                    typoStyle = ZooR.style.BigHeader28BlackBold
                )
            )
        } else {
            list.add(
                TitleItem.State(
                    id = "promotion_bonuses_${promotion.id}",
                    text = operation_bonuses,
                    colorId = ZooR.color.colorVermillion,
                    padding = DesignTokens.titlePadding,
                    typoStyle = ZooR.style.BigHeader28BlackBold
                )
            )
        }

        // The expiration announce is added only when the promotion has a date and it parses.
        promotion.expirationDate?.let { DateParser.parseDate(it)?.let { DateParser.simpleDateFormat.format(it) } }?.let {
            val promo = app.getString(R.string.bonus_operation_promo_expiration, it)
            list.add(AnnounceItem.State(id = "promotion_expiration_${promotion.id}", description = promo))
        }

        // The promotion name and the terms link are added only together, so both the URL and the
        // name must be present. Tapping the link passes the URL to the caller.
        val explanation_url = getOperationExplanationUrl(promotion)
        val name = if (promotion.name != null) {
            app.getString(R.string.loyalty_promotion_name, promotion.name)
        } else {
            null
        }
        // Имя акции
        if (explanation_url != null && name != null) {
            getDescriptionState("promotion_name_${promotion.id}", name)?.let { list.add(it) }
            list.add(
                TextItem.State(
                    id = "promotion_url_${promotion.id}",
                    text = app.getString(R.string.terms_of_use),
                    textColorId = ZooR.color.colorCeruleanBlue,
                    typoStyle = ZooR.style.SimpleText16Black,
                    padding = BasketPadding(8.dp, 4.dp, 8.dp, 4.dp),
                    backgroundResId = ZooR.drawable.ripple_rounded_8dp,
                    onClickListener = { explanationUrlClicked(explanation_url) },
                    tintAlpha = -2,
                )
            )
        }
    }

    /**
     * Builds the block for a promotion with a pending amount.
     */
    private fun addPromotionsForInactive(
        promotion: LoyaltyPromotion,
        loyaltyCardOperation: LoyaltyCardOperation,
        list: MutableList<RecyclerItem>,
        explanationUrlClicked: (String) -> Unit,
    ) {
        val title = app.getString(
            R.string.plus_prefix,
            FormatUtils.formatNumber(promotion.bonus?.inactive)
        )
        app.resources.getQuantityString(
            R.plurals.just_bonus,
            floor(promotion.bonus!!.inactive!!).toInt(), title
        )

        // The row text is the operation-level inactive amount, not this promotion's. It is
        // coloured with isInactiveMain true, so it turns grey whenever that amount is nonzero. If
        // several promotions carry inactive amounts, each one adds the same row and announce.
        getOperationBonus(loyaltyCardOperation.raw.bonus?.inactive)?.let { str ->
            list.add(
                TitleItem.State(
                    id = "operation_bonuses",
                    text = str,
                    colorId = getOperationBonusColor(loyaltyCardOperation, true),
                    padding = DesignTokens.titlePadding,
                    typoStyle = ZooR.style.BigHeader28BlackBold
                )
            )
        }

        getOperationAnnounce(loyaltyCardOperation)?.let { list.add(it) }

        // Uses the same name-and-link rule as the active block: both the URL and the name are
        // required.
        val explanation_url = getOperationExplanationUrl(promotion)
        val name = if (promotion.name != null) {
            app.getString(R.string.loyalty_promotion_name, promotion.name)
        } else {
            null
        }
        // Имя акции
        if (explanation_url != null && name != null) {
            getDescriptionState("promotion_name_${promotion.id}", name)?.let { list.add(it) }
            list.add(
                TextItem.State(
                    id = "promotion_url_${promotion.id}",
                    text = app.getString(R.string.terms_of_use),
                    textColorId = ZooR.color.colorCeruleanBlue,
                    typoStyle = ZooR.style.SimpleText16Black,
                    padding = BasketPadding(8.dp, 4.dp, 8.dp, 4.dp),
                    backgroundResId = ZooR.drawable.ripple_rounded_8dp,
                    onClickListener = { explanationUrlClicked(explanation_url) },
                    tintAlpha = -2,
                )
            )
        }
    }

    /**
     * Returns the raw operation name, which may be null; the row title and the detail title both
     * use it.
     */
    private fun getOperationTitle(loyaltyCardOperation: LoyaltyCardOperation) = loyaltyCardOperation.raw.name
    private fun getOperationShop(loyaltyCardOperation: LoyaltyCardOperation) = loyaltyCardOperation.raw.store?.name
    /**
     * The "not active" label appears only when the inactive amount is nonzero, the same test that
     * controls bonusActiveTrueValue in the list row.
     */
    private fun getBonusSub(loyaltyCardOperation: LoyaltyCardOperation): String? {
        if (loyaltyCardOperation.raw.bonus?.inactive != null && loyaltyCardOperation.raw.bonus?.inactive != 0.0) {
            return app.getString(R.string.notactive)
        }
        return null
    }

    private fun getOperationExplanationUrl(promotion: LoyaltyPromotion): String? {
        return promotion.url
    }

    /**
     * Only type codes 0 and 22 (order price) and 4 (raw totalCost) yield a price. Every other type
     * returns null, so no price row or row price is shown.
     */
    private fun getOperationPrice(loyaltyCardOperation: LoyaltyCardOperation): String? {
        when (loyaltyCardOperation.raw.typeCode) {
            0, 22 -> return getOrderPrice(loyaltyCardOperation)
            4 -> {
                return loyaltyCardOperation.raw.totalCost?.let { BigDecimal.valueOf(it).formatPrice() }
            }
        }
        return null
    }

    /**
     * Prefers the linked order's total cost. It falls back to the operation total only for type
     * 22, so a type 0 operation without an order cost has no price.
     */
    private fun getOrderPrice(loyaltyCardOperation: LoyaltyCardOperation): String? {
        val orderCost = loyaltyCardOperation.order?.costs?.total?.value
        var price = orderCost?.formatPrice()
        if ( price == null ) {
            val orderCostRaw = loyaltyCardOperation.total
            if (loyaltyCardOperation.raw.typeCode == 22 && orderCostRaw != null) {
                price = BigDecimal.valueOf(orderCostRaw).formatPrice()
            }
        }
        return price
    }

    /**
     * Positive amounts get the plus prefix and others are formatted as is. The lambda passed to
     * withValue receives the formatted text and the amount and picks the plural by the floored
     * amount, so 2.7 uses the form for 2.
     */
    private fun getOperationBonus(bonus: Double?): String? {
        val str: String? = bonus?.let {
            if (it > 0) app.getString(
                R.string.plus_prefix,
                FormatUtils.formatNumber(it)
            ) else FormatUtils.formatNumber(it)
        }
        return str.withValue(bonus) { v, j: Double ->
            app.resources.getQuantityString(
                R.plurals.just_bonus,
                floor(j).toInt(), v
            )
        }
    }

    /**
     * Zero or null gives null, so the list row shows no active amount. Otherwise the result is the
     * signed text without a plural suffix.
     */
    private fun getActiveBonusForList(bonus: Double?): String? {
        val str: String? =
            if (bonus != null && bonus != 0.0) if (bonus > 0) app.getString(
                R.string.plus_prefix,
                FormatUtils.formatNumber(bonus)
            ) else FormatUtils.formatNumber(
                bonus
            ) else null
        return str
    }

    /**
     * Grey wins when the inactive amount is nonzero and either the caller marks inactive as the
     * main amount or the active amount is zero. Otherwise the sign of the active amount decides.
     * For example, active 0 with inactive 50 gives grey. Active 10 with inactive 5 and
     * isInactiveMain false gives green. A missing bonus object gives black.
     */
    private fun getOperationBonusColor(loyaltyCardOperation: LoyaltyCardOperation, isInactiveMain: Boolean): Int {
        return loyaltyCardOperation.raw.bonus?.run {
            when {
                inactive != 0.0 && (isInactiveMain || active == 0.0) -> ZooR.color.dmInputDisable
                active > 0 -> ZooR.color.colorLightGreen
                active < 0 -> ZooR.color.colorVermillion
                else -> ZooR.color.colorBlack
            }
        } ?: ZooR.color.colorBlack
    }

    /**
     * The order button appears only for type codes 0, 4, 9 and 22, and only when the operation is
     * online and has an order code. The click passes that code to orderDetails.
     */
    private fun getOperationButton(
        loyaltyCardOperation: LoyaltyCardOperation,
        orderDetails: (String) -> Unit
    ): SimpleCenteredButton.State? {
        if (loyaltyCardOperation.raw.typeCode == 0 || loyaltyCardOperation.raw.typeCode == 4 || loyaltyCardOperation.raw.typeCode == 9 || loyaltyCardOperation.raw.typeCode == 22) {
            val order_code = loyaltyCardOperation.order?.code
            if (loyaltyCardOperation.raw.online && order_code != null) {
                return SimpleCenteredButton.State(text = app.getString(R.string.my_order_details),
                    menuResBack = R.drawable.background_rounded_corner_squeeze_ripple,
                    typoStyle = R.style.SimpleText16BlueBold,
                    bgColor = ZooR.color.colorWhite,
                    onClickListener = { orderDetails(order_code) })
            }
        }
        return null
    }

    /**
     * A null description yields no row, which lets callers pass optional text straight through.
     */
    private fun getDescriptionState(id: String, description: String?): TextItem.State? {
        return if (description == null) null else TextItem.State(
            id,
            description,
            typoStyle = ZooR.style.SimpleText16Black,
            textColorId = ZooR.color.colorBlack
        )
    }

    /**
     * Only a positive inactive amount yields the explanation; a zero, negative or missing amount
     * returns null.
     */
    private fun getOperationAnnounce(loyaltyCardOperation: LoyaltyCardOperation): AnnounceItem.State? {
        return if ( (loyaltyCardOperation.raw.bonus?.inactive ?: 0.0) > 0.0 ) AnnounceItem.State(
            id = "op_announce",
            description = app.getString(R.string.bonus_inactive_explain)
        ) else null
    }

    /**
     * RESTRICTED cards get an activation prompt that runs gotoActivate. BLOCKED cards get a prompt
     * that opens support through the navigator. A null card or any other state yields no announce.
     */
    fun getAnnounce(loyaltyCard: LoyaltyCard?, gotoActivate: () -> Unit): AnnounceItem.State? {
        return when ( loyaltyCard?.cardState ) {

            LoyaltyCardState.RESTRICTED -> {
                AnnounceItem.State(
                    id = "op_announce",
                    title = app.getString(R.string.bonus_card_not_activated),
                    description = app.getString(R.string.bonus_card_not_activated_explain),
                    notifiText = app.getString(R.string.bonus_card_not_activated_action),
                    onNotifiClickListener = gotoActivate,
                    paddingTop_ = BasketPadding(24.dp, 4.dp, 24.dp, 16.dp)
                )
            }

            LoyaltyCardState.BLOCKED -> {
                AnnounceItem.State(
                        id = "op_blocked",
                        title = app.getString(ZooR.string.basket_bonus_card_blocked),
                        description = app.getString(R.string.basket_bonus_card_blocked_snake_error),
                        notifiText = app.getString(R.string.bad_card_support_for_blocked),
                        onNotifiClickListener = { nav.openSupport() },
                        paddingTop_ = BasketPadding(24.dp, 0.dp, 24.dp, 24.dp)
                    )
            }

            else -> null

        }
    }

    private fun panClicked() {

    }

    /**
     * The plural quantity comes from NumberUtils.toQuantity and the shown figure from FormatUtils.
     * The main tile uses this for its marked and pending amounts.
     */
    fun getBonusesFormatted(bonuses: Double): String {
        return app.resources.getQuantityString(R.plurals.just_bonus,
            NumberUtils.toQuantity(bonuses), FormatUtils.formatNumber(bonuses))
    }

}
