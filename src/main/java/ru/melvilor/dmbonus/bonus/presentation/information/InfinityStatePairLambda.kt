/*
 * Returns the list and the InfinityState as a Pair, list first, without suspending.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import com.melvilor.recycli.adapters.InfinityState

internal class InfinityStatePairLambda {

    suspend operator fun invoke (targetList: List<*>, it: InfinityState) =
        targetList to it
}
