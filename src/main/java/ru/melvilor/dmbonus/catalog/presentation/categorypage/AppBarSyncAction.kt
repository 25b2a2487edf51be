/*
 * Creates a ToolbarAlphaUpdater from the app bar, toolbar, offset and category top view, and posts
 * it to run later on the toolbar's UI thread; it returns whether the runnable was queued.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

class AppBarSyncAction(
    val offset: Int
) : (AppBarLayout, DmToolbarView, CategoryTopView) -> Boolean {

    override fun invoke(appBar: AppBarLayout, toolbar: DmToolbarView, categoryTop: CategoryTopView): Boolean {
        val runnable = ToolbarAlphaUpdater(appBar, toolbar, offset, categoryTop)
        return toolbar.post(runnable)
    }
}
