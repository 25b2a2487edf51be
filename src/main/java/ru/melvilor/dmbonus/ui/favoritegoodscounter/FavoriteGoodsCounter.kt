/*
 * Holds the state a favorite goods counter renders and the interface a view implements to bind it.
 */
package ru.melvilor.dmbonus.ui.favoritegoodscounter

class FavoriteGoodsCounter {

    class State(
        val count: Int = 0,
        val showCount: Boolean = false,
        val visible: Boolean = true,
        val clickAction: (() -> Unit)? = null,
    )

    interface View {
        fun bindState(state: State)
    }
}
