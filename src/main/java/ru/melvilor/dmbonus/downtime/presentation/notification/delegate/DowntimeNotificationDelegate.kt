/*
 * Turns the downtime use case result into the UI state of a notification banner, exposed as a
 * StateFlow. Callers invoke showNotification. When the feature flag is off, the state is set to
 * null. Otherwise the use case runs, and an active result becomes a NotificationItem.State while a
 * missing or inactive one becomes null. Failures other than cancellation are reported and then
 * treated like an empty result.
 */
package ru.melvilor.dmbonus.downtime.presentation.notification.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.downtime.api.domain.model.DowntimeScope
import ru.melvilor.dmbonus.downtime.domain.model.DowntimeNotificationModel
import ru.melvilor.dmbonus.downtime.domain.usecase.GetDowntimeNotificationUseCase
import ru.melvilor.dmbonus.downtime.presentation.notification.mapper.DowntimeNotificationMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class DowntimeNotificationDelegate(
    feature: FeatureFlagManager,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val getDowntimeNotificationUseCase: GetDowntimeNotificationUseCase,
    downtimeNotificationStateMapper: DowntimeNotificationMapper,
) {
    /**
     * The flag is read once, on the first showNotification call, and that value is reused
     * afterwards.
     */
    private val featureEnabled by LazyDelegates.unsafeLazy { feature.isEnabled(FeatureFlag.DowntimeAlertNotificationFeature) }

    /**
     * Null means no banner; it stays null until a load produces an active notification.
     */
    private val mutableState: MutableStateFlow<NotificationItem.State?> = MutableStateFlow(null)
    val state: StateFlow<NotificationItem.State?> = mutableState.asStateFlow()

    suspend fun showNotification(target: DowntimeScope) {
        if (featureEnabled) {
            loadNotification(target)
        } else {
            mutableState.value = null
        }
    }

    private suspend fun loadNotification(target: DowntimeScope) {
        // Cancellation is rethrown so the coroutine stops as requested; any other error is
        // reported and yields null, which hides the banner.
        val data: DowntimeNotificationModel? = getDowntimeNotificationUseCase
            .runCatching { getDowntimeNotificationUseCase.invoke(params = GetDowntimeNotificationUseCase.Params(target)) }
            .onFailure { if (it is CancellationException) throw it }
            .onFailure { exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
            .getOrNull()

        // Only an active notification is shown
        mutableState.value = data
            ?.takeIf { it.isActive }
            ?.let {
                // Only the title and message come from the model; the id, size, fill, icon and
                // paddings are fixed.
                NotificationItem.State(
                    id = "downtime_notification_item_view",
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(it.title),
                    caption = TextValueState(it.message),
                    fill = NotificationItem.Fill.BaseDark,
                    leadingIcon = ImageValue.Res(R.drawable.ic_other_notify),
                    paddings = DpRectPresets.presetRect001,
                )
            }
    }
}
