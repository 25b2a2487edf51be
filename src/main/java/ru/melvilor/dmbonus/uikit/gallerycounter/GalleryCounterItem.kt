/*
 * Builds the "current из total" counter label from State, and hands State to any View
 * implementation through bindState.
 */
package ru.melvilor.dmbonus.uikit.gallerycounter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion

/**
 * Счетчик вида "1 из 5"
 *
 * Вы выбираете сколько элементов всего и какой сейчас
 * */
@UikitComponentVersion(version = "1.0")
class GalleryCounterItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val currentElement: Int,
        val totalElements: Int
    ) : RecyclerItem {

        /**
         * Current is capped at total: current 7 with total 5 gives "5 из 5". Values at or below
         * total, including zero or negatives, pass through unchanged.
         */
        val counterText: String
            get() = "${currentElement.coerceAtMost(totalElements)} из ${totalElements}"

        /**
         * The id comes from the data-class hashCode, so states with equal current and total share
         * an id.
         */
        override fun provideId(): String {
            return hashCode().toString()
        }
    }
}
