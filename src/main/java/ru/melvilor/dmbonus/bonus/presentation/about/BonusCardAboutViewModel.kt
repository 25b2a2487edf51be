/*
 * Builds the state of the bonus card "about" dialog. start() zips the card and FAQ use-case flows,
 * stores the card and a site-filtered question list, and on each combined emission publishes
 * header, content and button states, while the request state moves through progress, idle or a
 * retryable error. updateContentState rebuilds the whole content list from the stored card,
 * questions and expandedQuestions, and it is also the expand callback, so every toggle reruns the
 * full build. Answer links and the action button open a web view, except a "/feedback" link, which
 * calls clear on the notification center navigator.
 */
package ru.melvilor.dmbonus.bonus.presentation.about

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardFaqModel
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardsUseCase
import ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutDimens
import ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutMapperPlaceholder
import ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutMapperSpare
import ru.melvilor.dmbonus.bonus.presentation.about.mapper.AboutMapperStub
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

internal class BonusCardAboutViewModel (
    private val loyaltyCardContentUseCase: LoyaltyCardUseCase,
    private val loyaltyCardFaqContentUseCase: LoyaltyCardsUseCase,
    private val headerMapper: AboutMapperStub,
    private val descriptionMapper: AboutDimens,
    private val questionsMapper: AboutMapperSpare,
    private val buttonMapper: AboutMapperPlaceholder,
    private val buildConfigProvider: BuildConfigProvider,
    private val navigation: AppNavigator,
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
    private val navWebView: WebViewOpener,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Set inside the zip transform and null when the card result carries no data; while null, the
     * header, content and button keep their previous values.
     */
    private var bonusCard: LoyaltyCardInfoModel? = null

    /**
     * Filled at most once through compareAndSet from null, so later emissions and retries keep the
     * first header's title.
     */
    private val _headerState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerStateFlow: StateFlow<HeaderForDialogItem.State?> = _headerState.asStateFlow()

    /**
     * Holds mixed item states: one description item followed by one FaqItem per question.
     */
    private val _contentState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val contentStateFlow: StateFlow<List<Any>> = _contentState.asStateFlow()

    /**
     * Null until the flow in start() is collected; after that it holds Progress, Idle or Error.
     */
    private val _requestState: MutableStateFlow<RequestState?> = MutableStateFlow(null)
    val requestStateFlow: StateFlow<RequestState?> = _requestState.asStateFlow()

    private val _buttonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val buttonStateFlow: StateFlow<ButtonItem.State?> = _buttonState.asStateFlow()

    /**
     * Replaced on each zipped emission and empty when the FAQ result carries no data.
     */
    private var questions: List<CardFaqModel> = emptyList()

    /**
     * Kept across content rebuilds and reloads; membership uses contains and remove, so it follows
     * CardFaqModel's equals.
     */
    private val expandedQuestions: MutableList<CardFaqModel> = mutableListOf()

    override fun start() {
        val params = GeneralExceptionHandlerParams.DEFAULT
        // zip pairs the two flows one to one, so nothing is emitted until both use cases have
        // produced a value, and the flow ends when either one ends.
        loyaltyCardContentUseCase.execute(Unit, params)
            .zip(loyaltyCardFaqContentUseCase.execute(Unit, params)) { card, faq ->
                val cardInfo = card.getDataOrNull()
                // Elements that are not CardFaqModel are dropped.
                val faqList = faq.getDataOrNull()?.filterIsInstance<CardFaqModel>()
                // Questions that belong to the other site are hidden
                val siteType = if (buildConfigProvider.isZooBuild()) "melvilor" else "zoozavr"
                // For example, in a zoo build siteType is "melvilor", so questions whose site is
                // "melvilor" are removed and all others stay.
                questions = faqList?.filter { item -> item.site != siteType } ?: emptyList()
                bonusCard = cardInfo
            }
            .toStateFlow
            .onEach {
                // Set to Idle on every emission, even when neither result carried data.
                _requestState.value = RequestState.Idle
                bonusCard?.let { card ->
                    _headerState.compareAndSet(
                        null,
                        HeaderForDialogItem.State(
                            id = "bonus_card_about_header_view",
                            title = card.common.title,
                            onClickClose = { navigation.pop() }
                        )
                    )
                }
                // Runs before the button is built, so the content list is already updated when the
                // button state changes.
                updateContentState()
                bonusCard?.let { card ->
                    val text = card.common.text
                    val link = card.common.link
                    // The button shows only when both text and link are non-empty; text "Open"
                    // with an empty link gives null and hides the button.
                    _buttonState.value = if (text.isNotEmpty() && link.isNotEmpty()) {
                        ButtonItem.State(
                            id = "bonus_card_about_button_view",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY,
                            size = ButtonItem.Size.Medium(),
                            text = text,
                            onClick = { onActionButtonClick(link) },
                            dmPadding = DpRectPresets.buttonPadding,
                            width = ViewDimension.MatchParent
                        )
                    } else {
                        null
                    }
                }
            }
            .onStart {
                // onStart runs before the upstream is collected, so Progress shows while the use
                // cases load.
                _requestState.value = RequestState.Progress()
            }
            .catch {
                // The retry calls start() again, which launches a new collection in
                // viewModelScope.
                _requestState.value = RequestState.Error {
                    start()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun updateContentState() {
        // With no card loaded the content is left as it is.
        bonusCard?.let { card ->
            _contentState.value = emptyList()
            // Each += builds a new list and assigns it, so collectors may briefly see the empty or
            // description-only list before the questions are appended.
            _contentState.value += CompoundIconTextItem.State(
                id = "bonus_card_about_description_view",
                text = card.common.description,
                iconLeft = CompoundIconTextItem.Icon(
                    iconValue = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bonus_qr)
                ),
                iconSize = 48,
                iconPadding = AboutDimens.spacingPx,
                textAppearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark,
                padding = DpRectPresets.presetRect024
            )
            // Function references let each item's callbacks re-enter this builder and the link
            // handler.
            val onExpandClick = ::updateContentState
            val onLinkClick = ::onLinkQuestionClick
            // hasDivider is false only for the last item; with three questions, indexes 0 and 1
            // get a divider and index 2 does not.
            val questionItems = questions.mapIndexed { index, question ->
                FaqItem.State(
                    id = question.id,
                    title = TextValueState(
                        question.title,
                        TextStyleToken.Bold.f135 + ColorToken.Text.primary
                    ),
                    caption = question.body,
                    kind = if (expandedQuestions.contains(question)) FaqItem.Kind.EXPANDED else FaqItem.Kind.COLLAPSED,
                    hasDivider = index != questions.lastIndex,
                    padding = DpRectPresets.presetRect024,
                    linkClick = onLinkClick,
                    expandClick = {
                        // Toggles the question between expanded and collapsed
                        if (!expandedQuestions.remove(question)) {
                            // remove returns false when the question was absent, so a click adds a
                            // collapsed question and removes an expanded one.
                            expandedQuestions.add(question)
                        }
                        onExpandClick()
                    }
                )
            }
            _contentState.value += questionItems
        }
    }

    private fun onLinkQuestionClick(url: String) {
        // Only an exact "/feedback" match calls clear; any other url opens in a web view with the
        // close button hidden.
        if (url == "/feedback") {
            navMultiFeaturesFacade.clear()
        } else {
            navWebView.openWebView(
                url = url,
                closeBtnArgs = CloseBtnArgs.Hidden
            )
        }
    }

    private fun onActionButtonClick(url: String) {
        // An empty url opens nothing.
        if (url.isNotEmpty()) {
            navWebView.openWebView(
                url = url,
                closeBtnArgs = CloseBtnArgs.Hidden
            )
        }
    }
}
