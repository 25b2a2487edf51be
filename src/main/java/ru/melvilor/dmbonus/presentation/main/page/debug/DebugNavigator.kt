package ru.melvilor.dmbonus.presentation.main.page.debug

import ru.melvilor.dmbonus.nav.Navigator

class DebugNavigator(private val nav: Navigator) {
    /**
     * Zero means no long click yet, so onClick returns false until onLongClick runs.
     */
    private var gotoDebugOnSearch = 0L

    // Opens the debug screen if a long click happened within the last 5 seconds.
    fun onClick(): Boolean {
        if (System.currentTimeMillis() - gotoDebugOnSearch < 5000) {
            nav.openDebugScreen()
            return true
        }
        return false
    }

    fun onLongClick() {
        gotoDebugOnSearch = System.currentTimeMillis()
    }
}
