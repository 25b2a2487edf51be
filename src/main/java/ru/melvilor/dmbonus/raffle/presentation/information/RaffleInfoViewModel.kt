/*
 * Drives a raffle information bottom sheet. It reads its argument from saved state, builds the
 * header, title, optional description and a two-button block, and exposes each as a read-only
 * StateFlow for the view to collect. Without an argument, init shows an error snackbar and pops
 * the screen, so every flow stays null. The first button can start a join request that runs
 * RemoveAliasLambda on the interactor's dispatcher and shows progress on the button while it runs.
 * On success it notifies listeners through the data mediator and closes; link clicks go to the
 * external navigator, the in-app web view or the goods deep-link handler.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.raffle.api.domain.usecase.AliasArgument
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument
import ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader
import ru.melvilor.dmbonus.raffle.domain.usecase.RaffleRemoveUseCase
import ru.melvilor.dmbonus.raffle.domain.usecase.RemoveAliasLambda
import ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetButtonClickAction
import ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetButtonLinkAction
import ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetButtonMapper
import ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetMapperReserved
import ru.melvilor.dmbonus.raffle.presentation.information.mapper.InfoSheetMapperSpare
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

/**
 * Takes two SavedStateHandle parameters: stateHandle is read only for the sheet argument, and
 * savedStateHandle is only passed on to DelegatingViewModel.
 */
