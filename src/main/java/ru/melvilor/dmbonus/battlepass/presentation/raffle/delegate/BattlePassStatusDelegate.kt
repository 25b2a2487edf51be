/*
 * Builds the UI state for the battle pass status card from a synced raffle model: a text line, an
 * optional button and a background, with colors parsed from the model or falling back to fixed
 * tokens and resources. The delegate also holds state that JoinRaffleLambda reads and writes.
 * requestState sets the button's loading flag on the next build, and statusEvents carries a
 * success signal to collectors. Building an item can show an info sheet, so each createItem call
 * for a status with isShowSheet set opens the sheet again.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.PrizeDetailClickAction
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.SpannableTextMapper
import ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation.BattlePassSheetArgumentMapper
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrDefault
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrResource
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.nav.AppNavigator as Navigation
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigation
import ru.melvilor.dmbonus.raffle.api.navigation.InfoSheetNavigator
import ru.melvilor.dmbonus.raffle.domain.usecase.RaffleRemoveUseCase
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.span.appendSpace
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener as WebViewNavigation
import ru.melvilor.dmbonus.zoo.R

/**
 * Collaborators are public properties so that JoinRaffleLambda can reach the use case, navigation,
 * resources and error reporter through this instance.
 */
class BattlePassStatusDelegate(
    val exceptionHandlerDelegate: ErrorReporter,
    val battlePassJoinUseCase: RaffleRemoveUseCase,
    val battlePassStatusCardItemMapper: SpannableTextMapper,
    val battlePassSheetArgumentMapper: BattlePassSheetArgumentMapper,
    val resManager: ResourceProvider,
    val deepLink: GoodsDeeplinks,
    val navigation: Navigation,
    val navExternal: ExternalNavigation,
    val navWebView: WebViewNavigation,
    val navAuthorization: AuthNavigator,
    val navRaffle: InfoSheetNavigator,
) : RaffleItemDelegate<BattlePassStatusCardItem.State>() {

    /**
     * replay = 1 keeps the last emission, so a collector that subscribes after a successful join
     * still receives it.
     */
    val statusEvents = MutableSharedFlow<Unit>(replay = 1)
    val statusEventsFlow = statusEvents.asSharedFlow()

    /**
     * Read only when an item is built, so a change does not reach an existing card until
     * createItem runs again.
     */
    var requestState: RequestState = RequestState.Idle

    override fun createItem(
        alias: String,
        model: BattlePassDataSyncModel
    ): BattlePassStatusCardItem.State {
        val raffle = model.raffleModel
        val statusModel = raffle.status

        val statusSheet = statusModel.sheet
        // The sheet is shown only when the flag is set and a sheet is present; a set flag with a
        // null sheet shows nothing.
        if (statusModel.isShowSheet && statusSheet != null) {
            navRaffle.showInfoSheet(
                battlePassSheetArgumentMapper.map(
                    alias = alias,
                    raffleParticipating = false,
                    sheet = statusSheet
                )
            )
        }

        val isLoading = requestState.isProgress()
        // An empty link yields no action, so both the card tap and the clickable span get null.
        // For example, link "" gives null, while "x" gives an action wrapping "x".
        val openWebViewAction = statusModel.link.ifEmpty { null }?.let { OpenWebViewAction(this, it) }
        val buttonActionHandler = BattlePassButtonActionHandler(owner = this, id = alias)
        val buttonModel = statusModel.button
        val prefixText = statusModel.title
        val suffixText = statusModel.textLink
        // Bold prefix, status text and bold suffix, all clickable as one span
        val builtText = if (prefixText != null && suffixText != null) {
            val builder = SpannableStringBuilder()
            val clickSpan = SpannableUtils.LinkClickSpan(openWebViewAction)
            // The builder is new, so start is 0 and the click span below covers the whole text.
            val start = builder.length
            val prefixSpan = StyleSpan(Typeface.BOLD)
            val prefixStart = builder.length
            with(SpannableTextMapper) { builder.coloredText(prefixText) }
            builder.setSpan(prefixSpan, prefixStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.appendSpace(4)
            with(SpannableTextMapper) { builder.coloredText(statusModel.text) }
            val suffixSpan = StyleSpan(Typeface.BOLD)
            val suffixStart = builder.length
            // The suffix span starts before this space, so the separating space is bold too.
            builder.append(' ')
            with(SpannableTextMapper) { builder.coloredText(suffixText) }
            builder.setSpan(suffixSpan, suffixStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Set last over the full range, so a tap anywhere on the prefix, status or suffix runs
            // openWebViewAction.
            builder.setSpan(clickSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Copying into an immutable SpannedString keeps later builder edits out of the item.
            SpannedString(builder)
        } else {
            null
        }
        val buttonType = buttonModel?.type
        // Plain text is used only when the prefix or the suffix is
        // missing.
        val isColor = builtText == null
        // The plain text and its color are always filled. The appearance is bold only for deep
        // link or link buttons, and regular when the button is absent or of another type.
        return BattlePassStatusCardItem.State(
            id = "battle_pass_status_card_view",
            textState = DmTextItem.State(
                id = "battle_pass_status_text_view",
                text = statusModel.text.text,
                textColor = statusModel.text.textColor.parseColorOrResource(R.color.base_light4),
                appearance = when (buttonType) {
                    is BattlePassButtonModel.ButtonType.DeepLinkType,
                    is BattlePassButtonModel.ButtonType.LinkType -> R.style.Bold_100B

                    else -> R.style.Regular_100
                },
                maxLines = 1,
                spannedText = builtText
            ),
            buttonState = buttonModel?.let { buttonModel ->
                val button = buttonModel.text
                // isLoading is requestState as read at build time. Missing colors fall back to the
                // Nice normal background and the Base light4 text tokens. The click goes through
                // PrizeDetailClickAction with the handler keyed by alias.
                ButtonItem.State(
                    id = "battle_pass_status_button_view",
                    text = button.text,
                    isLoading = isLoading,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill(
                        backgroundColor = buttonModel.backgroundColor.parseColorOrDefault(ColorToken.Nice.normal),
                        textColor = button.textColor.parseColorOrDefault(ColorToken.Base.light4)
                    ),
                    size = ButtonItem.Size.Medium(),
                    width = ViewDimension.MatchParent,
                    onClick = PrizeDetailClickAction(
                        delegate = buttonActionHandler,
                        battlePassState = buttonModel,
                        prize = statusModel,
                    )
                )
            },
            backgroundColor = statusModel.backgroundColor.parseColorOrDefault(ColorToken.Base.dark60),
            onClick = openWebViewAction
        )
    }
}
