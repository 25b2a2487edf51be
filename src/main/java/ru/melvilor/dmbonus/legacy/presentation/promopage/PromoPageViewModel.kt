/*
 * Backs a promo page screen. `start` reads the promo id, list position and entry source from the
 * arguments bundle. If `state` already holds a value, it only reports an open; otherwise it calls
 * `safeSubscribe` with `ClearClickReference` and `LoadErrorHandler`. `reportOpen` sends one view
 * event to both analytics reporters, but only for push and deeplink entries and only when
 * `promoTitle` is set.
 */
package ru.melvilor.dmbonus.legacy.presentation.promopage

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoTrackableEvent
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.promo.PromoRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class PromoPageViewModel(
    val repo: PromoRepository,
    val nav: Navigator,
    val analytics: Analytics,
    val promoAnalytics: PromoAnalytics,
    val deepLink: DeepLinkHandler,
    val locationRepository: LocationRepository,
    private val feature: FeatureFlags,
    val resManager: ResourceManager,
): BaseViewModel() {

    /**
     * Zero means no id was passed; `reportOpen` sends it as "empty_promo_id" instead of "0".
     */
    private var promoId = DEFAULT_VALUE
    /**
     * Assigned in `start`, so calling `reportOpen` before `start` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var viewFrom: Analytics.ViewFrom
    /**
     * While this is null, `reportOpen` reports nothing.
     */
    private var promoTitle: String? = null
    private var source: String? = null
    private var positionInList = -1

    val state = MutableLiveData<PromoPageState>()
    private val adsMarkingFlag by lazy { feature[FeatureFlag.AdsMarking] }

    /**
     * Both branches build the same id and send it to `analytics` and `promoAnalytics`; any other
     * entry source sends no event.
     */
    private fun reportOpen(router: String?) {
        promoTitle?.let { promoName ->
            when (viewFrom) {
                Analytics.ViewFrom.PUSH -> {
                    // For example, `promoId` 0 gives "empty_promo_id" and 57 gives "57".
                    val id = if (promoId == 0) "empty_promo_id" else promoId.toString()
                    val from = Analytics.EventSource.PUSH_NOTIFICATION
                    analytics.reportWidgetView(
                        widgetId = id,
                        widgetTitle = promoName,
                        openFrom = source,
                        viewFrom = from,
                    )
                    // Unlike the widget event, this one also carries `router` as the open URL and
                    // the source as its string value.
                    promoAnalytics.reportPromoView(PromoTrackableEvent(promoId = id, promoName = promoName, openUrl = router, openFrom = source, viewFrom = from.value))
                }
                Analytics.ViewFrom.DEEPLINK -> {
                    val id = if (promoId == 0) "empty_promo_id" else promoId.toString()
                    val from = Analytics.EventSource.DEEPLINK
                    analytics.reportWidgetView(
                        widgetId = id,
                        widgetTitle = promoName,
                        openFrom = source,
                        viewFrom = from,
                    )
                    promoAnalytics.reportPromoView(PromoTrackableEvent(promoId = id, promoName = promoName, openUrl = router, openFrom = source, viewFrom = from.value))
                }
                else -> {}
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Stays -1 when the caller gives no position.
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST", -1)

        promoId = arguments.getInt("ARG_PROMO_ID", DEFAULT_VALUE)
        // A missing key falls back to "MAIN"; `valueOf` throws on any name that matches no
        // constant.
        val viewFromStr = arguments.getString("ARG_VIEW_FROM", "MAIN")
        viewFrom = Analytics.ViewFrom.valueOf(viewFromStr)

        // Load the page on first start; afterwards only report the open
        state.value?.let {
            // No router is known on this path, so the event carries a null open URL.
            reportOpen(null)
        } ?: safeSubscribe(ClearClickReference(this), LoadErrorHandler(this))
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
