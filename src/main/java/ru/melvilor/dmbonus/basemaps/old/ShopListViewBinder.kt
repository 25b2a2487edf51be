/*
 * Gives viewBindingLazy a function that binds an existing view to FragmentShopListBinding.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.view.View
import ru.melvilor.dmbonus.basemaps.databinding.FragmentShopListBinding

object ShopListViewBinder : (View) -> FragmentShopListBinding {
    override fun invoke(view: View): FragmentShopListBinding {
        return FragmentShopListBinding.bind(view)
    }
}
