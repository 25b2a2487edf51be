/*
 * Describes a tappable express row whose icon comes from a drawable resource or a URL. Equality
 * includes the clicked lambda, which compares by reference, so States built with a new lambda
 * instance never match as the same content.
 */
package ru.melvilor.dmbonus.ui.expressrootitem

import com.melvilor.recycli.adapters.RecyclerItem

public class ExpressRootItem {

    public interface View {
        var state: State
        fun bindState(state: State)
    }

    public data class State(
        val id: String,
        val iconDrawable: Int?,
        val iconUrl: String?,
        val text1: String,
        val clicked: () -> Unit,
        val enabled: kotlin.Boolean = true
    ) : RecyclerItem {
        override fun areContentsTheSame(other: RecyclerItem): kotlin.Boolean = this == other
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

}
