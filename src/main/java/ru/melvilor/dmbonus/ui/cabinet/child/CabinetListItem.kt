package ru.melvilor.dmbonus.ui.cabinet.child

import com.melvilor.recycli.adapters.RecyclerItem

class CabinetListItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val description: String?,
        val label: String?,
        val meta: String? = null,
        val onClick: () -> Unit
    ) : RecyclerItem {
        override fun withView(): Class<*>? {
            return null
        }

        override fun provideId(): String {
            return id
        }

        // onClick is left out of equality on purpose
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as State

            // A state differing only in onClick compares equal to this one.
            if (id != other.id) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (label != other.label) return false
            if (meta != other.meta) return false

            return true
        }

        /**
         * Hash the same five fields that equals compares, so equal states hash alike. A field
         * added to one must be added to the other.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }
    }
}
