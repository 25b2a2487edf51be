/*
 * Implements FlowCollector for app bar state: each emitted AppBarItem.State is bound to the app
 * bar item view, and its config title is set on the title view.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.user.session.databinding.SessionScreenWithListBinding

internal class AppBarEmitter(private val binding: SessionScreenWithListBinding) : FlowCollector<AppBarItem.State> {
    override suspend fun emit(value: AppBarItem.State) {
        binding.appBarItemView.bindState(value)
        binding.titleView.setText(value.config.title)
    }
}
