/*
 * Describes the announcement card: a view contract and a State holding optional texts, an action,
 * an icon, colors and padding, with defaults for the icon background, the card color and the
 * padding.
 */
package ru.melvilor.dmbonus.ui.announce

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class AnnounceItem {
    interface View {
        fun bindState(state: State)
    }

    /**
     * This is a plain class, not a data class, so its equality is reference identity.
     */
    class State(
            val id: String,
            val title: String? = null,
            val subTitle: CharSequence? = null,
            val actionTitle: String? = null,
            val actionClick: (() -> Unit)? = null,
            val icon: Int? = null,
            val iconBackground: Int? = R.drawable.ic_path_bullet_error,
            val backgroundColor: Int = ru.melvilor.dmbonus.zoo.R.color.colorOrangeLight,
            val dmPadding: DpRect = Colors.defaultPadding): RecyclerItem {

        override fun provideId(): String {
            return id
        }

        /**
         * Returns true only when other is this same instance, so a new State with equal fields
         * still counts as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<*>? {
            return null
        }
    }
}
