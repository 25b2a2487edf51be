package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.ExceptionHandlerDelegate
import ru.melvilor.dmbonus.authorization.api.navigation.AuthorizationNavigation
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.PrizeDetailClickAction
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.SpannableTextMapper
import ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation.BattlePassSheetArgumentMapper
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrDefault
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrResource
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigation
import ru.melvilor.dmbonus.deeplink.api.DeepLink
import ru.melvilor.dmbonus.nav.Navigator as Navigation
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigation
import ru.melvilor.dmbonus.raffle.api.navigation.RaffleNavigation
import ru.melvilor.dmbonus.raffle.domain.usecase.BattlePassJoinUseCase
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.span.appendSpace
import ru.melvilor.dmbonus.webview.api.WebViewOpener as WebViewNavigation
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the status card state for a raffle. It also holds the join request state and status
 * events that JoinRaffleLambda updates.
 */
class BattlePassStatusDelegate(
    val exceptionHandlerDelegate: ExceptionHandlerDelegate,
    val battlePassJoinUseCase: BattlePassJoinUseCase,
    val battlePassStatusCardItemMapper: SpannableTextMapper,
    val battlePassSheetArgumentMapper: BattlePassSheetArgumentMapper,
    val resManager: ResManager,
    val deepLink: DeepLink,
    val navigation: Navigation,
    val navExternal: ExternalNavigation,
    val navWebView: WebViewNavigation,
    val navCabinet: CabinetNavigation,
    val navAuthorization: AuthorizationNavigation,
    val navRaffle: RaffleNavigation,
) : BaseBattlePassDelegate() {

    /**
     * replay = 1 so a collector that subscribes after a join still receives the most recent event.
     */
    val statusEvents = MutableSharedFlow<Unit>(replay = 1)
    val statusEventsFlow = statusEvents.asSharedFlow()

    /**
     * Read by createItem to show button progress. JoinRaffleLambda sets it back to Idle after
     * either outcome.
     */
    var requestState: RequestState = RequestState.Idle

    override fun createItem(
        alias: String,
        model: BattlePassDataSyncModel
    ): BattlePassStatusCardItem.State {
        val raffle = model.raffleModel
        val statusModel = raffle.status

        // Opening the sheet happens while the item is built, so every rebuild while showSheet is
        // true opens it again.
        if (statusModel.showSheet) {
            navRaffle.showInfoSheet(
                args = battlePassSheetArgumentMapper.map(
                    alias = alias,
                    raffleParticipating = false,
                    sheet = statusModel.sheet
                )
            )
        }

        // The button shows progress while a join request is running.
        val isLoading = requestState.isProgress()
        // An empty link gives no action: the card gets no onClick and the click span gets a null
        // action.
        val openWebViewAction = statusModel.link.ifEmpty { null }?.let { OpenWebViewAction(this, it) }
        val buttonActionHandler = BattlePassButtonActionHandler(delegate = this, alias = alias)
        val buttonModel = statusModel.button
        val prefixText = statusModel.prefixText
        val suffixText = statusModel.suffixText
        // Bold prefix, status text and bold suffix, all clickable as one span
        val builtText = if (prefixText != null && suffixText != null) {
            val builder = SpannableStringBuilder()
            val clickSpan = SpannableUtils.ClickSpan(openWebViewAction)
            val start = builder.length
            val prefixSpan = StyleSpan(Typeface.BOLD)
            val prefixStart = builder.length
            SpannableTextMapper.appendText(builder, prefixText)
            builder.setSpan(prefixSpan, prefixStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.appendSpace(4)
            SpannableTextMapper.appendText(builder, statusModel.text)
            val suffixSpan = StyleSpan(Typeface.BOLD)
            // suffixStart is taken before the separating space, so the bold suffix span also
            // covers that space.
            val suffixStart = builder.length
            builder.append(' ')
            SpannableTextMapper.appendText(builder, suffixText)
            builder.setSpan(suffixSpan, suffixStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // start is 0 on the fresh builder, so the click span covers the whole built text.
            builder.setSpan(clickSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            SpannedString(builder)
        } else {
            null
        }
        val buttonType = buttonModel?.type
        // Plain text is used, with removeOnAction set, only when the prefix or the suffix is
        // missing.
        val isColor = builtText == null
        // DeepLink and Link button types make the text bold. Other types, and a missing button,
        // use the regular style.
        return BattlePassStatusCardItem.State(
            cardKey = "battle_pass_status_card_view",
            text = DmTextItem.State(
                key = "battle_pass_status_text_view",
                text = statusModel.text.text,
                removeOnAction = isColor,
                textColor = parseColorOrResource(R.color.base_light4, statusModel.text.textColor),
                textAppearance = when (buttonType) {
                    is BattlePassButtonModel.ButtonType.DeepLinkType,
                    is BattlePassButtonModel.ButtonType.LinkType -> R.style.Bold_100B

                    else -> R.style.Regular_100
                },
                maxLines = 1,
                spannableText = builtText
            ),
            buttonItem = buttonModel?.let { buttonModel ->
                val button = buttonModel.title
                ButtonItem.State(
                    key = "battle_pass_status_button_view",
                    title = button.text,
                    isLoading = isLoading,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill(
                        colorBG = buttonModel.backgroundColor.parseColorOrDefault(ColorToken.Nice.normal),
                        colorText = button.textColor.parseColorOrDefault(ColorToken.Base.light4)
                    ),
                    size = ButtonItem.Size.Medium(),
                    layoutDimensions = ViewDimension.MatchParent,
                    onClick = PrizeDetailClickAction(
                        actionHandler = buttonActionHandler,
                        button = buttonModel,
                        status = statusModel,
                    )
                )
            },
            background = statusModel.backgroundColor.parseColorOrDefault(ColorToken.Base.dark60),
            onClick = openWebViewAction
        )
    }
}
