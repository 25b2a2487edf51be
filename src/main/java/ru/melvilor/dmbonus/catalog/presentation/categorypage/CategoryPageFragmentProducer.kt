/*
 * Wraps a fixed fragment as a function that returns that same instance on every call.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.fragment.app.Fragment

class CategoryPageFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
