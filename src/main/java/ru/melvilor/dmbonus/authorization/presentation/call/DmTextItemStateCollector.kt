package ru.melvilor.dmbonus.authorization.presentation.call

import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DmTextItemStateCollector(
    owner: androidx.lifecycle.LifecycleOwner, state: androidx.lifecycle.Lifecycle.State, flow: kotlinx.coroutines.flow.z0<ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem.State>, view: ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
) {
    // Collects only while owner is at least in state, restarting whenever it re-enters it.
    owner.repeatOnLifecycle(state){
        flow.collect {
            view.bindState(it)
        }
    }
}
