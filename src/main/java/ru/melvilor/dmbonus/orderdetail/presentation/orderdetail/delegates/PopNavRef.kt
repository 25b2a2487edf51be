/*
 * A no-argument callback that calls pop on the given app navigator each time it runs.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopNavRef(private val receiver: AppNavigator) : () -> Unit {

    override fun invoke() {
        receiver.pop()
    }
}
