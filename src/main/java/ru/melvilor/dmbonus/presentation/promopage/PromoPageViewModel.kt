/*
 * Loads one promo by id, exposes its loading, error or data state through viewState, and sends
 * analytics tagged by where the screen was opened from. start reads the arguments and has to run
 * first, since viewFrom is lateinit and every analytics branch reads it. start loads only when no
 * state exists yet; otherwise it just resends the view event. The loaded promo's header is kept as
 * promoOfferTitle and shared by all analytics calls. Button and link taps also pass their URL to
 * the deep-link handler.
 */
package ru.melvilor.dmbonus.presentation.promopage

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import mw.Schedulers
import nv.AndroidSchedulers
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.promopage.PromoPage.PromoPageState
import ru.melvilor.dmbonus.presentation.promopage.PromoPage.ViewFrom
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promo.PromoUI
import vz.PromoRepository
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class PromoPageViewModel(
    private val repo: PromoRepository,
    val nav: Navigator,
    private val app: Application,
    private val analytics: Analytics,
    private val deepLink: DeepLinkHandler
) : BaseViewModel() {

    var viewState = MutableLiveData<PromoPageState>()

    /**
     * Analytics gets this value plus one, so list index 0 is reported as 1, and a missing argument
     * (-1) is reported as 0.
     */
    private var positionInList = -1

    private var promoId = 0

    lateinit var viewFrom: ViewFrom
    private var promoOfferTitle: String? = null

    private fun loadInitial() {
        // On failure, the error state carries loadInitial as its retry action, so a retry repeats
        // the same request for the same promoId.
        safeSubscribe(::loadDisposable) {
            repo.getPromo(promoId)
                .subscribeOn(Schedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.value = PromoPageState.Loading(RequestState.Progress()) }
                .subscribe(
                    { promoToState(it) },
                    { viewState.value = PromoPageState.Error(RequestStateHelper.getDefaultError(app, ::loadInitial)) }
                )
        }
    }

    private fun promoToState(promo: Promo) {
        // An id of 0 only shows a message. viewState stays Loading and promoOfferTitle stays null,
        // so the later analytics calls that need the title are skipped.
        if (promo.id == 0L) {
            nav.showMessage(app.getString(R.string.promo_action_not_active))
        } else {
            promoOfferTitle = promo.header
            sendViewPromoOfferAnalyticsEvent()

            viewState.value = PromoPageState.Data(
                PromoUI.State(
                    promo,
                    {},
                    {
                        // A promo without a buttonLink makes the button tap do nothing.
                        promo.buttonLink?.let { clickPromoButton(it) }
                    }
                ) { clickPromoLink(it) }
            )
        }
    }

    private fun sendViewPromoOfferAnalyticsEvent() {
        promoOfferTitle?.let { promoOfferTitle ->
            when (viewFrom) {
                ViewFrom.MAIN -> analytics.viewPromoOfferFromMain(positionInList + 1, promoOfferTitle)
                ViewFrom.PUSH -> analytics.viewPromoOfferFromPush(promoOfferTitle)
                ViewFrom.DEEPLINK -> analytics.viewPromoOfferFromDeepLink(promoOfferTitle)
                else -> Unit
            }
        }
    }

    private fun clickPromoButton(buttonLink: String) {
        promoOfferTitle?.let {
            when (viewFrom) {
                ViewFrom.MAIN -> analytics.clickPromoButtonFromMain(positionInList + 1, it)
                ViewFrom.PUSH -> analytics.clickPromoButtonFromPush(it)
                ViewFrom.DEEPLINK -> analytics.clickPromoButtonFromDeepLink(it)
                else -> Unit
            }
        }
        // The deep link is handled even when no title is set and no analytics event was sent.
        deepLink.handle(buttonLink, Analytics.DeepLinkSource.DEEPLINK_ACTION)
    }

    fun clickCloseButton() {
        promoOfferTitle?.let { analytics.closePromoOffer(it) }
        nav.pop()
    }

    private fun clickPromoLink(url: String) {
        // Only the URL path goes to analytics as linkPath; the scheme, host and query are dropped.
        ViewUtils.onLinkClicked(promoOfferTitle, Uri.parse(url).path) { promoOfferTitle, linkPath ->
            when (viewFrom) {
                ViewFrom.MAIN -> analytics.clickPromoLinkFromMain(positionInList + 1, promoOfferTitle, linkPath)
                ViewFrom.PUSH -> analytics.clickPromoLinkFromPush(promoOfferTitle, linkPath)
                ViewFrom.DEEPLINK -> analytics.clickPromoLinkFromDeepLink(promoOfferTitle, linkPath)
                else -> Unit
            }
        }
        deepLink.handle(url, Analytics.DeepLinkSource.DEEPLINK_ACTION)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST", -1)
        promoId = arguments.getInt("ARG_PROMO_ID", 0)

        // A missing argument falls back to MAIN; a string that names no ViewFrom constant makes
        // valueOf throw.
        viewFrom = ViewFrom.valueOf(arguments.getString("ARG_VIEW_FROM", ViewFrom.MAIN.name))

        // When start runs again with state already present, nothing is reloaded and only the view
        // event is sent again.
        if (viewState.value == null) {
            loadInitial()
        } else {
            sendViewPromoOfferAnalyticsEvent()
        }
    }
}
