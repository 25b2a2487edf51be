/*
 * Drives the promo page: start reads the promo id, list position and entry channel from the
 * arguments, then either loads the offer or, when a state already exists, only reports the close
 * event again. load collects the offers use case flow and turns Loading into a progress state,
 * failures into an error state or a pop with a fullscreen message, and success into a Promo built
 * from the offer. On success it stores the header and ads token, sends analytics, and publishes a
 * Data state whose click actions call back into this view model. The state is exposed read-only
 * through state.
 */
package ru.melvilor.dmbonus.oldmain.promopage

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.promo.util.PromoSource
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.mainpage.domain.offers.OffersPageUseCase
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.presentation.promopage.PromoPage.PromoPageState
import ru.melvilor.dmbonus.ui.promo.PromoUI
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class PromoViewModel(
    private val nav: AppNavigator,
    private val navFullScreenError: FullscreenErrorApi,
    private val promoAnalytics: PromoReporter,
    val deepLink: GoodsDeeplinks,
    val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,

    private val offerInteractor: OffersPageUseCase,

    private val promoPageMapper: PromoPageMapper,
    savedInstanceState: SavedStateHandle
) : DelegatingViewModel(savedInstanceState) {

    /**
     * Zero marks a missing id: an offer with id 0 is treated as inactive, and trackPromoView
     * reports it as "empty_promo_id".
     */
    private var promoId: Int = DEFAULT_VALUE
    /**
     * -1 means no list position, so the shown event then sends the bare MAIN source name.
     */
    private var positionInList: Int = -1
    /**
     * Entry channel; it selects which analytics events fire and what source and block type they
     * carry.
     */
    private var viewFrom: Analytics.Channel = Analytics.Channel.MAIN

    /**
     * Set only after a successful load; while it is null, trackPromoView sends nothing.
     */
    private var promoHeader: String? = null
    /**
     * Stays null unless the ads flag is on; with the flag on but no token in the offer it becomes
     * an empty string.
     */
    private var adsToken: String? = null

    /**
     * Null means nothing has been published yet, which start uses to decide whether to load.
     */
    private val stateFlow = MutableStateFlow<PromoPageState?>(null)
    val state = stateFlow.asStateFlow()

    /**
     * Evaluated once, on first read, by the initializer built from this view model.
     */
    private val adsEnabled by lazy(PromoPageAdsMarkingFlag(this))

    /**
     * Sends onPromoClosed only when a header is known and the channel is PUSH or DEEPLINK; MAIN,
     * OTHER and SERVICES do nothing. An id of 42 is sent as "42", while 0 becomes
     * "empty_promo_id".
     */
    internal fun trackPromoView(url: String?) {
        promoHeader?.let { header ->
            when (viewFrom) {
                Analytics.Channel.MAIN -> Unit
                Analytics.Channel.PUSH -> {
                    promoAnalytics.onPromoClosed(
                        PromoBannerTrackable(
                            promoId = promoId.takeIf { it != 0 }?.toString() ?: "empty_promo_id",
                            promoName = header,
                            promoReferUrl = url,
                            promoCreativeToken = adsToken,
                            from = Analytics.BlockType.PUSH_NOTIFICATION.value
                        )
                    )
                }
                Analytics.Channel.DEEPLINK -> {
                    promoAnalytics.onPromoClosed(
                        PromoBannerTrackable(
                            promoId = promoId.takeIf { it != 0 }?.toString() ?: "empty_promo_id",
                            promoName = header,
                            promoReferUrl = url,
                            promoCreativeToken = adsToken,
                            from = Analytics.BlockType.DEEPLINK.value
                        )
                    )
                }
                Analytics.Channel.OTHER -> Unit
                Analytics.Channel.SERVICES -> Unit
            }
        }
    }

    /**
     * A missing ARG_PROMO_ID reads as 0, and a missing ARG_VIEW_FROM falls back to MAIN; a string
     * that names no Channel makes valueOf throw.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST", -1)
        promoId = arguments.getInt("ARG_PROMO_ID")
        viewFrom = Analytics.Channel.valueOf(
            arguments.getString("ARG_VIEW_FROM", Analytics.Channel.MAIN.name)
        )
        // An existing state skips the network load and only reports again, with no URL.
        if (state.value == null) {
            load()
        } else {
            trackPromoView(null)
        }
    }

    private fun showError(e: Throwable?) {
        // A 404 is treated as an inactive promo: the screen is popped first, then the fullscreen
        // error is shown. Any other failure, including a null one, becomes an Error state with a
        // reload action.
        if (e is HttpException && e.code() == 404) {
            nav.pop()
            navFullScreenError.show(resManager.getString(R.string.promo_action_not_active))
        } else {
            stateFlow.value = PromoPageState.Error(
                error = RequestState.Error(
                    message = resManager.getString(R.string.general_error),
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                    reloadClicked = PromoReloadAction(this)
                )
            )
        }
    }

    private fun load() {
        // Every call launches a new collection; collectLatest cancels handling of an older
        // emission when a newer one arrives.
        viewModelScope.launch {
            offerInteractor.execute(promoId, GeneralExceptionHandlerParams.DEFAULT).collectLatest { result ->
                when (result) {
                    is Result2.Success -> {
                        // Null data leaves promo null and ends in the generic error. The button is
                        // shown only when the offer URL is not blank, and the promo counts as an
                        // ads creative when an ads creative id is present.
                        val promo = result.data?.let { offer ->
                            Promo(
                                offer.id.toLong(),
                                offer.createdAt,
                                0,
                                offer.active,
                                offer.from,
                                offer.to,
                                offer.name,
                                null,
                                offer.image,
                                -1,
                                offer.description,
                                offer.url.isNotBlank(),
                                promoPageMapper.resManager.getString(R.string.promo_button_text),
                                offer.url,
                                null,
                                false,
                                isAdsCreative = offer.adsCreativeData.adsCreativeId != null,
                                creativeId = offer.adsCreativeData.adsCreativeId,
                                adsCreativeData = offer.adsCreativeData
                            )
                        }
                        if (promo != null) {
                            // An offer without an id is treated as an inactive promo
                            if (promo.id == 0L) {
                                nav.pop()
                                navFullScreenError.show(resManager.getString(R.string.promo_action_not_active))
                            } else {
                                // Only read when the flag is on; otherwise adsToken keeps its
                                // previous value.
                                if (adsEnabled) {
                                    adsToken = promo.adsCreativeData?.adsToken ?: ""
                                }

                                // Must be set before trackPromoView, which does nothing while the
                                // header is null.
                                promoHeader = promo.header
                                trackPromoView(promo.promoUrl)
                                // For MAIN at position 3 the position is the MAIN source name
                                // followed by ";3"; with no position it is the name alone, and
                                // channels other than MAIN, PUSH and DEEPLINK send null. A block
                                // type is sent only for PUSH and DEEPLINK.
                                promoAnalytics.onPromoShown(
                                    PromoBannerTrackable(
                                        promoId = promo.id.toString(),
                                        promoName = promo.header,
                                        promoPosition = when (viewFrom) {
                                            Analytics.Channel.MAIN -> {
                                                if (positionInList != -1) {
                                                    "${PromoSource.MAIN.sourceName};$positionInList"
                                                } else {
                                                    PromoSource.MAIN.sourceName
                                                }
                                            }
                                            Analytics.Channel.PUSH -> {
                                                    PromoSource.PUSH.sourceName
                                            }
                                            Analytics.Channel.DEEPLINK -> {
                                                PromoSource.DEEPLINK.sourceName
                                            }
                                            else -> null
                                        },
                                        promoReferUrl = promo.promoUrl,
                                        promoCreativeToken = adsToken,
                                        from = when (viewFrom) {
                                            Analytics.Channel.PUSH -> Analytics.BlockType.PUSH_NOTIFICATION.value
                                            Analytics.Channel.DEEPLINK -> Analytics.BlockType.DEEPLINK.value
                                            else -> null
                                        }
                                    )
                                )
                                // The link action gets promo.buttonLink, which the constructor
                                // call above fills from offer.url, while URL clicks go through
                                // PromoUrlClickHandler.
                                stateFlow.value = PromoPageState.Data(
                                    PromoUI.State(
                                        promo = promo,
                                        cardClicked = PromoPageEmptyAction(),
                                        linkClicked = PromoPageDeeplinkAction(promo.buttonLink, this@PromoViewModel),
                                        urlClicked = PromoUrlClickHandler(this@PromoViewModel)
                                    )
                                )
                            }
                        } else {
                            showError(null)
                        }
                    }
                    is Result2.Loading -> {
                        stateFlow.value = PromoPageState.Loading(RequestState.Progress())
                    }
                    is Result2.Error -> {
                        // Uses the cause of the wrapped exception, so an HttpException inside it
                        // reaches the 404 check; a null cause goes to the generic error.
                        val e = result.exception.cause
                        showError(e)
                    }
                }
            }
        }
    }

    /**
     * Reload callback for the error state; each click starts a fresh load.
     */
    private class PromoReloadAction(private val receiver: PromoViewModel) : () -> Unit {
        override fun invoke() {
            receiver.load()
        }
    }

    private companion object {
        /**
         * Initial promoId, the same value that load treats as an inactive promo.
         */
        private const val DEFAULT_VALUE = 0
    }
}
