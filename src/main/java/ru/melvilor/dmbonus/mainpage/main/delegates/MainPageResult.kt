package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem

data class MainPageResult(
    val items: List<RecyclerItem>,
    val status: LoadState2
) {
    companion object {
        /**
         * No items and NONE status; the starting value before any load result arrives.
         */
        val EMPTY = MainPageResult(listOf(), LoadState2.NONE)
    }
}
