/*
 * Fills two main page blocks, one for an active zoo order and one for no active order, from a
 * single lookup of the last order still being processed. Both block types share one load job and a
 * flow map keyed by block type. Whichever block asks first starts the lookup, and the result is
 * written into every registered flow. The content is one disabled-push notification state built by
 * the inherited createNotificationState. It goes under the active-orders type when an order exists
 * and under the other type otherwise. clearOrders resets the job and flows, and start registers it
 * to run on notification updates.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.data.order.OrderRepository
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.blocks.BlocksTypeResponse
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel
import ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper.DisabledPushTextMapper
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionRouter
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.zoo.R

class ZooActiveOrdersDelegate(
    val orderRepository: OrderRepository,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val buildConfigProvider: BuildConfigProvider,
    private val blockApmEventsProcessor: ApmBlockReporter,
    navExternal: Navigator,
    navDialog: DialogNavigator,
    navRequestPermission: RequestPermissionRouter,
    permissionsManager: PermissionChecker,
    notificationManager: NotificationsChecker,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    subscriptionsInteractor: SubscriptionsInteractor,
    feature: FeatureFlagManager,
    notificationAboutDisabledPushMapper: DisabledPushTextMapper,
) : NotificationAboutDisabledPushViewModel(
    navExternal,
    navDialog,
    navRequestPermission,
    permissionsManager,
    notificationManager,
    isAuthorizedUseCase,
    subscriptionsInteractor,
    generalExceptionHandlerDelegate,
    notificationAboutDisabledPushMapper,
    feature
),
    BlockLoader<BlocksData.BlockData.ZooActiveOrNoActiveOrders> {

    /**
     * Shared by both block types; while it is non-null a lookup is running, so further calls only
     * register their flow and return it.
     */
    private var ordersJob: Job? = null
    private var screen: MainPageScreens = MainPageScreens.MAIN_PAGE
    /**
     * Keyed by block type rather than block id, so each type has at most one flow.
     */
    private val flowsByType: MutableMap<BlocksTypeResponse, MutableStateFlow<MainPageResult>> =
        mutableMapOf()

    init {
        setDeepLink(MainPageDelegateType.ZOO_ACTIVE_OR_NO_ACTIVATE_ORDERS.uuid)
    }

    override suspend fun loadBlockForScreen(
        block: BlocksData.BlockData.ZooActiveOrNoActiveOrders,
        screens: MainPageScreens,
        anchor: String?
    ): MutableStateFlow<MainPageResult> {
        screen = screens
        // Early exit: when the feature is off, notifications are already enabled and the user is
        // not authorized, both blocks are emptied. A fresh empty flow is returned that is not
        // stored in the map.
        if (!isFeatureEnabled()) {
            if (notificationManager.areNotificationsEnabled()
                && !isAuthorizedUseCase.execute()
            ) {
                clearOrders()
                return MutableStateFlow(MainPageResult.EMPTY)
            }
        }

        if (flowsByType[block.type] == null) {
            flowsByType[block.type] = MutableStateFlow(MainPageResult.EMPTY)
        }

        // Example: the active and no-active blocks load together. The first call starts the job,
        // the second sees it non-null and just returns its own flow, and the job later fills both.
        if (ordersJob == null) {
            ordersJob = getDelegateScope().launch {
                // A failure is captured rather than thrown, sent to reportError, and handled again
                // after the success branch.
                val loadResult = runCatching {
                    withContext(Dispatchers.IO) {
                        // The block shows the last order still in progress.
                        orderRepository.getLastOrder(isProcessing = true)
                    }
                }.onFailure {
                    generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                }
                if (loadResult.isSuccess) {
                    val lastOrder = loadResult.getOrNull()
                    // The block background is passed as the colorHex of the notification.
                    val listItemAsBlockApm = block.background

                    // With an order the fill is Default; with none it is Default in a zoo build
                    // and BaseLight otherwise.
                    val itemAsNoBlockApm = if (lastOrder != null) {
                        NotificationItem.Fill.Default
                    } else {
                        when {
                            BuildConfigChecks.isZooBuild(buildConfigProvider) -> NotificationItem.Fill.Default
                            else -> NotificationItem.Fill.BaseLight
                        }
                    }
                    // Paddings and bottom margins also switch on whether an order was found.
                    val listItemAsBlockHorizontal = if (lastOrder != null) DpRectPresets.horizontalPaddingsWithOrder else DpRectPresets.horizontalPaddingsNoOrder
                    val listItemAsBlockBottomSpase = if (lastOrder != null) DpRectPresets.bottomSpacesWithOrder else DpRectPresets.bottomSpacesNoOrder
                    val folderNotConnectedAsListHorizontal = createNotificationState(
                        textResId = R.string.notification_about_disabled_push_main_title,
                        fill = itemAsNoBlockApm,
                        colorHex = listItemAsBlockApm,
                        paddings = listItemAsBlockHorizontal,
                        margins = listItemAsBlockBottomSpase,
                    )
                    val orderListAsListItemOrSpaceAs2space =
                        mutableListOf<NotificationItem.State>()
                    // The list holds zero or one state; it stays empty when
                    // createNotificationState returns null.
                    folderNotConnectedAsListHorizontal?.let {
                        var item = it
                        orderListAsListItemOrSpaceAs2space.add(
                            item
                        )
                    }
                    // Only one of the two types gets the list. With an order, ZOO_ACTIVE_ORDERS
                    // gets [state] and ZOO_NO_ACTIVE_ORDERS gets an empty list; with no order it
                    // is the reverse.
                    val filteredOrderStates1 = if (lastOrder != null) {
                        orderListAsListItemOrSpaceAs2space
                    } else {
                        emptyList()
                    }

                    val filteredOrderStates2 = if (lastOrder != null) {
                        emptyList()
                    } else {
                        orderListAsListItemOrSpaceAs2space
                    }
                    // Only types already registered in the map are updated; the safe call skips a
                    // type whose flow was never created.
                    flowsByType[BlocksTypeResponse.ZOO_ACTIVE_ORDERS]?.value = MainPageResult(
                        filteredOrderStates1,
                        LoadState2.SUCCESS
                    )
                    flowsByType[BlocksTypeResponse.ZOO_NO_ACTIVE_ORDERS]?.value = MainPageResult(
                        filteredOrderStates2,
                        LoadState2.SUCCESS
                    )

                    // Clearing the reference lets the next load start a new lookup instead of just
                    // returning the flow.
                    ordersJob = null

                    // Success is reported to APM for the requesting block only, although both
                    // flows were updated.
                    blockApmEventsProcessor.reportBlock(Result2.Success(0), block)
                }
                // On an Exception the error is reported to APM for this block, and clearOrders
                // cancels the job and empties every registered flow.
                loadResult.exceptionOrNull()?.let {
                    if (it is Exception) {
                        blockApmEventsProcessor.reportBlock(Result2.Error(it), block)
                        clearOrders()
                    }
                }
            }
        }

        // The flow for this block's type was created above unless the early exit returned, so the
        // fallback only satisfies the nullable lookup.
        return flowsByType[block.type] ?: MutableStateFlow(MainPageResult.EMPTY)
    }

    /**
     * Reuses the last screen seen, with no anchor.
     */
    override suspend fun loadBlock(block: BlocksData.BlockData.ZooActiveOrNoActiveOrders) = loadBlockForScreen(block as BlocksData.BlockData.ZooActiveOrNoActiveOrders, screen, null)

    /**
     * Resets every registered flow to EMPTY, not just one type, and forgets the job so the next
     * load starts a new lookup.
     */
    fun clearOrders() {
        ordersJob?.cancel()
        ordersJob = null
        flowsByType.keys.forEach { flowsByType[it]?.value = MainPageResult.EMPTY }
    }
    /**
     * Registers clearOrders with the inherited onNotificationsUpdated, so both blocks are emptied
     * whenever that callback fires.
     */
    override fun start() {
        onNotificationsUpdated { clearOrders() }
    }
}
