/*
 * Builds the raffle landing app bar: a back button that pops the navigator and a text button that
 * opens the raffle model's landing URL in a web view with the default close button. Its title
 * comes from a string resource. Each update call rebuilds the whole state, so the URL always
 * follows the latest loaded model.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.RaffleMapperStub
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.SelectionCallbackAction
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

class RaffleLandingAppBarDelegate(
    private val battlePassAppBarItemMapper: RaffleMapperStub,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator,
    private val navWebView: WebViewOpener,
) : RaffleItemDelegate<AppBarItem.State.Button>() {

    override fun createItem(alias: String, model: BattlePassDataSyncModel): AppBarItem.State.Button {
        val landingTitle = resManager.getString(R.string.battle_pass_raffle_landing_title)
        val landingUrl = model.raffleModel.landingUrl
        // Both handlers are function references. The URL handler gets no argument here; landingUrl
        // is handed to SelectionCallbackAction together with it.
        val onUrlClick: (String) -> Unit = ::navigateToWebView
        val onBackClick: () -> Unit = navigation::pop
        // Left: back arrow button; right: landing title that opens the landing page
        val backButton = AppBarItem.ButtonNarrowConfig(
            ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            ButtonNarrowItem.Fill.SPECIAL,
            "",
            onBackClick
        )
        val landingButton = AppBarItem.ButtonNarrowConfig(
            fill = ButtonNarrowItem.Fill.SPECIAL,
            buttonText = landingTitle,
            onClick = SelectionCallbackAction(onUrlClick, landingUrl)
        )
        return AppBarItem.State.Button(
            leftButtonNarrow = backButton,
            rightButtonNarrow = landingButton
        )
    }

    /**
     * Every landing URL opens the same way, with CloseBtnArgs.Default.
     */
    private fun navigateToWebView(url: String) {
        navWebView.openWebView(url, closeBtnArgs = CloseBtnArgs.Default)
    }
}
