/*
 * Retry callback: each time it is invoked, it launches the receiver's loadText in the receiver's
 * delegateScope.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

class RetryClickFunction(val receiver: UpgradeDeliveryDelegate) : () -> Unit {
    override fun invoke() {
        receiver.delegateScope.launch {
            receiver.loadText()
        }
    }
}
