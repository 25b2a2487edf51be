/*
 * Turns the promocoins screen model into recycler items and holds the mappers, navigators,
 * interactor and analytics that the delegate actions reach through it. mapItems builds every click
 * handler with this presenter and the current state, so the handlers read public fields such as
 * promocoinsNav or addressInteractor inside with(presenter). pendingGoodsId is the one mutable
 * field, and GoodsPrizeSheetHandler writes it.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import android.graphics.Color
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.GoodsClickAction
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.GoodsSelectionAction
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.MainMapperDependencies
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.PrizeNameMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.ResourcesHolder
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Every constructor parameter is a public val because the handlers in this package read them
 * directly.
 */
class PromocoinsPresenter(

    val headerMapper: ResourcesHolder,
    val widgetMapper: ResourceProvider,
    val addressMapper: MainMapperDependencies,
    val prizesMapper: PrizeNameMapper,

    val navProduct: ProductNavigator,
    val nav: AppNavigator,
    val navAuthorization: AuthNavigator,
    val deepLink: GoodsDeeplinks,
    val promocoinsNav: PromocoinsNavigator,
    val navAddress: RequiredAddressApi2,
    val navCommon: RequiredAddressCommonApi,

    val addressInteractor: RequiredAddressInteractor,
    val promocoinsMainScreenAnalytics: MainScreenAnalytics,
    val promocoinsDialogAnalytics: PromoCoinsAnalytics,
    val resManager: ResourceManager
) {

    /**
     * Holds the id of the last prize whose sheet required an address. GoodsPrizeSheetHandler sets
     * it and never clears it.
     */
    var pendingGoodsId: String? = null

    /**
     * Both click handlers call this for unauthorised users. It opens the social sign-in entry with
     * the Promocoins reason.
     */
    fun openAuthorization() {
        navAuthorization.openSocialEntry(
            argument = AuthSocialEntryPointArgument(
                reasonModel = AuthorizationReason.Promocoins
            )
        )
    }

    /** A colour of the config ("#RRGGBB"), or null when it is missing or not a colour. */
    fun parseColor(color: String): Int? = runCatching { Color.parseColor(color) }.getOrNull()

    /**
     * The screen's list: the campaign header, the coins card (the balance; it opens the rules),
     * the prizes card (taken of the limit; it opens the prizes screen) and the goods to take.
     */
    fun mapItems(state: PromocoinsMainViewModel.MainScreenDomainModel): List<RecyclerItem> {
        // The config and the campaign alias are read once and shared by the header, the widgets
        // and every prize item.
        val config = state.config
        val project = config.campaignAlias
        // If the header background colour fails to parse, parseColor returns null and the header
        // gets no tint. The toolbar's back button pops the navigator.
        val header = PromocoinsMainScreenHeaderItem.State(
            id = "promocoins_header",
            image = ImageValue.Url(config.blocks.header.image.imageUrl),
            text = DmTextItem.State(
                id = "promocoins_header_text",
                text = config.campaignForms.nominative,
                textStyle = TextStyleValue.Res(R.style.Bold_160B_BaseDark),
                padding = DpRectPresets.presetRect059,
            ),
            button = ButtonItem.State(
                id = "promocoins_header_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.promocoins_main_screen_products_button),
                onClick = PromocoinsButtonClickHandler(this, state, project),
                width = ViewDimension.MatchConstraint,
            ),
            toolbar = AppbarV2Item.State(
                "promocoins_main_toolbar",
                AppbarV2Item.Type.onlyBackButton(PopNavigationAction(nav)),
                AppbarV2Item.Fill.Light(ColorToken.transparent),
            ),
            ads = null,
            backgroundTint = parseColor(config.blocks.header.backgroundColor),
        )
        // The count is the coin balance as text, so a balance of 120 shows "120". Tapping the card
        // opens the full rules info sheet.
        val coins = widget(
            "promocoins_widget_coins", config.coinForms.plural.nominative, resManager.getString(R.string.promocoins_more_details),
            state.userStatusModel?.coinsCount.orZeroInt().toString(), config.blocks.coins.imageUrl, config.blocks.coins.backgroundColor,
            ShowFullRulesAction(this),
        )
        // The count is "taken/limit": 2 prizes with a limit of 5 shows "2/5". The trailing lambda
        // is the card's onClick, and it opens the prizes screen.
        val prizes = widget(
            "promocoins_widget_prizes", resManager.getString(R.string.promocoins_prizes_screen_name), resManager.getString(R.string.promocoins_more_details),
            "${state.userStatusModel?.prizes?.size.orZeroInt()}/${config.prizeLimit}", config.blocks.prizes.imageUrl, config.blocks.prizes.backgroundColor,
        ) { promocoinsNav.openPrizesScreen(false) }
        // A single sheet handler, built with this state, is shared by the buttons of all prizes.
        val sheet = GoodsPrizeSheetHandler(this, state)
        // Prizes keep the order of state.prizes, and their ids include goods.id, so duplicate
        // goods ids would produce duplicate item ids.
        val goods = state.prizes.map { goods ->
            val position = PicturesPager.ScrollPosition()
            // Only the first five pictures are used, and those without a web value are dropped.
            // For example, 7 pictures with one null web among the first five give 4 URLs. If
            // pictures is null, the result is an empty list.
            val pictures = goods.pictures?.take(5)?.mapNotNull { it.web }.orEmpty()
            // The button text is the cost followed by the genitive plural coin form, so a cost of
            // 50 shows "50" plus that form. The same ScrollPosition goes to the pager state and,
            // through keepPos, to the indicator. The card click builds a new GoodsClickAction on
            // each tap.
            PromocoinsPrizeItem.State(
                id = "promocoins_prize_${goods.id}",
                prizeName = prizesMapper.mapPrizeName(goods),
                buttonState = ButtonItem.State(
                    id = "prize_button_${goods.id}",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Small(),
                    text = "${goods.promocoinsInfo?.cost.orZeroInt()} ${config.coinForms.plural.genitive}",
                    onClick = GoodsSelectionAction(sheet, goods),
                    width = ViewDimension.MatchConstraint,
                ),
                imagesState = GoodItem.ImagesState(PicturesPager.PicturesState(pictures, position), 1.0f, "1:1") {},
                imagesIndicatorState = GoodItem.ImagesIndicatorState(pictures.size, position.keepPos),
                onCardClick = { GoodsClickAction(OpenProductAction(this), goods).invoke() },
            )
        }
        // The three fixed cards always come first, so a state with no prizes still gives a list of
        // three items.
        return listOf(header, coins, prizes) + goods
    }

    /**
     * Builds one widget card. Sub-ids are derived from the id, for example
     * "promocoins_widget_coins_count". The card has 8dp margins on every side, and its tint is
     * null when the colour does not parse.
     */
    private fun widget(id: String, title: String, description: String, count: String, image: String, color: String, onClick: () -> Unit) =
        PromocoinsWidgetCardItem.State(
            id = id,
            headerState = CompoundIconTextItem.State(id = "${id}_header", text = title),
            descriptionState = DmTextItem.State(id = "${id}_description", text = description),
            countState = DmTextItem.State(id = "${id}_count", text = count, textStyle = TextStyleValue.Res(R.style.Bold_160B_BaseDark)),
            image = ImageValue.Url(image),
            backgroundTint = parseColor(color),
            margins = DpRect(8.dp, 8.dp, 8.dp, 8.dp),
            onClick = onClick,
        )

}
