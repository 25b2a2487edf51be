package ru.melvilor.dmbonus.triggercommunication.api

import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet

/**
 * Single-method callback, usable as a lambda, that receives each bottom sheet state change.
 */
fun interface TriggerStateListener {

    fun onStateChanged(state: TriggerCommunicationBottomSheet.State)
}
