/*
 * Runs one untyped callback whose branch is picked by kind; the casts throw ClassCastException
 * when the target or the value does not match that kind.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.compose.ui.text.TextLayoutResult
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.uikit.compose.checkbox.onErrorRowTextLayout
import androidx.compose.runtime.MutableState

// Kind 0 handles updated subscriptions for the settings view model, other kinds forward a text layout result.
class SettingsCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = target as PersonalDataSettingsViewModel
            val updatedSubscriptions = value as UserSubscriptionsModel
            // On success the model is stored as both saved and pending, so a later rollback in
            // SettingsErrorHandler returns to it; the items are rebuilt next, then the event is
            // posted and the updater is notified.
            viewModel.savedSubscriptions = updatedSubscriptions
            viewModel.pendingSubscriptions = updatedSubscriptions
            viewModel.rebuildItems()
            viewModel.eventBus.post(true, "EVENT_SETTINGS_CHANGED")
            viewModel.subscriptionsUpdater.update(viewModel.savedSubscriptions)
            Unit
        }
        else -> onErrorRowTextLayout(target as MutableState<Any?>, value as TextLayoutResult)
    }
}
