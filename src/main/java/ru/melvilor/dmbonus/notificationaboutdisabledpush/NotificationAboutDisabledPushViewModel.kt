/*
 * Decides whether to show an in-app notice that the system blocks the app's pushes, builds that
 * notice's UI state, and keeps the backend push subscriptions in step with the system setting.
 * Every path checks the same things first: the user is authorized, the feature flag is on, and the
 * system notification status. createNotificationState marks the notice as shown, and
 * onNotificationsUpdated later clears that mark and fires a refresh callback once pushes are
 * allowed. checkAndShowNotification loads subscriptions, then either runs the enable job or
 * switches each push type off through updateSubscription, which reports and logs failures instead
 * of throwing.
 */
package ru.melvilor.dmbonus.notificationaboutdisabledpush

import androidx.compose.ui.unit.DpRect
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper.DisabledPushTextMapper
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionRouter
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.zoo.R

/**
 * Open, with protected members, so subclasses can reuse the flag and authorization checks.
 */
open class NotificationAboutDisabledPushViewModel(
    internal val navExternal: Navigator,
    val navDialog: DialogNavigator,
    internal val navRequestPermission: RequestPermissionRouter,
    internal val permissionsManager: PermissionChecker,
    internal val notificationManager: NotificationsChecker,
    protected val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val mapper: DisabledPushTextMapper,
    private val feature: FeatureFlagManager,
) : BaseDelegate() {

    // Set while the disabled-push notification is shown, so it can be refreshed once pushes get enabled
    private var notificationShown = false

    /**
     * Runs onUpdate at most once per shown notice. It needs a notice built since the last reset
     * and pushes now allowed, and clears the flag before invoking, so a repeat call does nothing
     * until createNotificationState sets it again.
     */
    fun onNotificationsUpdated(onUpdate: () -> Unit) {
        if (notificationManager.areNotificationsEnabled() && isFeatureEnabled() && notificationShown && isAuthorizedUseCase.execute()) {
            notificationShown = false
            onUpdate.invoke()
        }
    }

    /**
     * For unauthorized users or with the flag off, this returns early and no subscription request
     * is made.
     */
    suspend fun checkAndShowNotification() {
        if (!isAuthorizedUseCase.execute() || !isFeatureEnabled()) {
            return
        }
        // Any error other than cancellation while loading subscriptions is reported and turned into
        // a failure Result. On failure nothing is enabled and the error is only logged.
        val result: Result<UserSubscriptionsModel> = try {
            Result.success(subscriptionsInteractor.getSuspendSubscriptions())
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops rather than having it
            // reported as an error.
            throw ex
        } catch (ex: Throwable) {
            generalExceptionHandlerDelegate.reportError(ex, CallerFinder.find(), false, true)
            Result.failure(ex)
        }
        // onSuccess is inline, so the suspending calls inside run in this function. coroutineScope
        // returns only after any coroutines started in its scope have finished.
        result.onSuccess { userSubscription ->
            coroutineScope {
                // Pushes are enabled on the backend once the system lets the app show them.
                if (notificationManager.areNotificationsEnabled()) {
                    // The job gets the loaded subscriptions and this view model, and is invoked
                    // with the coroutineScope as its argument.
                    EnableDisabledPushesJob(userSubscription, this@NotificationAboutDisabledPushViewModel)(this)
                } else {
                    // The system does not let the app show pushes (permission denied): they are
                    // turned off on the backend too, until the notifications are allowed again.
                    if (userSubscription.melvilorPush.isEnabled) updateSubscription(Subscription.MelviLorPush(isEnabled = false))
                    // The two updates run one after another. A failure in the first is caught
                    // inside updateSubscription, so the second still runs. Types that are already
                    // off are skipped, so no request is sent for them.
                    if (userSubscription.zoozavrPush.isEnabled) updateSubscription(Subscription.ZoozavrPush(isEnabled = false))
                }
            }
        }
        result.onFailure {
            AppLogger.log(it.toString(), AppLogger.Level.v)
        }
    }

    protected fun isFeatureEnabled() = feature.isEnabled(FeatureFlag.NotificationAboutDisabledPush)

    // The notice is due while the system blocks the app's pushes (the conditions createNotificationState shows it under)
    fun shouldShowNotification() = !notificationManager.areNotificationsEnabled() && isFeatureEnabled() && isAuthorizedUseCase.execute()

    /**
     * When the notice is not due, this returns null and clears notificationShown. Otherwise it
     * marks the notice shown and builds a medium-size item with the caption from textResId and the
     * mapper's link text.
     */
    fun createNotificationState(
        itemId: String? = null,
        textResId: Int,
        fill: NotificationItem.Fill,
        colorHex: String? = null,
        paddings: DpRect,
        margins: DpRect = DpRectPresets.defaultRect,
    ): NotificationItem.State? {
        return if (!notificationManager.areNotificationsEnabled() && isFeatureEnabled() && isAuthorizedUseCase.execute()) {
            notificationShown = true
            val resManager = mapper.resManager
            // One handler instance serves both the whole-item click and the link click.
            val action = NotificationStateHandler(this)
            NotificationItem.State(
                id = itemId ?: NOTIFICATION_ABOUT_DISABLE_ITEM_ID,
                size = NotificationItem.Size.Medium,
                caption = TextValueState(resManager.getString(textResId)),
                link = TextValueState(mapper.clickableText),
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_sale_notification),
                fill = fill,
                onViewClick = action,
                onClickableClick = action,
                externalBackground = colorHex?.let {
                    // A background is set only when colorHex is given. The transparent color
                    // resource is the fallback when the hex string cannot be parsed.
                    val color = ContextCompat.getColor(resManager.context, R.color.colorTransparent)
                    ColorValue.Color(ColorParser.parseColorOrDefault(color, it))
                },
                paddings = paddings,
                margins = margins,
            )
        } else {
            notificationShown = false
            null
        }
    }

    /**
     * Failures are reported and logged at verbose level rather than thrown, so callers never get
     * an error from this call.
     */
    internal suspend fun updateSubscription(subscription: Subscription) {
        val result: Result<Unit> = try {
            subscriptionsInteractor.editSuspendSubscription(subscription)
            Result.success(Unit)
        } catch (ex: Throwable) {
            generalExceptionHandlerDelegate.reportError(ex, CallerFinder.find(), false, true)
            Result.failure(ex)
        }
        result.onFailure {
            AppLogger.log(it.toString(), AppLogger.Level.v)
        }
    }

    companion object {
        /**
         * Used as the item id when createNotificationState is given no itemId.
         */
        private const val NOTIFICATION_ABOUT_DISABLE_ITEM_ID = "notification_about_disabled_item_id"
    }
}
