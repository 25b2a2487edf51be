/*
 * Listens once for the layout of a view and then gives the fragment's recycler view bottom
 * padding, so the last items can scroll clear of that view, but only when the list has a button or
 * terms.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import android.view.View
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper

class PetsListLayoutListener(private val items: PetListMapper.PetListItems, private val fragment: PetsListFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes this run on the first layout only, even when it returns
        // early below.
        v.removeOnLayoutChangeListener(this)
        if (items.button == null && items.terms == null) return
        // Bottom padding of the list: the laid-out view's height plus the navigation bar inset
        fragment.binding.recyclerView.apply {
            // For example, a view 120 px high with a 48 px navigation bar inset gives 168 px of
            // padding.
            setPaddingOrKeep(bottom = v.height + v.getNavigationBarBottomInset())
        }
    }
}
