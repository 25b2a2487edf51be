/*
 * Builds a raffle info dialog from a RaffleArgument.InfoSheetArgument read out of the saved state.
 * It publishes the header, description, optional additional info, the result of
 * lottieInteractor.getLottie and a two-button container as separate state flows, each starting as
 * null. Construction does all the work. With no argument it shows an error message and pops the
 * screen, leaving every flow null. Otherwise it fills the text states at once, launches loadLottie
 * in viewModelScope and builds the buttons, whose clicks both go through openUrl.
 */
package ru.melvilor.dmbonus.raffle.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.f

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.raffle.RaffleLottieInteractor
import ru.melvilor.dmbonus.domain.raffle.join.RaffleJoinInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.raffle.RaffleArgument
import ru.melvilor.dmbonus.nav.model.webview.CloseBtnArgs
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

internal class RaffleActionDialogViewModel(
    val nav: Navigator,
    val deepLink: DeepLinkHandler,
    val interactor: RaffleJoinInteractor,
    val lottieInteractor: RaffleLottieInteractor,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val resManager: ResourceManager,
    private val exchanger: Exchanger,
    private val buildConfigProvider: BuildConfigProvider,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        private const val KEY_ARGS = "KEY_ARGS"
        private const val HEADER_ID = "header_raffle_action_id"
        private const val DESCRIPTION_ID = "description_raffle_action_id"
        private const val ADDITIONAL_INFO_ID = "additional_info_raffle_action_id"
        private const val FIRST_BUTTON_ID = "raffle_action_first_button_id"
        private const val SECOND_BUTTON_ID = "raffle_action_second_button_id"
    }

    /**
     * Read once under KEY_ARGS; it is null when the screen was opened without an argument, and
     * init treats that as an error.
     */
    private val args: RaffleArgument.InfoSheetArgument? = stateHandle[KEY_ARGS]

    private val _headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = _headerState.asStateFlow()

    private val lottieSource = MutableStateFlow<f?>(null)
    val lottieState = lottieSource.asStateFlow()

    private val secondaryState = MutableStateFlow<DmTextItem.State?>(null)
    val descriptionState = secondaryState.asStateFlow()

    private val _additionalInfoState = MutableStateFlow<DmTextItem.State?>(null)
    val additionalInfoState = _additionalInfoState.asStateFlow()

    private val buttonsSource = MutableStateFlow<MainButtonContainer.State.Double?>(null)
    val buttonsState = buttonsSource.asStateFlow()

    init {
        if (args == null) {
            nav.showMessage(resManager.getString(R.string.error_button_text), true)
            nav.pop()
        }
        args?.let { args ->
            _headerState.value = HeaderForDialogItem.State(
                id = HEADER_ID,
                hasCloseBtn = true,
                onClickClose = this::onClickClose
            )
            secondaryState.value = DmTextItem.State(
                id = DESCRIPTION_ID,
                text = args.subtitle,
                style = R.style.Bold_160B_Black,
                paddings = Dimens2.secondaryTextPaddings
            )
            // An empty hint gives null, so additional info is published only for a non-empty hint:
            // "" leaves the flow null, while any other text becomes a Regular_100_Black item with
            // the additional-info paddings.
            _additionalInfoState.value = args.hint.takeIf { it.isNotEmpty() }?.let {
                DmTextItem.State(
                    id = ADDITIONAL_INFO_ID,
                    text = it,
                    style = R.style.Regular_100_Black,
                    paddings = Dimens2.additionalInfoPaddings
                )
            }
            // loadLottie runs in a coroutine. The buttons built on the next line get the default
            // enabled = false, and loadLottie rebuilds them once getLottie returns.
            viewModelScope.launch {
                loadLottie(args)
            }
            updateButtons(args)
        }
    }

    /**
     * Stores getLottie's result and then rebuilds the whole button container with enabled = true,
     * so the first button is built clickable only after this load has returned.
     */
    private suspend fun loadLottie(args: RaffleArgument.InfoSheetArgument) {
        lottieSource.value = lottieInteractor.getLottie(args)
        updateButtons(args, enabled = true)
    }

    /** Opens the link either in a web view without a close button or through the navigator. */
    private fun openUrl(url: String, inWebView: Boolean) {
        if (inWebView) {
            nav.openWebView(url, closeBtnArgs = CloseBtnArgs.Hidden, isFullScreen = true)
        } else {
            nav.openLink(url)
        }
    }

    /**
     * Returns a callback that captures this button's link and isWebView flag, so each button opens
     * its own destination when tapped.
     */
    private fun onFirstButtonClick(
        button: RaffleArgument.InfoSheetArgument.ButtonArgument
    ): () -> Unit = {
        openUrl(button.link, button.isWebView)
    }

    private fun onSecondButtonClick(
        button: RaffleArgument.InfoSheetArgument.ButtonArgument
    ): () -> Unit = {
        openUrl(button.link, button.isWebView)
    }

    /**
     * Each call replaces buttonsSource with a new vertical Double container built from args,
     * copying its isDismissible. A null argument leaves the current value as it is. enabled
     * defaults to false and is passed to the first button's state.
     */
    private fun updateButtons(
        args: RaffleArgument.InfoSheetArgument?,
        enabled: Boolean = false
    ) {
        args?.let {
            buttonsSource.value = MainButtonContainer.State.Double(
                isDismissible = args.isDismissible,
                orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                firstButtonState = args.firstButton.let {
                    // Colors come from parseColor. The button's hint is used for the background
                    // and its subtitle for the content, with the primary and baselight5 color
                    // resources passed as fallbacks.
                    ButtonItem.State(
                        id = FIRST_BUTTON_ID,
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill(
                            background = ColorValue.parseColor(it.hint, ColorValue.Res(R.color.primary)),
                            content = ColorValue.parseColor(it.subtitle, ColorValue.Res(R.color.baselight5))
                        ),
                        text = it.text,
                        fullWidth = ViewDimension.MatchParent,
                        onClick = onFirstButtonClick(it),
                        enabled = enabled
                    )
                },
                secondButtonState = args.secondButton.let {
                    // Built the same way as the first button, but with primary_light4 and primary
                    // as the fallback background and content colors.
                    ButtonItem.State(
                        id = SECOND_BUTTON_ID,
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill(
                            background = ColorValue.parseColor(it.hint, ColorValue.Res(R.color.primary_light4)),
                            content = ColorValue.parseColor(it.subtitle, ColorValue.Res(R.color.primary))
                        ),
                        text = it.text,
                        fullWidth = ViewDimension.MatchParent,
                        onClick = onSecondButtonClick(it)
                    )
                }
            )
        }
    }
}
