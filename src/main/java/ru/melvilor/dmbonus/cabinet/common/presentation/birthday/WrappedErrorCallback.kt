package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import android.view.View
import ru.melvilor.dmbonus.data.children.ChildrenRepository
import ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItemView
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem

// kind 0 pops the navigator, kind 1 clears the children cache after an error,
// any other kind forwards the view to the discount item view handler.
class WrappedErrorCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val navigator = target as AppNavigator
                value as ButtonItem.State
                navigator.pop()
                Unit
            }
            1 -> {
                val repository = target as ChildrenRepository
                // The error is only type-checked; its content does not affect the outcome.
                value as Throwable
                val cache = repository.cache
                // Same lock as other writers of this cache, so clearing never interleaves with a
                // concurrent store.
                synchronized(cache) {
                    // Null drops the cached list entirely rather than leaving a stale one.
                    cache.children = null
                }
                Unit
            }
            else -> DiscountItemView.onViewClicked(target as DiscountItemView, value as View)
        }
    }
}
