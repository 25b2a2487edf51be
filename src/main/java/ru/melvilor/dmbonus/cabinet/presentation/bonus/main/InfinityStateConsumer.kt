/*
 * Passes each InfinityState straight to CabinetBonusFragment2's adapter through bindState, without
 * filtering or changing it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter

class InfinityStateConsumer(private val fragment: CabinetBonusFragment2) : (InfinityState) -> Unit {
    override fun invoke(state: InfinityState): Unit =
        fragment.adapter.bindState(state)

}
