/*
 * Backs a promo-coins info bottom sheet whose content depends on a sheet type read from saved
 * state. Calling start() loads the promo-coins config once, then fills three observable states:
 * the header, a single main button and a list of styled text items. After a successful load it
 * tracks one analytics event chosen by the sheet type. If loading fails, or no sheet type was
 * passed, the sheet is popped instead. The loaded config is also kept in a field, so
 * goToProductCatalog does nothing until start() has finished loading.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsInfoSheetType
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.InfoTextMapper
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event.CoinsInfoSheetViewEvent
import ru.melvilor.dmbonus.promocoins.utils.boldTextState
import ru.melvilor.dmbonus.promocoins.utils.regularTextState
import ru.melvilor.dmbonus.promocoins.utils.spannableTextState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Only start() fills the screen state. The UI reads the three exposed StateFlows, and the sheet's
 * content calls back into goToProductCatalog.
 */
class PromocoinsInfoViewModel(
    private val getPromocoinsConfigUseCase: ClaimPromocoinsUseCase,
    private val mapper: InfoTextMapper,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val navExternal: ExternalNavigator,
    private val deepLink: GoodsDeeplinks,
    private val promocoinsNav: PromocoinsNavigator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val promocoinsDialogAnalytics: PromoCoinsAnalytics,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until the config load succeeds. It is set even when the sheet type is missing and the
     * sheet is about to be popped.
     */
    private var config: PromocoinsConfig? = null

    /**
     * Null until loading finishes, and it stays null whenever the sheet is popped instead of
     * shown.
     */
    private val headerState = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * Null until loading finishes. Any button built here invokes onMainButtonClick with the config
     * it was built from.
     */
    private val buttonState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * Empty until loading finishes. It stays empty on failure or when the sheet type is missing.
     */
    private val contentState = MutableStateFlow<List<DmTextItem.State>>(emptyList())
    val contentStateFlow = contentState.asStateFlow()

    /**
     * Read once, when the view model is built. It is null if nothing was stored under the key, and
     * start() then pops the sheet.
     */
    private val sheetType = savedStateHandle.get<PromocoinsInfoSheetType>(PROMOCOINS_INFO_SHEET_TYPE_KEY)

    /**
     * Each call launches a new load and rebuilds every state from scratch.
     */
    override fun start() {
        super.start()
        viewModelScope.launch {
            // Cancellation is rethrown; any other Throwable from loading the config is reported here and turned into a failure.
            // The sheet is then closed at the end of start(), with no retry.
            val result = try {
                Result.success(getPromocoinsConfigUseCase.config())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // The error is reported with the caller location found at this point, before the
                // failure reaches the closing branch below.
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.find(), false, true)
                Result.failure(e)
            }
            result.onSuccess { promocoinsConfig ->
                config = promocoinsConfig
                // Copied into a local so both when expressions below can match it exhaustively
                // without a null branch.
                val type = sheetType
                if (type == null) {
                    // A missing type closes the sheet even though the config loaded and was
                    // stored.
                    nav.pop()
                } else {
                    val name = promocoinsConfig.campaignForms.nominative
                    // The coins a purchase earns: one for every coinCost roubles.
                    val amount = promocoinsConfig.coinCost

                    // The campaign's name, in its nominative form, is the sheet title. The cross
                    // closes the sheet through the same navigator.
                    headerState.value = ModalHeaderItem.State(
                        "promocoins_header_view",
                        name,
                        hasCross = true,
                        onClickClose = { nav.pop() }
                    )

                    // Captures the freshly loaded config, so a click never has to read the
                    // nullable field.
                    val onButtonClick = { onMainButtonClick(promocoinsConfig) }
                    // The two types differ in button fill and text. ShortRules formats the
                    // campaign name into its label, while FullRules uses a fixed string.
                    buttonState.value = when (type) {
                        is PromocoinsInfoSheetType.ShortRules -> MainButtonContainer.State.Single(
                            button = ButtonItem.State(
                                "promocoins_button_view",
                                kind = ButtonItem.Kind.MAIN,
                                fill = ButtonItem.Fill.PRIMARY,
                                size = ButtonItem.Size.Medium(),
                                text = resManager.getFormattedString(R.string.promocoins_info_sheet_short_btn, name),
                                onClick = { onButtonClick() },
                                width = ViewDimension.MatchParent
                            )
                        )
                        is PromocoinsInfoSheetType.FullRules -> MainButtonContainer.State.Single(
                            button = ButtonItem.State(
                                "promocoins_button_view",
                                kind = ButtonItem.Kind.MAIN,
                                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                                size = ButtonItem.Size.Medium(),
                                text = resManager.getString(R.string.promocoins_info_sheet_full_btn),
                                onClick = { onButtonClick() },
                                width = ViewDimension.MatchParent
                            )
                        )
                    }

                    // These four items open the content for both sheet types. The description is
                    // built by the mapper with a GoToProductCatalogReference wrapping this view
                    // model.
                    val firstSection = listOf(
                        resManager.getFormattedString(R.string.promocoins_info_sheet_short_first_title, amount).boldTextState(),
                        mapper.buildDescription(promocoinsConfig, GoToProductCatalogReference(this@PromocoinsInfoViewModel)).spannableTextState(),
                        resManager.getString(R.string.promocoins_info_sheet_short_first_paragraph_second_sentence).regularTextState(),
                        resManager.getString(R.string.promocoins_info_sheet_short_second_title).boldTextState(),
                    )
                    // ShortRules adds one paragraph, formatted with the name and then the amount.
                    // FullRules adds four items: a paragraph formatted with the amount and then
                    // the name, a third title, a plain sentence, and a sentence formatted with the
                    // config's prizeLimit.
                    contentState.value = when (type) {
                        is PromocoinsInfoSheetType.ShortRules -> firstSection + listOf(
                            resManager.getFormattedString(
                                R.string.promocoins_info_sheet_short_second_paragraph_first_sentence,
                                name,
                                amount
                            ).regularTextState()
                        )
                        is PromocoinsInfoSheetType.FullRules -> firstSection + listOf(
                            resManager.getFormattedString(
                                R.string.promocoins_info_sheet_full_second_paragraph_first_sentence,
                                amount,
                                name
                            ).regularTextState(),
                            resManager.getString(R.string.promocoins_info_sheet_full_third_title).boldTextState(),
                            resManager.getString(R.string.promocoins_info_sheet_full_third_paragraph_first_sentence).regularTextState(),
                            resManager.getFormattedString(
                                R.string.promocoins_info_sheet_full_third_paragraph_second_sentence,
                                promocoinsConfig.prizeLimit
                            ).regularTextState()
                        )
                    }

                    // Runs once per successful load with a known type. FullRules sends a
                    // sheet-view event carrying the campaign alias. ShortRules reports an
                    // entry-point view from the product card info sheet.
                    when (type) {
                        is PromocoinsInfoSheetType.FullRules ->
                            promocoinsDialogAnalytics.trackEvent(
                                CoinsInfoSheetViewEvent(
                                    CoinsInfoSheetViewEvent.CoinsInfoSheetViewData().apply {
                                        // The campaign alias goes under the "project" key of the
                                        // event data.
                                        putIfNotEmpty(promocoinsConfig.campaignAlias, "project", null)
                                    }
                                )
                            )
                        is PromocoinsInfoSheetType.ShortRules ->
                            promocoinsDialogAnalytics.trackEntryPointView(
                                promocoinsConfig.campaignAlias,
                                "product_card_info_sheet"
                            )
                    }
                }
            }
            // Reached only for non-cancellation errors, because cancellation is rethrown before a
            // result exists.
            result.onFailure { nav.pop() }
        }
    }

    /**
     * Does nothing while config is still null, so a tap before loading completes is dropped.
     */
    fun goToProductCatalog() {
        // Opens the campaign's product catalog via the deep link handler
        config?.let { deepLink.handleWithAnalytics(it.campaignProductsUrl, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()) }
    }

    /**
     * FullRules opens the campaign rules URL through the external navigator. ShortRules opens the
     * promo-coins main screen.
     */
    private fun onMainButtonClick(promocoinsConfig: PromocoinsConfig) {
        when (sheetType) {
            is PromocoinsInfoSheetType.FullRules ->
                navExternal.openUrl(promocoinsConfig.rulesUrl)
            is PromocoinsInfoSheetType.ShortRules ->
                promocoinsNav.openMainScreen()
            // A button is built only when sheetType is non-null, so this branch exists just to
            // keep the when exhaustive.
            null -> Unit
        }
    }

    companion object {
        /**
         * Must match the key used when the sheet's arguments are written into saved state.
         * Otherwise sheetType reads as null and the sheet closes right after loading.
         */
        private const val PROMOCOINS_INFO_SHEET_TYPE_KEY = "PROMOCOINS_INFO_SHEET_TYPE_KEY"
    }
}
