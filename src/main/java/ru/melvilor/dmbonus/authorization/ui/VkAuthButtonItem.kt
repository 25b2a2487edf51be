/*
 * Describes the VK authorization button as a recycler list item: State carries the button state
 * and an optional click Provider, and the data class supplies its identity and change checks.
 */
package ru.melvilor.dmbonus.authorization.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class VkAuthButtonItem {

    fun interface Provider {
        fun invoke()
    }

    data class State(
        val id: String = "vk_authorization_button_view",
        val buttonState: ButtonItem.State,
        var provider: Provider? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Data class equality includes provider, so assigning a different Provider instance makes
         * the contents count as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? = null
    }
}
