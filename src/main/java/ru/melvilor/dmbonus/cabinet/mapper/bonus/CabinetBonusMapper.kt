/*
 * Turns loyalty card data into UI item states for the bonus cabinet screen. It builds the card
 * header (balances, warning text, button action and up to four banners), the rows of the bonus
 * operation list, promotion text rows, an empty-list row and an optional button for joining cards.
 * buildCardState combines the card's state, caller flags, two feature flags and build checks into
 * a single CabinetLoyaltyItem.State. mapOperations turns each operation into a row, using
 * operationAmount for the price and operationColor for the bonus colour. Click behaviour comes
 * from lambdas passed by the caller or from the injected navigator and clipboard helper, so the
 * mapper only builds state and never navigates on its own.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainOpenPetListAction
import ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.GotoExplanationUrlReference
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItem
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.omniinstruction.api.OmniInstructionOpener
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.LocalizedDateFormatter
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusMapper(
    nav: AppNavigator,
    navMultiFeaturesFacade: NotificationCenterNavigator,
    navOmniInstruction: OmniInstructionOpener,
    dateFormatter: LocalizedDateFormatter,
    feature: FeatureFlagManager,
    @JvmField internal val resManager: ResourceProvider,
    @JvmField internal val clipboardManager: ClipboardHelper,
    private val buildConfigProvider: BuildConfigProvider
) {

    @JvmField internal val nav: AppNavigator = nav
    internal val multiFeaturesNav: NotificationCenterNavigator = navMultiFeaturesFacade
    internal val omniInstructionNav: OmniInstructionOpener = navOmniInstruction
    internal val dateFormatter: LocalizedDateFormatter = dateFormatter

    /**
     * These values are fixed. Every operation bonus is formatted with roundBonuses = false.
     * Because isCabinetMode is true, buildCardState picks the cabinet count string and evaluates
     * the card state, and isFamilyCard equals isOwnCard.
     */
    private val roundBonuses: Boolean = false
    private val isCabinetMode: Boolean = true
    /**
     * Each flag is read once, on first access, and then cached for the lifetime of this mapper, so
     * a flag change at runtime does not affect an existing instance.
     */
    private val isOmniBannerEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.OmniPrices) }
    private val isFamilyBannerEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.FamilyMainScreenBanner)
    }

    /**
     * The price depends on the raw type code. Codes 0 and 22 use the order's total cost. Code 22
     * alone falls back to operation.total when the order cost is missing. Code 4 uses
     * raw.totalCost, and any other code gives null, so no price is shown. Example: code 22 with
     * order null and total 150 yields 150 formatted with currency, while code 0 in the same
     * situation yields null.
     */
    internal fun operationAmount(operation: LoyaltyCardOperation): String? {
        return when (operation.raw.typeCode) {
            0, 22 -> operation.order?.costs?.total?.value?.let {
                PriceFormatter.formatPriceWithCurrency(it)
            } ?: if (operation.raw.typeCode == 22 && operation.total != null) PriceFormatter.formatPriceWithCurrency(
                operation.total!!.toBigDecimal()
            ) else null

            4 -> operation.raw.totalCost?.let {
                PriceFormatter.formatPriceWithCurrency(BigDecimal.valueOf(it))
            }

            else -> null
        }
    }

    /**
     * The colour is chosen in this order. With no bonus, base_dark. With a non-zero inactive part
     * and either isTotal or a zero active part, base_light1. Otherwise the sign of active picks
     * nice_normal, focus_normal or base_dark. Example: active 30 and inactive 50 give nice_normal
     * when isTotal is false and base_light1 when isTotal is true. mapOperations always passes
     * false.
     */
    internal fun operationColor(operation: LoyaltyCardOperation, isTotal: Boolean): Int {
        return operation.raw.bonus?.let { bonus ->
            if (bonus.inactive != 0.0 && (isTotal || bonus.active == 0.0)) {
                R.color.base_light1
            } else if (bonus.active > 0.0) {
                R.color.nice_normal
            } else if (bonus.active < 0.0) {
                R.color.focus_normal
            } else {
                R.color.base_dark
            }
        } ?: R.color.base_dark
    }

    /**
     * A single text row with a fixed id and fixed 24/16 dp margins.
     */
    fun emptyItem(): DmTextItem.State {
        return DmTextItem.State(
            id = "id_empty",
            text = resManager.getString(R.string.bonus_operations_will_be_here),
            appearance = ru.melvilor.dmbonus.ui.R.style.SimpleText16Black,
            margins = DpRect(24f.dp, 16f.dp, 24f.dp, 16f.dp)
        )
    }

    /**
     * A missing bonus counts as 0. Zero, negative and NaN inactive amounts all fail the > 0.0 test
     * and return null, so the attention notice appears only for a positive inactive part.
     */
    fun inactiveBonusNotification(operation: LoyaltyCardOperation): NotificationItem.State? {
        if (!((operation.raw.bonus?.inactive ?: 0.0) > 0.0))
            return null
        val description = TextValueState(
            value = resManager.getString(R.string.bonus_inactive_explain),
            style = TextStyleToken.Regular.f100 + ColorToken.Text.primary
        )

        return NotificationItem.State(
            id = "op_announce",
            size = NotificationItem.Size.Medium,
            title = description,
            fill = NotificationItem.Fill.BaseLight,
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
            paddings = DpRectPresets.presetRect142,
        )
    }

    /**
     * Only values above zero are wrapped in R.string.plus_prefix. Zero and negative values go
     * through formatPrice alone, and null stays null. Example: 12.0 gets the prefix, while 0.0 and
     * -12.0 do not.
     */
    fun formatSignedBonus(value: Double?): String? {
        return value?.let {
            if (it > 0) {
                resManager.getFormattedString(
                    R.string.plus_prefix,
                    PriceFormatUtils.formatPrice(it, PriceFormatter)
                )
            } else {
                PriceFormatUtils.formatPrice(it, PriceFormatter)
            }
        }
    }

    /**
     * Состояние баннера бонусов за профиль питомца.
     */
    data class PetProfileBonusState(
        val isPetProfileBonus: Boolean,
        val isPersonal: Boolean
    )

    /**
     * Builds the card header state. Each banner is computed on its own and independently of the
     * others. The warning text and button text start from the fill-profile defaults and are then
     * overridden according to the card state. The marked amount, the inactive amount and the
     * birthday, family, pet and omni banners are null whenever their conditions fail. Background
     * and paddings switch together on isBlueBackground.
     */
    fun buildCardState(
        loyaltyCard: LoyaltyCard,
        isBlueBackground: Boolean,
        showFamilyBanner: Boolean,
        isOwnCard: Boolean = false,
        // тексты для баннера дня рождения
        birthdayTexts: Pair<String?, String?>? = null,
        showBirthdayTexts: Boolean = false,
        showBirthday: Boolean = false,
        isBirthdayFilled: Boolean = false,
        familyBannerTitle: String? = null,
        onFamilyBannerDismiss: (() -> Unit)? = null,
        onBirthdayClick: (() -> Unit)? = null,
        isProfileFilled: Boolean = true,
        petProfileState: PetProfileBonusState? = null,
        onRestrictedClick: (() -> Unit)? = null,
        onBlockedClick: (() -> Unit)? = null,
        openPetListAction: BonusMainOpenPetListAction? = null,
        notification: NotificationItem.State? = null
    ): CabinetLoyaltyItem.State {
        /**
         * These defaults survive only for RESTRICTED cards, apart from the family second-member
         * case. ACTIVE clears both values and BLOCKED replaces them.
         */
        var restrictedMessage: Int? = R.string.bonus_card_fill_profile
        var restrictedButton: Int? = R.string.bonus_card_fill_profile_goto_profile
        val marked = loyaltyCard.marked?.let {
            // A missing expirationDate is passed to the parser as an empty string. The day count
            // is used twice, once to select the plural form and once as its inserted number.
            // Example: 3 selects the plural for 3 and shows 3.
            val daysFromNow = DateUtils2.daysFromNow(DateUtils2.parseIsoDateTime(it.expirationDate ?: ""))
            resManager.getFormattedString(
                R.string.bonus_card_marked,
                PriceFormatUtils.formatPrice(it.amount, PriceFormatter),
                resManager.getQuantityString(R.plurals.just_days, daysFromNow, daysFromNow)
            )
        }
        /**
         * Uses String.format with the default locale rather than resManager.getFormattedString.
         */
        val active = String.format(
            resManager.getString(if (isCabinetMode) R.string.cabinet_bonus_count else R.string.basket_bonus_count),
            PriceFormatUtils.formatPrice(loyaltyCard.getActiveBalance(), PriceFormatter)
        )
        /**
         * The soon-to-be-active amount appears only when the card reports an inactive balance. It
         * is formatted with formatDoublePrice, whereas the active balance uses formatPrice.
         */
        val inactive = if (loyaltyCard.hasInActiveBalance()) {
            resManager.getFormattedString(
                R.string.bonus_card_soon,
                PriceFormatter.formatDoublePrice(loyaltyCard.getInActiveBalance())
            )
        } else {
            null
        }
        /**
         * The same masked number is both shown and copied to the clipboard by panClicked.
         */
        val cardNumber = FormatUtils.applyMask(
            resManager.getString(R.string.custom_edit_text_card_number_mask),
            loyaltyCard.pan
        )
        /**
         * state is the click action for the warning button: null for ACTIVE, onBlockedClick for
         * BLOCKED and onRestrictedClick for RESTRICTED. Because the when is used as an expression
         * it must stay exhaustive, so adding a LoyaltyCardState value forces this code to handle
         * it.
         */
        val state = if (isCabinetMode) {
            when (loyaltyCard.cardState) {
                LoyaltyCardState.ACTIVE -> {
                    restrictedMessage = null
                    restrictedButton = null
                    null
                }

                LoyaltyCardState.BLOCKED -> {
                    restrictedMessage = R.string.basket_bonus_card_blocked
                    restrictedButton = R.string.bad_card_support_for_blocked
                    onBlockedClick
                }

                LoyaltyCardState.RESTRICTED -> {
                    // Only the holder's own card with the "family" flag and an unfilled profile
                    // gets the second-member message. That case has no button text, but the action
                    // is still onRestrictedClick. Every other RESTRICTED card keeps the
                    // fill-profile defaults.
                    if (isOwnCard) {
                        if (loyaltyCard.flags?.contains("family") == true) {
                            if (loyaltyCard.flags?.contains("family") == true && !isProfileFilled) {
                                // второй участник семейной карты должен заполнить профиль
                                restrictedMessage = R.string.bonus_card_second_member_should_fill_profile
                                restrictedButton = null
                            }
                        }
                    }
                    onRestrictedClick
                }

            }
        } else {
            restrictedMessage = null
            restrictedButton = null
            null
        }

        /**
         * Shown whenever the OmniPrices flag is on, whatever the card state. A click opens the
         * omni instruction screen.
         */
        val omniBanner = if (isOmniBannerEnabled) {
            NotificationItem.State(
                id = "omni_banner",
                size = NotificationItem.Size.Medium,
                caption = TextValueState(
                    value = resManager.getString(R.string.omni_banner_text_bold),
                    isBold = true
                ),
                fill = NotificationItem.Fill.Default,
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_omniprice),
                isArrowVisible = true,
                margins = DpRectPresets.presetRect111,
                paddings = DpRectPresets.presetRect111,
                onViewClick = {
                    omniInstructionNav.open()
                }
            )
        } else {
            null
        }

        /**
         * Requires a non-null state with both isPetProfileBonus and isPersonal set, and an
         * unfilled profile. If openPetListAction is null, a click does nothing.
         */
        val petProfileBanner = petProfileState.takeIf { pets ->
            pets?.isPetProfileBonus == true && pets.isPersonal && !isProfileFilled
        }?.let { pets ->
            NotificationItem.State(
                id = "pet_bonus_state",
                size = NotificationItem.Size.Medium,
                title = TextValueState(
                    value = resManager.getString(R.string.pets_banners_cabinet_bonus)
                ),
                fill = NotificationItem.Fill.Default,
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_pets),
                isArrowVisible = true,
                margins = DpRectPresets.presetRect111,
                paddings = DpRectPresets.presetRect111,
                onViewClick = {
                    openPetListAction?.invoke()
                }
            )
        }

        // баннер ДР отображается только для отдельных сборок
        val isSpecificBuildsEnableForBirthdayBanner = BuildConfigChecks.isRuBuild(buildConfigProvider) ||
                BuildConfigChecks.isKzBuild(buildConfigProvider) ||
                BuildConfigChecks.isByBuild(buildConfigProvider)

        /**
         * The first branch wins. A birthday that is not yet filled gives the generic children
         * message with the children icon. Otherwise, both custom texts must be non-blank to get
         * the cake banner. Both branches require showBirthday and one of the listed builds.
         * Example: a filled birthday, showBirthdayTexts and texts ("A", "B") on a matching build
         * give the cake banner with title A and caption B.
         */
        val birthdayBanner = when {
            !isBirthdayFilled && showBirthday && isSpecificBuildsEnableForBirthdayBanner ->
                NotificationItem.State(
                    id = "birthday_banner",
                    size = NotificationItem.Size.Medium,
                    caption = TextValueState(
                        value = resManager.getString(R.string.cabinet_children_birthday_second_empty_message_bold),
                        isBold = true
                    ),
                    fill = NotificationItem.Fill.Default,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_children),
                    isArrowVisible = true,
                    margins = DpRectPresets.presetRect111,
                    paddings = DpRectPresets.presetRect111,
                    onViewClick = {
                        onBirthdayClick?.invoke()
                    }
                )

            showBirthday
            && showBirthdayTexts
            && isSpecificBuildsEnableForBirthdayBanner
            && !birthdayTexts?.first.isNullOrBlank()
            && !birthdayTexts?.second.isNullOrBlank() ->
                NotificationItem.State(
                    id = "birthday_banner",
                    size = NotificationItem.Size.Medium,
                    title = birthdayTexts?.first?.let { text ->
                        TextValueState(
                            value = text
                        )
                    },
                    caption = TextValueState(
                        value = birthdayTexts?.second ?: resManager.getString(R.string.cabinet_children_birthday_second_empty_message_bold),
                        isBold = true
                    ),
                    fill = NotificationItem.Fill.Default,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_dm_gift_cake),
                    isArrowVisible = true,
                    margins = DpRectPresets.presetRect111,
                    paddings = DpRectPresets.presetRect111,
                    onViewClick = {
                        onBirthdayClick?.invoke()
                    }
                )

            else -> null
        }

        /**
         * The family banner is shown only for a card that is not the holder's own and only when
         * showFamilyBanner is set. With the flag on, the banner uses the passed title with no
         * caption and is dropped when that title is null or empty. With the flag off, it has no
         * title and a fixed caption, and isFamilyBannerTextEmpty stays false.
         */
        val isFamilyCard = !isCabinetMode || isOwnCard
        val isFamilyBannerTextEmpty = if (isFamilyBannerEnabled) {
            familyBannerTitle.isNullOrEmpty()
        } else {
            false
        }
        /**
         * This shadows the parameter of the same name, so from here on familyBannerTitle is null
         * whenever the flag is off.
         */
        val familyBannerTitle = if (isFamilyBannerEnabled) familyBannerTitle else null
        val familyBannerText = if (!isFamilyBannerEnabled) {
            resManager.getString(R.string.bonus_card_screen_family_banner_text)
        } else {
            null
        }
        /**
         * The click handler is named as a dismiss but is simply whatever callback the caller
         * supplied, and it may be null.
         */
        val familyBanner = if (!isFamilyCard && showFamilyBanner && !isFamilyBannerTextEmpty) {
            NotificationItem.State(
                id = "family_banner",
                size = NotificationItem.Size.Medium,
                title = familyBannerTitle?.let { TextValueState(value = it) },
                caption = familyBannerText?.let { TextValueState(value = it, isBold = true) },
                fill = NotificationItem.Fill.Default,
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_familycard),
                isArrowVisible = true,
                margins = DpRectPresets.presetRect111,
                paddings = DpRectPresets.presetRect111,
                onViewClick = {
                    onFamilyBannerDismiss?.invoke()
                }
            )
        } else {
            null
        }
        /**
         * The blue variant uses the rounded blue background with paddings presetRect050 and
         * presetRect024. Otherwise there is no background and both paddings fall back to
         * presetRect001. The favourites notification passed in by the caller is forwarded
         * unchanged.
         */
        return CabinetLoyaltyItem.State(
            id = "id_cabinetLoyaltyItem",
            bonusMarked = marked,
            bonusSoon = inactive,
            bonusCardNumber = resManager.getFormattedString(R.string.bonus_card_number, cardNumber),
            buttonAction = state,
            panClicked = { clipboardManager.copyToClipboard(cardNumber, null) },
            isProfileFilled = isProfileFilled,
            warningText = restrictedMessage,
            buttonText = restrictedButton,
            petBonusState = petProfileBanner,
            omniBannerState = omniBanner,
            birthdayBannerState = birthdayBanner,
            familyBannerState = familyBanner,
            backgroundRes = if (isBlueBackground) ru.melvilor.dmbonus.ui.R.drawable.background_blue_rounded_24 else null,
            favoritesCategoriesState = notification,
            innerPadding = DpRectPresets.presetRect050.takeIf { isBlueBackground }
                ?: DpRectPresets.presetRect001,
            externalPadding = DpRectPresets.presetRect024.takeIf { isBlueBackground }
                ?: DpRectPresets.presetRect001,
            bonusTitle = active,
            bonusColor = R.color.base_light4,
            textColor = R.color.base_light4
        )
    }

    /**
     * Appends to the caller's list in place. A name row is added only when promoMessage is not
     * null, followed by a terms row that is always added. Both ids carry promoCode, so several
     * promotions in one list keep distinct ids. A click on the terms row passes promoTermsUrl to
     * openPdf.
     */
    fun addPromotionItems(
        promoCode: String,
        promoMessage: String?,
        promoTermsUrl: String,
        items: ArrayList<RecyclerItem>,
        openPdf: GotoExplanationUrlReference
    ) {
        buildPromotionNameItem("promotion_name_$promoCode", promoMessage)?.let(items::add)
        items.add(
            DmTextItem.State(
                id = "promotion_condition_$promoCode",
                text = resManager.getString(R.string.terms_of_use),
                textColor = ColorValue.Res(R.color.primary),
                appearance = ru.melvilor.dmbonus.ui.R.style.SimpleText16Black,
                margins = DpRect(8f.dp, 4.dp, 8f.dp, 0.dp),
                height = ViewDimension.WrapContent,
                backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp,
                click = { openPdf.invoke(promoTermsUrl) }
            )
        )
    }

    /**
     * Keeps the order and count of the input. The result list is pre-sized to the input size. Each
     * row's click passes back the operation it was built from.
     */
    fun mapOperations(
        operations: ArrayList<LoyaltyCardOperation>,
        clicked: ((LoyaltyCardOperation) -> Unit)
    ): ArrayList<CabinetOperationItem.State> {
        return operations.mapTo(ArrayList(operations.size)) { operation ->
            val title = if (!operation.raw.name.contains("№") || operation.order?.code == null) {
                operation.raw.name
            } else {
                String.format(
                    resManager.getString(R.string.order_number_offline_title),
                    operation.order?.code?.take((6)) ?: ""
                )
            }
            CabinetOperationItem.State(
                id = "${operation.raw.id}",
                title = title,
                code = if (!title.contains("№")) {
                    null
                } else {
                    operation.order?.code?.takeLast(4)
                },
                titleColor = R.color.base_dark,
                activeBonusColor = operationColor(operation, false),
                price = operationAmount(operation),
                date = DateUtils2.describeRelativeDay(DateUtils2.parseGmtDateTime(operation.raw.date), resManager),
                activeBonus = operation.raw.bonus?.active.takeIf { d -> d != 0.0 }?.let { d ->
                    if (d > 0.0) {
                        resManager.getFormattedString(R.string.plus_prefix, FormatUtils.formatBonuses(d, roundBonuses))
                    } else {
                        FormatUtils.formatBonuses(d, roundBonuses)
                    }
                },
                inactiveBonus = operation.raw.bonus?.inactive.takeIf { d -> d != 0.0 }?.let { d ->
                    val formatted = FormatUtils.formatBonuses(d, roundBonuses)
                    // ноль и положительные значения выводятся со знаком плюс
                    if (d < 0.0) {
                        formatted
                    } else {
                        resManager.getFormattedString(R.string.plus_prefix, formatted)
                    }
                },
                inactiveBonusSub = operation.raw.bonus?.let { bonus ->
                    if (bonus.inactive != 0.0) resManager.getString(R.string.notactive) else null
                },
                clicked = { clicked(operation) }
            )
        }
    }

    /**
     * The button appears only when the response has more than one card, and for 0 or 1 cards the
     * result is null. Its text is the plural "you have N cards" line, a line break, and then the
     * join text. Example: 3 cards select the plural for 3 with 3 inserted.
     */
    fun joinButton(
        loyaltiesResponse: LoyaltiesResponse,
        padding: DpRect,
        gotoJoin: () -> Unit
    ): ButtonItem.State? {
        if (loyaltiesResponse.loyaltyCards.size > 1) {
            return ButtonItem.State(
                id = "id_join",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.NICE,
                size = ButtonItem.Size.Medium(),
                text = resManager.getQuantityString(
                    R.plurals.bonus_cars_you_have,
                    loyaltiesResponse.loyaltyCards.size,
                    loyaltiesResponse.loyaltyCards.size
                ) + "\n" + resManager.getString(R.string.bonus_join_bonuses),
                counter = 0,
                textStyle = R.style.Bold_100B,
                width = ViewDimension.MatchParent,
                onClick = { gotoJoin() },
                dmPadding = padding
            )
        } else {
            return null
        }
    }

    companion object {
        /**
         * Placed in the companion object so it can be called without a mapper instance. It uses
         * only static resource ids and returns null for a null message.
         */
        fun buildPromotionNameItem(id: String, promoMessage: String?): DmTextItem.State? {
            if (promoMessage != null) {
                return DmTextItem.State(
                    id = id,
                    text = promoMessage,
                    textColor = ColorValue.Res(R.color.base_dark),
                    appearance = ru.melvilor.dmbonus.ui.R.style.SimpleText16Black,
                )
            } else return null
        }
    }
}
