/*
 * Implements ActNavigation by forwarding each request to the NavigationHost with a global action
 * id and a bundle of string arguments.
 */
package ru.melvilor.dmbonus.acts.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.acts.api.ActNavigation
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class ActsNavigator (
    private val navigatorDelegate: NavigationHost
    ) : ActNavigation {

    override fun openAct(actId: String, orderId: String) {
        navigatorDelegate.navigate(R.id.action_global_act_fragment,
            args = bundleOf(
                "ARG_ACT_ID" to actId,
                "ARG_ORDER_ID" to orderId
            ))
    }

    /**
     * A null orderId is still put into the bundle, so ARG_ORDER_ID is present with a null value.
     */
    override fun openActsList(orderId: String?) {
        navigatorDelegate.navigate(R.id.action_global_acts_list_fragment,
            args = bundleOf(
                "ARG_ORDER_ID" to orderId
            ))
    }
}
