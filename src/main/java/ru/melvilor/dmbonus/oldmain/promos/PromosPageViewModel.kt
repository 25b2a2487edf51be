/*
 * Builds the promos page as a single list by merging item streams from a promos delegate and a
 * discounts delegate into one MediatorLiveData, rebuilding the whole list whenever any source
 * emits or the push-notification delegate reports a change. Refresh and scroll-to-top requests are
 * forwarded to helper delegates, and promo clicks become analytics events. The no-argument start()
 * must run for notification changes to trigger rebuilds, and start(arguments, bundle) sets up an
 * optional toolbar. onCleared releases the delegates' resources.
 */
package ru.melvilor.dmbonus.oldmain.promos

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.cancel
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter as PromoAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoTrackableEvent
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.mainpage.api.UxFeedbackDelegate
import ru.melvilor.dmbonus.mainpage.api.model.MainPageApiSection
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.PromosDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.refreshable.Refreshable
import ru.melvilor.dmbonus.oldmain.melvilor.refreshable.RefreshableDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.scrollable.Scrollable
import ru.melvilor.dmbonus.oldmain.melvilor.scrollable.ScrollableDelegate
import ru.melvilor.dmbonus.oldmain.promos.delegates.DiscountsDelegate
import ru.melvilor.dmbonus.oldmain.ui.alldiscounts.AllDiscountsItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.isSpecialFlavor
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewVisibility

class PromosPageViewModel(
    val promosDelegate: PromosDelegate,
    val discountsDelegate: DiscountsDelegate,
    val analytics: Analytics,
    val promoAnalytics: PromoAnalytics,
    val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushDelegate,
    val nav: Navigator,
    private val resManager: ResourceManager,
    val uxFeedbackPromosAndPromocodesDelegate: UxFeedbackDelegate,
    val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(), Refreshable, Scrollable {

    /**
     * Built around discountsDelegate, so refresh() and refreshingState() both go through it rather
     * than through promosDelegate.
     */
    val refreshableDelegate = RefreshableDelegate(discountsDelegate)
    val scrollableDelegate = ScrollableDelegate()
    val visibleKeys = LinkedHashSet<Any>()

    /**
     * Starts as null and is only set when the start arguments ask for a toolbar.
     */
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>(null)

    val items = MediatorLiveData<List<RecyclerItem>>()

    override val isIgnoreBaseTriggerImplementation: Boolean = true

    /**
     * Always placed as the first element of the rebuilt list.
     */
    private val emptyState = DummyEmptyItem.State("dummy_empty_id", -1, 10)

    /**
     * Every source triggers the same full rebuild. The rebuild reads the current value of all
     * sources, not just the one that emitted.
     */
    init {
        items.addSource(promosDelegate.topItems, Observer<List<RecyclerItem>> { refreshItems() })
        items.addSource(promosDelegate.bottomItems, Observer<List<RecyclerItem>> { refreshItems() })
        items.addSource(discountsDelegate.discountItems, Observer<List<RecyclerItem>> { refreshItems() })
        items.addSource(discountsDelegate.allDiscountsState, Observer<AllDiscountsItem.State> { refreshItems() })
        initDelegates(notificationAboutDisabledPushDelegate)
    }

    /**
     * The order is fixed: empty state, top promos, discounts, the all-discounts item, the push
     * notification, then bottom promos. Sources with no value yet are skipped, so if only
     * bottomItems has emitted, the list is the empty state followed by the bottom items.
     */
    private fun refreshItems() {
        val items = mutableListOf<RecyclerItem>()
        items.add(emptyState)
        items.addAll(promosDelegate.topItems.value ?: emptyList())
        with(discountsDelegate) {
            discountItems.value?.also { items.addAll(it) }
            allDiscountsState.value?.also { items.add(it) }
        }
        // Added only when the delegate returns a non-null state. The fill style depends on whether
        // the build is the special flavor.
        notificationAboutDisabledPushDelegate.createNotificationState(
            titleRes = ru.melvilor.dmbonus.zoo.R.string.notification_about_disabled_push_main_title,
            fillType = if (buildConfigProvider.isSpecialFlavor())
                NotificationItem.Fill.Special()
            else
                NotificationItem.Fill.BaseAdditional(),
            margin = Dimens2.defaultMargin,
        )?.also { items.add(it) }
        items.addAll(promosDelegate.bottomItems.value ?: emptyList())
        // The local list shadows the property, so this.items is needed to publish the result.
        this.items.value = items
    }

    override fun scrollToTop() {
        scrollableDelegate.scrollToTop()
    }

    override fun refresh() {
        refreshableDelegate.refresh()
    }

    override fun refreshingState() = refreshableDelegate.refreshingState

    /**
     * Product fields come only from item-level visibility. Any other visibility type leaves name,
     * position and id null. The name argument is sent as the section position, and section is sent
     * as the section name.
     */
    fun trackPromoClick(section: String?, name: String?, visibilityData: VisibilityData, category: String?, subcategory: String?) {
        val visibility = visibilityData.viewVisibility as? ViewVisibility.ItemVisibility
        val productName = visibility?.productName
        val productPosition = visibility?.position?.toString()
        val productId = visibility?.productId
        promoAnalytics.track(
            PromoTrackableEvent(
                sectionPosition = name,
                productName = productName,
                productPosition = productPosition,
                productId = productId,
                sectionName = section,
                categoryName = category,
                subcategoryName = subcategory
            )
        )
    }


    /**
     * Besides clearing both delegates, this cancels the promos coroutine scope and drops its
     * subscription to the location-saved update event.
     */
    override fun onCleared() {
        super.onCleared()
        promosDelegate.onCleared()
        promosDelegate.coroutineScope.cancel()
        promosDelegate.eventBus.unsubscribe("UPDATE_PROMOS_AFTER_SAVE_LOCATION")
        discountsDelegate.onCleared()
    }

    /**
     * The listener is registered here, not in init, so push-notification changes only rebuild the
     * list after start() has run. This also reports the promos section as opened.
     */
    override fun start() {
        super.start()
        notificationAboutDisabledPushDelegate.setOnChangedListener {
            refreshItems()
        }
        uxFeedbackPromosAndPromocodesDelegate.onSectionOpened(MainPageApiSection.PROMOS)

    }

    /**
     * The toolbar is created only when the ARGS_WITH_TOOLBAR flag is true. The title is null
     * unless a title resource id is passed. The left icon pops navigation, and the right icon
     * opens search from the sales page.
     */
    override fun start(arguments: Bundle, bundle: Bundle?) {
        if (arguments.getBoolean("ARGS_WITH_TOOLBAR", false)) {
            toolbarState.value = DmToolbar.ToolbarState(
                title = if (arguments.containsKey("ARGS_TOOLBAR_TITLE_RES")) resManager.getString(arguments.getInt("ARGS_TOOLBAR_TITLE_RES")) else null,
                backgroundColor = ru.melvilor.dmbonus.zoo.R.color.baselight5,
                iconLeftRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                iconRightRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
                toolbarType = DmToolbar.Type.ONE_LINE_CENTER,
                onClickToolbarLeft = {
                    nav.pop()
                },
                onClickToolbarRight = {
                    nav.openSearch(
                        page = AnalyticsPage.SALES,
                        searchFromNative = false,
                        anchorPlu = null,
                        source = Analytics.ProductViewFrom.Sales(0)
                    )
                }
            )
        }
    }
}