class RaffleInfoViewModel(
    private val raffleJoinInteractor: RaffleRemoveUseCase,
    internal val raffleLottieInteractor: RaffleLoader,
    internal val exceptionHandler: ErrorReporter,
    private val raffleHeaderMapper: InfoSheetMapperReserved,
    private val raffleTextMapper: InfoSheetMapperSpare,
    private val raffleButtonMapper: InfoSheetButtonMapper,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator,
    private val navExternal: ExternalNavigator,
    private val navWebView: WebViewOpener,
    private val deepLink: GoodsDeeplinks,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null when nothing is stored under "KEY_ARGS". That case sends init down the error path and
     * makes updateButtons return early, so no click action is ever built.
     */
    private val args: InfoSheetArgument? = stateHandle["KEY_ARGS"]

    private val headerStateMutable: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerState: StateFlow<HeaderForDialogItem.State?> = headerStateMutable.asStateFlow()

    /**
     * Holds a LottieComposition despite its name. Like raffleLottieInteractor and
     * exceptionHandler, it is internal rather than private, so other code in the module can reach
     * it, such as the InfoSheetLoader that init builds with this view model.
     */
    internal val textState = MutableStateFlow<LottieComposition?>(null)
    val textFlow: StateFlow<LottieComposition?> = textState.asStateFlow()

    private val descriptionMutable = MutableStateFlow<DmTextItem.State?>(null)
    val descriptionFlow: StateFlow<DmTextItem.State?> = descriptionMutable.asStateFlow()

    private val additionalInfoMutable = MutableStateFlow<DmTextItem.State?>(null)
    val additionalInfoFlow: StateFlow<DmTextItem.State?> = additionalInfoMutable.asStateFlow()

    private val buttonsState = MutableStateFlow<MainButtonContainer.State.Double?>(null)
    val buttonsFlow: StateFlow<MainButtonContainer.State.Double?> = buttonsState.asStateFlow()

    init {
        args?.let {
            // A single pop action, handed to the header's close button.
            val onCloseClickListener: () -> Unit = { navigation.pop() }

            headerStateMutable.value = HeaderForDialogItem.State(
                id = "raffle_action_header_view",
                isGrabberVisible = true,
                onClickClose = onCloseClickListener
            )
            descriptionMutable.value = DmTextItem.State(
                id = "raffle_action_description_view",
                text = it.title,
                appearance = R.style.Bold_160B_BaseDark,
                padding = DpRectPresets.descriptionPadding
            )
            // The additional info block is hidden when there is no text for it
            additionalInfoMutable.value = if (it.description.isEmpty()) {
                null
            } else {
                DmTextItem.State(
                    id = "raffle_action_additional_info_view",
                    text = it.description,
                    appearance = R.style.Regular_100_BaseDark,
                    padding = DpRectPresets.additionalInfoPadding
                )
            }
            // The buttons are published before the lottie animation loads, so the sheet can be used
            // while textFlow is still null.
            updateButtons(isProgress = false)
            // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
            viewModelScope.launch {
                // The loader downloads on the loader's dispatcher. textFlow stays null until the
                // animation is parsed, and stays null when it fails.
                InfoSheetLoader(this@RaffleInfoViewModel, it).load()
            }
        } ?: run {
            // With no argument, the error snackbar is queued before the pop, so the user sees why
            // the sheet closed.
            navigation.showSnackbarError(resManager.getString(R.string.error_button_text), false)
            navigation.pop()
        }
    }

    private fun requestSendJoin() {
        // Sets progress before the launch, so the first button shows progress at once. The second
        // button is always rebuilt with isProgress false.
        updateButtons(true)
        viewModelScope.launch {
            val result = try {
                withContext(raffleJoinInteractor.dispatcher) {
                    // Only reachable through a click action from updateButtons, which exists only
                    // when args is non-null, so the fallback after ?: is not reached that way.
                    RemoveAliasLambda(raffleJoinInteractor, AliasArgument(args?.alias ?: ""))()
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Reports the failure, then turns it into Result.failure so the sheet stays open.
                exceptionHandler.reportError(e, CallerFinder.currentCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess {
                navigation.showSnackbarText(
                    resManager.getString(R.string.raffle_snackbar_join),
                    true
                )
                // Progress is cleared before the update key is published and the sheet is popped.
                updateButtons(false)
                // Publishes Unit under "RAFFLE_UPDATE_DATA_KEY" so any observer of that key can
                // reload raffle data after the join.
                exchanger.setValueForKey(Unit, "RAFFLE_UPDATE_DATA_KEY")
                navigation.pop()
            }.onFailure {
                navigation.showSnackbarError(resManager.getString(R.string.error_button_text), false)
                // On failure the sheet stays open with its buttons restored, so the user can tap
                // again.
                updateButtons(false)
            }
        }
    }

    private fun onDeepLinkClick(link: String) {
        // Deep links are always tagged with the MAIN goods-view source for analytics.
        deepLink.handleWithAnalytics(link, Analytics.GoodsViewFrom.MAIN())
    }

    private fun onLinkClick(link: String, isExternal: Boolean) {
        // isExternal selects the handler: true opens the URL through the external navigator, false
        // opens the in-app web view with the default close button.
        if (isExternal) navExternal.openUrl(link) else navWebView.openWebView(link, closeBtnArgs = CloseBtnArgs.Default)
    }

    /**
     * Replaces the whole Double button state on each call. The first button's listeners and
     * argument are passed into a fresh InfoSheetButtonClickAction every time.
     */
    private fun updateButtons(isProgress: Boolean) {
        val args = args ?: return
        val onJoinClickListener = this::requestSendJoin
        val onDeepLinkListener = this::onDeepLinkClick
        val onLinkListener = this::onLinkClick
        val firstButton = args.firstButton
        val secondButton = args.secondButton
        // The first button uses primary colours and can trigger the join. The second uses a
        // lighter colour, and its InfoSheetButtonLinkAction receives only the deep-link and link
        // listeners, with no join listener.
        buttonsState.value = MainButtonContainer.State.Double(
            orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
            firstButton = raffleButtonMapper.mapButtonState(
                "raffle_action_first_button_view",
                firstButton,
                btnType = R.color.primary,
                disabledBtnType = R.color.base_light4,
                isProgress = isProgress,
                clickAction = InfoSheetButtonClickAction(
                    firstButton,
                    onJoinClickListener,
                    onDeepLinkListener,
                    onLinkListener,
                    args
                )
            ),
            secondButton = raffleButtonMapper.mapButtonState(
                "raffle_action_second_button_view",
                secondButton,
                btnType = R.color.primary_light4,
                disabledBtnType = R.color.primary,
                isProgress = false,
                clickAction = InfoSheetButtonLinkAction(
                    secondButton,
                    onDeepLinkListener,
                    onLinkListener,
                    args
                )
            )
        )
    }
}
