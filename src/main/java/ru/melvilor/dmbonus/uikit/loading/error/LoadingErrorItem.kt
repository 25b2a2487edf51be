/*
 * Defines the state of a loading-error recycler item and the View contract that receives it. The
 * id defaults to a fixed string and the margins to a preset. The text and the retry callback are
 * optional. provideId returns the id, and withView returns null.
 */
package ru.melvilor.dmbonus.uikit.loading.error

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion(version = "2.0")
object LoadingErrorItem {
    data class State(
        val id: String = "LoadingError",
        val text: String? = null,
        val margins: DpRect = DpRectPresets.presetRect046,
        val onRetryClick: (() -> Unit)? = null,
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
