/*
 * Drives a battle pass prize screen: it reads a prize argument from the saved state, fetches that
 * prize's data and turns it into UI state. State is published through five read-only flows:
 * background, content item list, email button, close button and request progress. The close button
 * is built once at construction. start() launches the load, which caches the result in prizeData
 * and calls renderContent(); updateView() rebuilds every flow from that cache. Taps on the list
 * items and buttons are routed back through the FAQ delegate, the navigator and the click
 * adapters.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.prize

import android.view.Gravity
import android.widget.ImageView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.lottery.battlepass.GetBattlePassPrizeDataInteractor
import ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model.BattlePassPrizeDataModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.raffle.RaffleArgument
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.delegate.BattlePassPrizeFaqDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.BattlePassPrizeBackgroundMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.BattlePassPrizeButtonItemMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.BattlePassPrizeImageItemMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.BattlePassPrizePromocodeItemMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.BattlePassPrizeTextItemMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.CloseClickAdapter
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.EmailClickAdapter
import ru.melvilor.dmbonus.raffle.battlepass.presentation.prize.mapper.PromocodeClickListener
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItem
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItem
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItem
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItem
import ru.melvilor.dmbonus.raffle.battlepass.utils.BattlePassColorUtils
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class BattlePassPrizeViewModel(
    stateHandle: SavedStateHandle,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val getBattlePassPrizeDataInteractor: GetBattlePassPrizeDataInteractor,
    private val markAdvertisementDelegate: AdsLabelDelegate,
    private val battlePassPrizeFaqDelegate: BattlePassPrizeFaqDelegate,
    private val battlePassPrizeImageItemMapper: BattlePassPrizeImageItemMapper,
    private val battlePassPrizeTextItemMapper: BattlePassPrizeTextItemMapper,
    private val battlePassPrizePromocodeItemMapper: BattlePassPrizePromocodeItemMapper,
    private val battlePassPrizeButtonItemMapper: BattlePassPrizeButtonItemMapper,
    private val battlePassPrizeBackgroundMapper: BattlePassPrizeBackgroundMapper,
    private val clipboardManager: ClipboardHelper,
    private val resManager: ResourceManager,
    private val navigation: Navigator,
) : BaseViewModel(),
    BlocksHost.BannerView {

    /**
     * Each flow starts as null, meaning "not built yet". Only this class writes the mutable side;
     * observers get the asStateFlow view.
     */
    private val backgroundState = MutableStateFlow<BattlePassPrizeBackgroundMapper.BackgroundState?>(value = null)
    val backgroundFlow = backgroundState.asStateFlow()

    private val contentState = MutableStateFlow<List<RecyclerItem>?>(value = null)
    val contentFlow = contentState.asStateFlow()

    private val emailButtonState = MutableStateFlow<ButtonItem.State?>(value = null)
    val emailButtonFlow = emailButtonState.asStateFlow()

    private val closeButtonState = MutableStateFlow<ButtonItem.State?>(value = null)
    val closeButtonFlow = closeButtonState.asStateFlow()

    private val progressState = MutableStateFlow<RequestState?>(value = null)
    val progressFlow = progressState.asStateFlow()

    /**
     * Holds the last successfully loaded data. A failed load leaves the previous value in place,
     * so renderContent() keeps drawing it.
     */
    private var prizeData: BattlePassPrizeDataModel? = null
    /**
     * Read once at construction under "KEY_ARGS". When it is absent, loadPrizeData() returns
     * before calling the interactor.
     */
    private val prizeArgument = stateHandle.get<RaffleArgument.PrizeScreenArgument>("KEY_ARGS")

    /**
     * The close button does not depend on loaded data, so it is published here rather than in
     * renderContent(). It stays visible even while the load is running or has failed.
     */
    init {
        initDelegates(battlePassPrizeFaqDelegate)
        val onCloseClick: () -> Unit = navigation::pop
        closeButtonState.value = ButtonItem.State(
            id = "battle_pass_prize_close_button_view",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.SPECIAL,
            text = battlePassPrizeButtonItemMapper.resManager.getString(R.string.battle_pass_prize_close),
            onClick = CloseClickAdapter(onCloseClick),
            padding = Dimens2.closeButtonPadding,
            width = ViewDimension.MatchParent,
        )
    }

    /**
     * Each call launches a separate load. The retry action of the error state also comes back
     * through here.
     */
    override fun start() {
        super.start()
        viewModelScope.launch {
            loadPrizeData()
        }
    }

    /**
     * Deliberately empty. Retry after an error calls start() instead.
     */
    override fun reload() {}

    /**
     * Redraws from cached data without fetching again. For example, it picks up the FAQ delegate's
     * current isExpanded value after the user toggles the block.
     */
    override fun updateView() {
        renderContent()
    }

    /**
     * Publishes Progress first, then fetches with the argument's alias and code. On success it
     * stores the data, switches the state to Idle and renders.
     */
    private suspend fun loadPrizeData() {
        progressState.value = RequestState.Progress(backgroundColor = R.color.baselight5)
        val argument = prizeArgument ?: return
        val data = try {
            getBattlePassPrizeDataInteractor.fetchPrizeData(
                GetBattlePassPrizeDataInteractor.Params(
                    alias = argument.alias,
                    code = argument.code,
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation, such as viewModelScope being cleared,
            // propagates instead of being shown as a load error.
            throw e
        } catch (e: Throwable) {
            exceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), needToast = false, needThrow = true)
            // The error state's click calls start(), which launches a completely new
            // loadPrizeData() with the same argument.
            progressState.value = RequestState.Error(
                backgroundColor = R.color.primary,
                onClick = ::start,
            )
            return
        }
        prizeData = data
        progressState.value = RequestState.Idle
        renderContent()
    }

    private fun renderContent() {
        // Every block is guarded by prizeData?.let, so calling this before a successful load
        // changes nothing.
        prizeData?.let {
            backgroundState.value = BattlePassPrizeBackgroundMapper.BackgroundState(
                it.backgroundImageUrl,
                BattlePassColorUtils.parseColorValue(R.color.primary, it.backgroundColor),
            )
        }
        prizeData?.let { data ->
            val headerImageUrl = data.headerImageUrl
            // The advertisement label may be null. In that case the image item gets no label,
            // because the copy with a margin only runs on a non-null label.
            val adLabel = markAdvertisementDelegate.createLabelState(data.advertisement, false)
            val imageItem = BattlePassImageItem.State(
                "battle_pass_prize_logo_view",
                ViewDimension.WrapContent,
                ImageValue.Url(headerImageUrl),
                null,
                ImageView.ScaleType.FIT_CENTER,
                adLabel?.copy(margin = Dimens2.adLabelMargin),
                Gravity.TOP or Gravity.END,
                18,
            )

            val headerTitle = data.headerTitle
            val titleItem = DmTextItem.State(
                id = "battle_pass_prize_title_text_view",
                text = headerTitle.text,
                textColor = BattlePassColorUtils.parseColorValue(R.color.baselight5, headerTitle.textColor),
                textAppearance = R.style.Bold_160B,
                maxLines = 1,
                padding = Dimens2.x2,
                width = ViewDimension.WrapContent,
            )

            val rewardTitle = data.rewardTitle
            val rewardBody = data.rewardBody
            // The promocode block exists only when both the reward title and the reward body are
            // present. Otherwise it is null, and listOfNotNull drops it from the list.
            val promocodeItem = if (rewardTitle != null && rewardBody != null) {
                val rewardLink = data.rewardLink
                val iconUrl = rewardTitle.iconUrl
                // A missing icon URL yields no compound icon, so only the code text is shown.
                val icon = if (iconUrl != null) {
                    CompoundIconTextItem.Icon(ImageValue.Url(iconUrl))
                } else {
                    null
                }
                // The click listener receives the reward link, both the link and clipboard
                // handlers, and the reward title. It therefore has everything needed when the code
                // is tapped.
                val codeItem = CompoundIconTextItem.State(
                    id = "battle_pass_prize_promocode_code_view",
                    text = rewardTitle.text,
                    icon = icon,
                    iconPadding = BattlePassPrizePromocodeItemMapper.ICON_PADDING,
                    textAppearance = R.style.Bold_180B,
                    textColor = BattlePassColorUtils.parseColorValue(R.color.baselight5, rewardTitle.textColor),
                    width = ViewDimension.WrapContent,
                    onClick = PromocodeClickListener(rewardLink, ::onLinkClick, ::onClipClick, rewardTitle),
                )
                val textItem = DmTextItem.State(
                    id = "battle_pass_prize_promocode_text_view",
                    text = rewardBody.text,
                    textColor = BattlePassColorUtils.parseColorValue(R.color.baselight5, rewardBody.textColor),
                    textAppearance = R.style.Regular_125,
                    maxLines = 1,
                    padding = Dimens2.promocodeTextPadding,
                    width = ViewDimension.WrapContent,
                )
                BattlePassPromocodeItem.State(codeItem, textItem)
            } else {
                null
            }

            // With a content title the body is shown as an expandable FAQ block, otherwise as plain html text
            val contentItem: RecyclerItem = if (data.contentTitle != null) {
                // Expansion is read from the delegate at render time, not stored here. A toggle
                // only shows once this method runs again.
                val isExpanded = battlePassPrizeFaqDelegate.isExpanded
                val onExpandClick: () -> Unit = battlePassPrizeFaqDelegate::onExpandClick
                val onFaqLinkClick: (String) -> Unit = { link -> battlePassPrizeFaqDelegate.onLinkClick(link) }
                val contentTitle = data.contentTitle
                // Inside this branch, a missing text becomes an empty string. A missing text color
                // leaves the color null instead of parsing it.
                val titleText = contentTitle?.text ?: ""
                val titleColor = contentTitle?.textColor?.let {
                    BattlePassColorUtils.parseColorValue(R.color.baselight5, it)
                }
                val faqTitleItem = DmTextItem.State(
                    id = "battle_pass_prize_content_title_view",
                    text = titleText,
                    textColor = titleColor,
                    textAppearance = R.style.Bold_135B,
                    onClick = onExpandClick,
                    width = ViewDimension.MatchConstraint,
                )
                val contentBody = data.contentBody
                val contentTintColor = data.contentTintColor
                val bodyText = contentBody?.text ?: ""
                val bodyColor = contentBody?.textColor?.let {
                    BattlePassColorUtils.parseColorValue(R.color.baselight5, it)
                }
                // The FAQ body uses 16f and fills its constraint. The plain variant in the other
                // branch uses 18f and wraps its content.
                val faqBodyItem = BattlePassHtmlTextItem.State(
                    "battle_pass_prize_content_body_view",
                    bodyText,
                    16f,
                    bodyColor,
                    BattlePassColorUtils.parseColorValue(R.color.primary, contentTintColor),
                    Dimens2.contentBodyPadding,
                    ViewDimension.MatchConstraint,
                    onFaqLinkClick,
                )
                val arrowIcon = BattlePassFaqItem.ArrowIcon(
                    ImageValue.Res(UikitR.drawable.ic_24_arrow_short_top),
                    BattlePassColorUtils.parseColorValue(R.color.primary, data.contentTintColor),
                )
                // The same onExpandClick handler is passed both to the title item and to the FAQ
                // item.
                BattlePassFaqItem.State(faqTitleItem, faqBodyItem, arrowIcon, isExpanded, onExpandClick)
            } else {
                val onBodyLinkClick: (String) -> Unit = battlePassPrizeFaqDelegate::onLinkClick
                // Without a content title the body is required; a null contentBody here throws
                // NullPointerException and aborts the whole render. Links in the body still go to
                // the FAQ delegate.
                val contentBody = data.contentBody!!
                val contentTintColor = data.contentTintColor
                BattlePassHtmlTextItem.State(
                    "battle_pass_prize_body_text_view",
                    contentBody.text,
                    18f,
                    BattlePassColorUtils.parseColorValue(R.color.baselight5, contentBody.textColor),
                    BattlePassColorUtils.parseColorValue(R.color.primary, contentTintColor),
                    Dimens2.bodyTextPadding,
                    ViewDimension.WrapContent,
                    onBodyLinkClick,
                )
            }

            // Items appear in a fixed order: image, title, optional promocode, then content. For
            // example, data without a reward title produces three items: image, title and content.
            val state = listOfNotNull<RecyclerItem>(
                imageItem,
                titleItem,
                promocodeItem,
                contentItem,
            )
            contentState.value = state
        }

        // SendToMailClick captures the data from this render, so a later reload needs a new render
        // to update it.
        prizeData?.let { data ->
            val sendClickListener = SendToMailClick(this, data)
            // This uses the same condition as the promocode block, so the email button appears
            // exactly when the promocode is shown. Otherwise the flow emits null.
            emailButtonState.value = if (data.rewardTitle != null && data.rewardBody != null) {
                ButtonItem.State(
                    id = "battle_pass_prize_email_button_view",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = battlePassPrizeButtonItemMapper.resManager.getString(R.string.battle_pass_prize_send_to_mail),
                    onClick = EmailClickAdapter(sendClickListener),
                    padding = Dimens2.emailButtonPadding,
                    width = ViewDimension.MatchParent,
                )
            } else {
                null
            }
        }
    }
}
