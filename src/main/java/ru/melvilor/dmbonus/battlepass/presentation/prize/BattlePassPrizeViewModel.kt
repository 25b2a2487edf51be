/*
 * Loads one battle pass prize for the alias and code stored in saved state, then turns it into
 * header, list, button and request states that the screen collects. start launches loadPrize in
 * viewModelScope. loadPrize sets requestState to Progress and calls the use case. On success it
 * sets Idle and calls updateUi; on failure it reports the error and shows Error, whose retry calls
 * start again. updateUi rebuilds every prize-dependent state from prizeModel, and onSuccess reruns
 * it without reloading. The close button state is built once at construction and does not depend
 * on the prize.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import android.view.Gravity
import android.widget.ImageView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.api.navigation.model.EmailSheetArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.PrizeScreenArgument
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassPrize
import ru.melvilor.dmbonus.battlepass.domain.usecase.SubmitCodeUseCase
import ru.melvilor.dmbonus.battlepass.presentation.prize.delegate.PrizeLinkDelegate
import ru.melvilor.dmbonus.battlepass.presentation.prize.delegate.OpenLinkFunction
import ru.melvilor.dmbonus.battlepass.presentation.prize.delegate.ToggleExpandedFunction
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.BackgroundStateHolder
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.MapCodeClickAction
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeMapperFactory
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeResourcesMapper
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeSpacing
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeTextItemMapper
import ru.melvilor.dmbonus.battlepass.ui.BattlePassFaqItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassHtmlTextItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassImageItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassPromocodeItem
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrResource
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as AppNavExternal
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Takes two SavedStateHandle parameters: stateHandle is read only for the screen arguments, while
 * savedStateHandle is the one handed to DelegatingViewModel.
 */
