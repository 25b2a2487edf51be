/*
 * Click handler that passes the fixed key "coins" and 1 to the section callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.mapper

import ru.melvilor.dmbonus.cabinet.presentation.main.OnSectionSelected

class CoinsBannerClick(
    private val callback: OnSectionSelected,
) : () -> Unit {
    override fun invoke() {
        callback.invoke("coins", 1)
    }
}
