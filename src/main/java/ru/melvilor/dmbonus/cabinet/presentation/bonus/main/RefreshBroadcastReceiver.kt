/*
 * Reacts to any received broadcast, whatever its context or intent, by popping the current screen
 * and then running the multi-feature navigation.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RefreshBroadcastReceiver(
    private val viewModel: CabinetBonusViewModel
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        viewModel.navigator.pop()
        viewModel.navMultiFeaturesFacade.navigate()
    }
}
