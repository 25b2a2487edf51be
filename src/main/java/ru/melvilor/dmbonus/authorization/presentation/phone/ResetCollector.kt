/*
 * Flow callback that ignores its collector and calls the owner's onRequestStarted hook.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector

class ResetCollector(val owner: AuthEnterPhoneViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>): Unit = owner.onRequestStarted()
}
