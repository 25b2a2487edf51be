/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
