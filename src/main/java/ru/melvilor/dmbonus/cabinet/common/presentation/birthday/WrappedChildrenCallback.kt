package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import android.view.View
import ru.melvilor.dmbonus.data.children.ChildrenRepository
import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItemView
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem

// kind 0 pops the navigator, kind 1 stores the children list in the repository cache,
// any other kind forwards the view to the pet item view handler.
class WrappedChildrenCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val navigator = target as AppNavigator
                // The cast only asserts the argument type; the button state is otherwise ignored.
                value as ButtonItem.State
                navigator.pop()
                // Returns Unit so every branch yields a value for the Any? result.
                Unit
            }
            1 -> {
                val repository = target as ChildrenRepository
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                val cache = repository.cache
                // Locking on the cache object serializes this write with any other code
                // synchronizing on the same cache.
                synchronized(cache) {
                    cache.children = list
                }
                Unit
            }
            else -> ButtonIconsPetItemView.onViewClicked(target as ButtonIconsPetItemView, value as View)
        }
    }
}
