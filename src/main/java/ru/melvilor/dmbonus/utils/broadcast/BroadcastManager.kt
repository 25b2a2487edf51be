package ru.melvilor.dmbonus.utils.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Registers in-app broadcast receivers (the family status push) with the local broadcast manager
 * of [context]; screens unregister through LocalBroadcastManager.getInstance(context).
 */
class BroadcastManager(val context: Context) {

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }
}
