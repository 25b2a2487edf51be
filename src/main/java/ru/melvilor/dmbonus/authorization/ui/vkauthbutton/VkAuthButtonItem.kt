/*
 * Item state for the authorization button row, holding the inner button state, an id and a mutable
 * Provider that RecyclerBinderImpl fills when binding.
 */
package ru.melvilor.dmbonus.authorization.ui.vkauthbutton

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class VkAuthButtonItem {

    data class State(
        val id: String = "vk_authorization_button_view",
        val buttonState: ButtonItem.State,
        var provider: Provider? = null
    ) : RecyclerItem {

        override fun provideId() = id
    }

    /**
     * A callback with a single onClick, which the bound VkAuthButtonItemView implements when no
     * other provider is set.
     */
    interface Provider {
        fun onClick()
    }
}
