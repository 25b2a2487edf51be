/*
 * Supplies a RecyclerView scroll listener that, on any scroll-state change, registers a
 * ScrollToTopAction for that list in the shared TabNavigationHandler.
 */
package ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.navigation.common.usecase.NavBottomNavigationHolder

class BottomNavigationDelegate(
    val tabNavigationHandler: TabNavigationHandler,
    val isBottomNavigationVisibleUseCase: NavBottomNavigationHolder,
) {

    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            super.onScrollStateChanged(recyclerView, newState)

            // Only an empty slot is filled, so the first list to scroll keeps it until
            // activeListener is set back to null.
            if (tabNavigationHandler.activeListener == null) {
                tabNavigationHandler.activeListener = ScrollToTopAction(recyclerView, this@BottomNavigationDelegate)
            }
        }
    }

}
