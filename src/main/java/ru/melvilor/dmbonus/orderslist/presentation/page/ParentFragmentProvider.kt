/*
 * Supplies the page's parent fragment lazily, on each invocation rather than at construction.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider(
    val host: OrdersListPage
): Function0<Fragment> {

    override fun invoke(): Fragment = host.requireParentFragment()
}
