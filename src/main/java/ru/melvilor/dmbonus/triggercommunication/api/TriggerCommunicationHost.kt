package ru.melvilor.dmbonus.triggercommunication.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerBottomSheetInitState
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet

/**
 * Contract for whatever presents trigger notification sheets on a screen. The fragment base
 * collects its state, host events and dismiss events while the view is started, and calls
 * onScreenResumed on each resume.
 */
interface TriggerCommunicationHost: ScreenController {

    val priority: Int

    fun showNotification(
        content: NotificationContent,
        initState: TriggerBottomSheetInitState
    )

    fun observeState(): Flow<TriggerCommunicationBottomSheet.State>

    fun observeDismissEvents(): StateFlow<Float?>

    fun onScreenResumed()

    fun setExpanded(expanded: Boolean)

    fun setLoading(loading: Boolean)

    /**
     * Null here makes the fragment fall back to the bottom navigation's enabled flag for progress
     * visibility.
     */
    fun observeHostEvents(): StateFlow<Boolean?>

    fun isDismissible(): Boolean

    fun dismiss()
}
