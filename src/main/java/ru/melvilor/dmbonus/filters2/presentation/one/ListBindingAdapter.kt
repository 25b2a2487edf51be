package ru.melvilor.dmbonus.filters2.presentation.one

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Callback that either binds a list of items to the fragment's adapter,
 * or forwards a button click to a handler.
 */
class ListBindingAdapter private constructor(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {

    constructor(handler: () -> Unit) : this(1, handler)

    constructor(fragment: FiltersOneFragment) : this(0, fragment)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FiltersOneFragment
                // A null list is ignored; a non-list value throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val items = value as List<RecyclerItem>?
                if (items != null) {
                    fragment.recyclerAdapter.bindState(items)
                }
            }
            else -> {
                // The state is only type-checked and is not passed to the handler.
                value as ButtonItem.State
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }
    }
}