class BattlePassPrizeViewModel(
    stateHandle: SavedStateHandle,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val getBattlePassPrizeUseCase: SubmitCodeUseCase,
    private val markAdvertisementDelegate: AdsLabelDelegate,
    private val battlePassPrizeFaqDelegate: PrizeLinkDelegate,
    private val battlePassPrizeImageItemMapper: PrizeTextItemMapper,
    private val battlePassPrizeTextItemMapper: PrizeMapperFactory,
    private val battlePassPrizePromocodeItemMapper: PrizeSpacing,
    private val battlePassPrizeButtonItemMapper: PrizeResourcesMapper,
    private val battlePassPrizeBackgroundMapper: BackgroundStateHolder,
    val clipboardManager: ClipboardHelper,
    val resManager: ResourceProvider,
    val navigation: AppNavigator,
    val navExternal: AppNavExternal,
    private val navBattlePass: BattlePassNavigation,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle), ScreenController.ScreenListener {

    /**
     * Null until the first successful load; updateUi fills it with the prize background image URL
     * and background color, passing R.color.primary as the fallback to parseColorOrResource.
     */
    val headerState: MutableStateFlow<BackgroundStateHolder.BackgroundState?> = MutableStateFlow(null)

    val headerFlow: StateFlow<BackgroundStateHolder.BackgroundState?> = headerState.asStateFlow()

    /**
     * Null until loaded; afterwards it holds the logo, the title, the optional promocode block and
     * the content item, in that order.
     */
    val contentState: MutableStateFlow<List<RecyclerItem>?> = MutableStateFlow(null)

    val contentFlow: StateFlow<List<RecyclerItem>?> = contentState.asStateFlow()

    /**
     * Stays null before loading, and updateUi sets it back to null whenever the prize lacks
     * rewardTitle or rewardBody.
     */
    val buttonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)

    val buttonFlow: StateFlow<ButtonItem.State?> = buttonState.asStateFlow()

    /**
     * Written only once, in init, so it is available before the prize request finishes.
     */
    private val closeButtonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)

    val closeButtonFlow: StateFlow<ButtonItem.State?> = closeButtonState.asStateFlow()

    /**
     * Null before start. It becomes Progress while loading, then Error on failure or Idle on
     * success.
     */
    val requestState: MutableStateFlow<RequestState?> = MutableStateFlow(null)

    val requestFlow: StateFlow<RequestState?> = requestState.asStateFlow()

    /**
     * Holds the last prize the use case returned. A failed load does not overwrite it, and while
     * it is null updateUi leaves all states untouched.
     */
    private var prizeModel: BattlePassPrize? = null

    /**
     * Null when "KEY_ARGS" is absent. In that case loadPrize returns early and onAcceptClick does
     * nothing.
     */
    private val args: PrizeScreenArgument? = stateHandle.get<PrizeScreenArgument>("KEY_ARGS")

    /**
     * The FAQ delegate is registered before any state is built, because the content items later
     * hand it click and link callbacks.
     */
    init {
        initDelegates(battlePassPrizeFaqDelegate)
        // Bound to navigation when the object is constructed, so a close click pops whatever
        // navigator was injected.
        val onCloseClick: () -> Unit = navigation::pop
        closeButtonState.value = ButtonItem.State(
            id = "battle_pass_prize_close_button_view",
            text = battlePassPrizeButtonItemMapper.resManager.getString(R.string.battle_pass_prize_close),
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.SPECIAL,
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.closeButtonMargins,
            onClick = { onCloseClick() }
        )
    }

    /**
     * Only the use case call and its error handling sit inside try. The Idle state and the UI
     * rebuild run only after a result has been stored in prizeModel.
     */
    private suspend fun loadPrize() {
        requestState.value = RequestState.Progress(
            background = R.color.base_light4
        )
        try {
            // When args is null this returns from loadPrize itself. requestState then stays at
            // Progress and no UI is built.
            args?.let {
                val request = SubmitCodeUseCase.CodeRequest(it.alias, it.code)
                prizeModel = getBattlePassPrizeUseCase.invoke(request)
            } ?: return
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine, for example when viewModelScope is
            // cleared, is neither reported nor shown as an Error screen.
            throw e
        } catch (e: Throwable) {
            // The caller found here is sent with the error, and traceToFile is set to true.
            val caller = CallerFinder.findCaller()
            exceptionHandlerDelegate.reportError(
                e, caller, false, traceToFile = true
            )
            // Retry goes through start rather than loadPrize, so a new coroutine is launched for
            // each retry.
            requestState.value = RequestState.Error(
                background = R.color.primary,
                reloadClicked = { start() }
            )
            return
        }
        // Idle is set before the rebuild, so the progress overlay is gone when the content states
        // change.
        requestState.value = RequestState.Idle
        updateUi()
    }

    /**
     * Runs as three separate prizeModel?.let blocks, one each for the header, the list and the
     * email button. Each block is a no-op while no prize has loaded.
     */
    private fun updateUi() {
        prizeModel?.let { promocode ->
            headerState.value = BackgroundStateHolder.BackgroundState(
                promocode.backgroundImageUrl,
                promocode.backgroundColor.parseColorOrResource(R.color.primary)
            )
        }

        prizeModel?.let { prize ->
            val contentTitle = prize.contentTitle
            // The ads label state comes from the delegate and may be null. The copy with
            // adsLabelOffsets margins is applied only when it exists.
            val logoItem = BattlePassImageItem.State(
                id = "battle_pass_prize_logo_view",
                height = ViewDimension.WrapContent,
                image = ImageValue.Url(prize.headerImageUrl),
                scaleType = ImageView.ScaleType.FIT_CENTER,
                advertisementState = markAdvertisementDelegate.createLabelState(prize.advertisement)
                    ?.copy(
                        margins = DpRectPresets.adsLabelOffsets
                    ),
                advertisementGravity = Gravity.TOP or Gravity.END
            )

            val title = prize.headerTitle
            // The title is limited to one line and its color falls back to R.color.base_light4.
            val titleItem = DmTextItem.State(
                id = "battle_pass_prize_title_text_view",
                text = title.text,
                textColor = title.textColor.parseColorOrResource(R.color.base_light4),
                appearance = R.style.Bold_160B,
                maxLines = 1,
                padding = DpRectPresets.prizeTitlePadding,
                width = ViewDimension.WrapContent
            )

            // The promocode block is shown only when both the code and its description are present
            val code = prize.rewardTitle
            // The click handler is built by MapCodeClickAction from the reward link, the code, and
            // navigate and copy actions that both wrap this view model.
            val description = prize.rewardBody
            val promocodeItem = if (code != null && description != null) {
                val link = prize.rewardLink
                BattlePassPromocodeItem.State(
                    "battle_pass_prize_promocode_view",
                    CompoundIconTextItem.State(
                        id = "battle_pass_prize_promocode_code_view",
                        text = code.text,
                        iconLeft = code.iconUrl?.let { CompoundIconTextItem.Icon(ImageValue.Url(it)) },
                        iconPadding = PrizeSpacing.spacingPx,
                        textAppearance = R.style.Bold_180B,
                        textColor = code.textColor.parseColorOrResource(R.color.base_light4),
                        width = ViewDimension.WrapContent,
                        onClick = MapCodeClickAction(link, ViewModelNavigateAction(this), PromocodeCopyAction(this), code)
                    ),
                    DmTextItem.State(
                        id = "battle_pass_prize_promocode_text_view",
                        text = description.text,
                        textColor = description.textColor.parseColorOrResource(R.color.base_light4),
                        appearance = R.style.Regular_125,
                        maxLines = 1,
                        padding = DpRectPresets.promocodeTextPadding,
                        width = ViewDimension.WrapContent
                    ),
                    DpRectPresets.promocodePadding
                )
            } else null

            // With a content title the body goes into an expandable FAQ item, otherwise it is plain html text
            val body = prize.contentBody
            // tintColor is shared by the HTML link tint and the FAQ arrow icon, with
            // R.color.primary as the fallback each time.
            val tintColor = prize.contentTintColor
            val contentItem: RecyclerItem = if (contentTitle != null) {
                // One handler instance is given both to the title click and to the FAQ item, so
                // both toggle through the same delegate.
                val onExpandClick: () -> Unit = ToggleExpandedFunction(battlePassPrizeFaqDelegate)
                // The expanded flag is taken from the delegate each time updateUi builds this
                // item, and the body text is 16f here against 18f in the plain variant.
                BattlePassFaqItem.State(
                    "battle_pass_prize_content_item_view",
                    DmTextItem.State(
                        id = "battle_pass_prize_content_title_view",
                        text = contentTitle.text,
                        textColor = contentTitle.textColor.parseColorOrResource(R.color.base_light4),
                        appearance = R.style.Bold_135B,
                        click = onExpandClick,
                        width = ViewDimension.MatchConstraint
                    ),
                    BattlePassHtmlTextItem.State(
                        "battle_pass_prize_content_body_view",
                        body.text,
                        R.font.regular,
                        16f,
                        body.textColor.parseColorOrResource(R.color.base_light4),
                        tintColor.parseColorOrResource(R.color.primary),
                        DpRectPresets.faqBodyPadding,
                        ViewDimension.MatchConstraint,
                        OpenLinkFunction(battlePassPrizeFaqDelegate)
                    ),
                    BattlePassFaqItem.IconState(
                        ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_top),
                        tintColor.parseColorOrResource(R.color.primary)
                    ),
                    battlePassPrizeFaqDelegate.expanded,
                    DpRectPresets.faqItemPadding,
                    onExpandClick
                )
            } else {
                // Without a content title, the body is shown as plain HTML text with WrapContent
                // width. Links still open through the FAQ delegate.
                BattlePassHtmlTextItem.State(
                    "battle_pass_prize_body_text_view",
                    body.text,
                    R.font.regular,
                    18f,
                    body.textColor.parseColorOrResource(R.color.base_light4),
                    tintColor.parseColorOrResource(R.color.primary),
                    DpRectPresets.bodyTextPadding,
                    ViewDimension.WrapContent,
                    OpenLinkFunction(battlePassPrizeFaqDelegate)
                )
            }

            // Only promocodeItem can be null, so the list always has three or four items. For
            // example, a prize with no rewardBody yields logo, title and content.
            contentState.value = listOfNotNull(logoItem, titleItem, promocodeItem, contentItem)
        }

        // The button is built under the same condition as the promocode block, so the e-mail
        // button appears exactly when a promocode is shown.
        prizeModel?.let { prize ->
            val onSendToMailClick = { onAcceptClick(prize = prize) }
            buttonState.value = if (prize.rewardTitle != null && prize.rewardBody != null) {
                ButtonItem.State(
                    id = "battle_pass_prize_email_button_view",
                    text = battlePassPrizeButtonItemMapper.resManager.getString(R.string.battle_pass_prize_send_to_mail),
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    width = ViewDimension.MatchParent,
                    dmPadding = DpRectPresets.emailButtonMargins,
                    onClick = { onSendToMailClick() }
                )
            } else null
        }
    }

    // Opens the e-mail sheet that sends this prize
    private fun onAcceptClick(prize: BattlePassPrize) {
        // The sheet receives the screen's alias and code plus the prize header title text. Nothing
        // opens when args is null.
        args?.let { navBattlePass.openEmail(EmailSheetArgument(it.alias, it.code, prize.headerTitle.text)) }
    }

    /**
     * Rebuilds every prize-dependent state from the stored prize without calling the use case
     * again.
     */
    override fun onSuccess() {
        updateUi()
    }

    /**
     * Left empty. Retrying after a failure goes through the Error state's reloadClicked instead.
     */
    override fun reload() {}

    /**
     * super.start runs before the load is launched, and each call launches its own loadPrize
     * coroutine.
     */
    override fun start() {
        super.start()
        viewModelScope.launch {
            loadPrize()
        }
    }
}
