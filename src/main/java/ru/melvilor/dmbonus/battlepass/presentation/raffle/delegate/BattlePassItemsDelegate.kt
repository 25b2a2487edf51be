/*
 * Maps the raffle model into the list of items for the battle-pass screen, in card order. Each
 * UrlCard becomes a Lottie item holding the composition loaded for its URL. Each BattlePassCard
 * becomes a prize card with image, text and button, styled by the card's state. An
 * advertisement-info text item is appended last when present. receivingCards is read while each
 * button is built, so a card's loading state depends on the set at the moment createItem runs. The
 * delegate itself is handed to RaffleClickHandler and AdsCreativeReference, which is why most of
 * its dependencies are public.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import android.text.TextUtils

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel.CardState
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.domain.usecase.ConfirmCodeUseCase
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.RaffleMapperDimens
import ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation.BattlePassSheetArgumentMapper
import ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassLottieCardItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrDefault
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.raffle.api.navigation.InfoSheetNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect067
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect078
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect090
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect097
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect100
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

/**
 * The item type is Any?; createItem here always returns a List of item states, possibly empty.
 */
class BattlePassItemsDelegate(
    val exceptionHandlerDelegate: ErrorReporter,
    val markAdvertisementDelegate: AdsLabelDelegate,
    val sendBattlePassReceivePrizeUseCase: ConfirmCodeUseCase,
    private val battlePassPrizeCardItemMapper: RaffleMapperDimens,
    val battlePassSheetArgumentMapper: BattlePassSheetArgumentMapper,
    val resManager: ResourceProvider,
    val navigation: AppNavigator,
    val navBattlePass: BattlePassNavigation,
    val navRaffle: InfoSheetNavigator
) : RaffleItemDelegate<Any?>() {

    /**
     * Holds the codes of cards whose prize is being received. A code in the set gives that card's
     * button isLoading true and isEnabled false, so it can't be tapped again. A change to the set
     * shows only after createItem runs again.
     */
    val receivingCards = mutableSetOf<String>()

    /**
     * alias is not used by the items themselves. It only reaches RaffleClickHandler through the
     * click lambda, which each card button calls with its own card.
     */
    override fun createItem(alias: String, model: BattlePassDataSyncModel): Any? {
        // Marks the card whose prize is being received, its button shows loading
        val onClick: (BattlePassCardModel.BattlePassCard) -> Unit = { card ->
            RaffleClickHandler(0, this, alias)(card)
        }
        // Items follow the order of raffleModel.cards. For example, [UrlCard, BattlePassCard,
        // BattlePassCard] with non-empty advertisementInfo yields one Lottie item, two prize cards
        // and one text item.
        return buildList {
            val raffleModel = model.raffleModel
            val lottieModels = model.lottieModel
            raffleModel.cards.forEach { card ->
                when (card) {
                    is BattlePassCardModel.UrlCard -> {
                        // let follows ?.composition without a safe call, so a UrlCard with no
                        // matching loaded model still adds an item, with a null value. For
                        // example, lottieModels holding only url A turns a card with url B into an
                        // item whose value is null. Every Lottie item gets the same id.
                        lottieModels.find { it.url == card.url }?.composition.let { lottieComposition ->
                            add(
                                BattlePassLottieCardItem.State(
                                    id = "battle_pass_lottie_state_view",
                                    value = lottieComposition
                                )
                            )
                        }
                    }
                    is BattlePassCardModel.BattlePassCard -> {
                        // The result is cast to a nullable AdsLabelItem.State. Null leaves the
                        // image without an ad label, and a result of any other type throws
                        // ClassCastException.
                        val advertisement = AdsCreativeReference(this@BattlePassItemsDelegate)(card.advertisement) as AdsLabelItem.State?
                        val cardState = card.state
                        val text = card.text
                        // The code does three jobs: it builds the item id ("A1" gives
                        // battle_pass_A1_state_view), it is the key checked against
                        // receivingCards, and it is the analytics id of the trackable state.
                        val buttonCode = card.code
                        // Card states map to item types as UrlState to NotAccrued, AccruedState to
                        // Accrued and LinkState to Received. The image header gets a background
                        // colour for every state except LinkState, where it stays null. The shadow
                        // colour is null when the card has no caption.
                        add(
                            BattlePassPrizeCardItem.State(
                                id = "battle_pass_${buttonCode}_state_view",
                                type = when (cardState) {
                                    is CardState.UrlState -> BattlePassPrizeCardItem.Type.NotAccrued
                                    is CardState.AccruedState -> BattlePassPrizeCardItem.Type.Accrued
                                    is CardState.LinkState -> BattlePassPrizeCardItem.Type.Received
                                },
                                backgroundColor = card.bodyBackgroundColor.parseColorOrDefault(ColorToken.Base.light4),
                                shadowColor = card.caption?.parseColorOrDefault(ColorToken.Base.light4),
                                imageState = BattlePassImageItem.State(
                                    id = "battle_pass_state_image_view",
                                    image = ImageValue.Url(card.imageUrl),
                                    backgroundColor = cardState.takeIf { it !is CardState.LinkState }
                                        ?.let { card.headerBackgroundColor.parseColorOrDefault(ColorToken.Common.DM.light4) },
                                    height = ViewDimension.Dp(80),
                                    advertisementState = advertisement?.copy(margins = presetRect078)
                                ),
                                textState = DmTextItem.State(
                                    id = "battle_pass_state_text_view",
                                    padding = presetRect100,
                                    appearance = R.style.Bold_135B,
                                    text = text.text,
                                    textColor = text.textColor.parseColorOrDefault(ColorToken.Base.dark),
                                    gravity = 1,
                                    maxLines = 4,
                                    ellipsize = TextUtils.TruncateAt.END
                                ),
                                buttonState = card.button.let { button ->
                                    val isLoading = receivingCards.contains(buttonCode)
                                    // isLinkState holds for UrlState. It only chooses the button
                                    // text style: Bold_150B for UrlState, Bold_100B for the other
                                    // states.
                                    val isLinkState = cardState is CardState.UrlState
                                    val textValue = button.text
                                    BattlePassButtonItem.State(
                                        id = "battle_pass_state_button_view",
                                        kind = ButtonItem.Kind.NORMAL,
                                        fill = ButtonItem.Fill(
                                            backgroundColor = button.backgroundColor.parseColorOrDefault(ColorToken.Common.DM.normal),
                                            textColor = textValue.textColor.parseColorOrDefault(ColorToken.Base.light4)
                                        ),
                                        size = ButtonItem.Size.Small(),
                                        text = textValue.text,
                                        textStyle = when {
                                            isLinkState -> R.style.Bold_150B
                                            else -> R.style.Bold_100B
                                        },
                                        isLoading = isLoading,
                                        isEnabled = isLoading.not(),
                                        rightIcon = textValue.iconUrl?.let { ImageValue.Url(it) },
                                        iconSize = RaffleMapperDimens.iconSizePx,
                                        margins = presetRect090,
                                        padding = presetRect097,
                                        width = ViewDimension.MatchParent,
                                        height = ViewDimension.Dp(40),
                                        onClick = { onClick(card) }
                                    )
                                },
                                trackableState = ViewState.TrackableState(
                                    ViewsAnalyticsData(
                                        id = buttonCode,
                                        viewData = ViewData.NoneViewData()
                                    )
                                )
                            )
                        )
                    }
                }
            }
            // The advertisement text is added once, after all cards, and only when the string is
            // non-empty. Unlike the card items, it is given no id.
            val advertisementInfo = raffleModel.advertisementInfo
            if (advertisementInfo.isNotEmpty()) {
                add(
                    element = DmTextItem.State(
                        text = advertisementInfo,
                        padding = presetRect067,
                        appearance = R.style.Regular_70_BaseLight2,
                        gravity = 1
                    )
                )
            }
        }
    }
}
