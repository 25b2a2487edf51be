package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

internal suspend fun LifecycleOwner.EmailButtonCollector(
    state: Lifecycle.State,
    flow: z0<ButtonItem.State>,
    buttonView: ButtonItemView
) {
    // The block restarts each time the owner reaches state and is cancelled when it drops below.
    // This call suspends until destruction.
    repeatOnLifecycle(state) {
        flow.b { buttonView.bindState(it) }
    }
}
