/*
 * Provides the toolbar state for the order detail screen: a title, a back arrow that pops
 * navigation and, when the OrderListGuidedSupport flag is on, a feedback text action that opens
 * the feedback page of the notification center. The state is built once at construction and
 * exposed as a read-only StateFlow, so a later flag change does not update it.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates.fastLazy
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class OrderDetailToolbarDelegate(
    val nav: AppNavigator,
    val navMultiFeaturesFacade: NotificationCenterNavigator,
    val navExternal: ExternalNavigator,
    val feature: FeatureFlagManager,
    resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Read once, on first access while toolbarState is built, and then cached; both the feedback
     * text and its click handler depend on it.
     */
    private val feedbackEnabled by fastLazy {
        feature.lazyBooleanFlag(FeatureFlag.OrderListGuidedSupport).value
    }

    val toolbarState: StateFlow<DmToolbar.ToolbarState> = MutableStateFlow(
        DmToolbar.ToolbarState(
            title = resManager.getString(R.string.orders_state),
            leftIcon = UikitR.drawable.ic_24_arrow_long_left,
            rightTextTitle = if (feedbackEnabled) resManager.getString(R.string.feedback) else null,
            leftClicked = nav::pop,
            rightTextClicked = feedbackListener,
            rightTextStyle = R.style.Bold_100B_Secondary
        )
    ).asStateFlow()

    /**
     * Null when feedback is off, matching the null rightTextTitle, so there is never an action
     * without text.
     */
    private val feedbackListener
        get() = if (feedbackEnabled) ::goToNotificationsCenter else null

    private fun goToNotificationsCenter() {
        navMultiFeaturesFacade.showPage(NotificationCenterPage.FEEDBACK)
    }

}
