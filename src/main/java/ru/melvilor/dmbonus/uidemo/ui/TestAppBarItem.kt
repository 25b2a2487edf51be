package ru.melvilor.dmbonus.uidemo.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

/**
 * The kit's app bar as a list item of the demo (the demo's binder shows it in an AppBarItemView).
 */
class TestAppBarItem {
    data class State(val id: String, val state: AppBarItem.State) : RecyclerItem {
        override fun provideId(): String = id
    }
}
