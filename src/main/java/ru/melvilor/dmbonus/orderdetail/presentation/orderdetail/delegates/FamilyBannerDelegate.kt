/*
 * Shows a family-card banner on the order detail screen and opens an info sheet when it is tapped.
 * When the family-profile flag is on, getFamilyStatus loads the family status. It calls
 * loadFamilyProfile if the status needs an invite response or is not found. The loaded profile
 * sits in familyProfile, which buildViewData and the click handler both read. A load must
 * therefore finish before view data is built for the banner to appear.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.family.FamilyInviteChecker
import ru.melvilor.dmbonus.domain.family.FamilyStatusDependencies
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.usersapi.family.exception.FamilyErrorException
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailPlaceholder
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class FamilyBannerDelegate(
    private val navCart: BasketNavigator,
    val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val getFamilyStatusInteractor: FamilyStatusDependencies,
    private val getIsActiveFamilyProfileInteractor: FamilyInviteChecker,
    private val universalInfoStateMapper: OrderDetailPlaceholder,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : OrderDetailDelegate {

    /**
     * Read from the flag manager on first access only; later flag changes do not affect this
     * instance.
     */
    private val featureEnabled by lazy { feature.isEnabled(FeatureFlag.InformationAboutFamilyProfile) }

    /**
     * Null until loadFamilyProfile succeeds; a failed load leaves the previous value in place.
     */
    private var familyProfile: FamilyProfileInfo? = null

    override fun bind(parent: OrderDetailActions) {}

    override fun onShow() {}

    override fun onHide() {}

    /**
     * Yields the banner only when the profile has an orders button title and the order needs no
     * payment. A title with isNeedPay false gives one item; isNeedPay true or no title gives an
     * empty list. The title itself isn't displayed; fixed string resources are used instead.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        val familyItem = familyProfile?.orders?.button?.title?.takeIf { !order.isNeedPay }?.let {
            NotificationItem.State(
                id = "family_banner",
                title = TextValueState(
                    resManager.getString(R.string.order_family_order_title),
                    TextStyleToken.Regular.f100.plus(ColorToken.Text.primary)
                ),
                caption = TextValueState(
                    resManager.getString(R.string.order_family_order_subtitle),
                    TextStyleToken.Regular.f95
                ),
                leadingIcon = ImageValue.Res(UikitR.drawable.ic_prof_familycard),
                fill = NotificationItem.Fill.BrandLight,
                size = NotificationItem.Size.Medium,
                margins = DpRectPresets.presetRect068,
                onViewClick = ::onViewClick
            )
        }
        // The key is the same shared marker for every order, so only the data list changes between
        // builds.
        return OrderDetailDelegate.ViewData(
            key = empty,
            data = listOfNotNull(
                familyItem
            )
        )
    }

    /**
     * Reads the modal from the profile at click time, so a profile reloaded after the banner was
     * built is what the sheet shows; the clicked state is not used.
     */
    private fun onViewClick(state: NotificationItem.State) {
        val modal = familyProfile?.orders?.modal
        val title = modal?.title
        val description = modal?.description
        val extend = modal?.extend
        val button = modal?.button

        // The info sheet is shown only when the modal has both a title and a description
        val universalInfoState = if (!title.isNullOrEmpty() && !description.isNullOrEmpty()) {
            // extend and button are optional: their description, link, title and link fields pass
            // through as null when absent.
            UniversalInfoState(
                title,
                description,
                extend?.description,
                true,
                UikitR.drawable.ic_art_familycard,
                true,
                false,
                true,
                extend?.link,
                R.style.Regular_100,
                null,
                button?.title,
                button?.link,
                true,
                Analytics.ServiceSource.ORDER_PAGE.name
            )
        } else {
            null
        }
        // With no sheet to show, the click does nothing.
        if(universalInfoState != null){
            navCart.showUniversalInfo(universalInfoState)
        }
    }

    /**
     * Errors other than cancellation are reported, logged and swallowed, so the caller never sees
     * a failure; cancellation is rethrown so the coroutine can stop.
     */
    suspend fun loadFamilyProfile() {
        val result = try {
            Result.success(loyaltyInteractor.familyRepository.aboutFamilyContent())
        }
        catch (e: Throwable) {
            if (e is CancellationException) throw e
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.callerName(), false, true)
            Result.failure(e)
        }
        result.onSuccess { familyProfile = it }
        result.exceptionOrNull()?.let { AppLogger.log(it) }
    }

    /**
     * Does nothing while the flag is off, so familyProfile stays null and no banner appears.
     */
    suspend fun getFamilyStatus() {
        if (featureEnabled) {
            val result = try {
                val model: FamilyModel = getFamilyStatusInteractor.loadSuspend()
                Result.success(model)
            }
            catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.callerName(), false, true)
                Result.failure(e)
            }
            result.onSuccess { model ->
                if (getIsActiveFamilyProfileInteractor.needsInviteResponse(model)){
                    loadFamilyProfile()
                }
            }
            result.exceptionOrNull()?.let { e ->
                if (e is FamilyErrorException.NotFoundStatusException) {
                    loadFamilyProfile()
                }
                AppLogger.log(e)
            }
        }
    }

    /**
     * Marker used as the ViewData key for this delegate.
     */
    object EmptyExtras : OrderDetailDelegate.ViewData.ViewDataMarker
    companion object {
        val empty = EmptyExtras
    }
}
