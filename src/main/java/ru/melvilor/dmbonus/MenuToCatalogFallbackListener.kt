/*
 * Menu click listener that selects the catalog tab; its body is the same as the catalog
 * listener's.
 */
package ru.melvilor.dmbonus

import android.view.MenuItem

internal class MenuToCatalogFallbackListener(
    private val activity: MainActivity,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean =
        activity.viewModel.setCurrentTab(MainTab.CATALOG)
}
