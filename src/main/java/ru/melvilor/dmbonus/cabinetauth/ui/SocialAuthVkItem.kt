/*
 * State for a VK login row: an optional button state and a MutableSharedFlow of Boolean, under a
 * default id. The data class equals, which areContentsTheSame reuses, also compares the flow
 * object.
 */
package ru.melvilor.dmbonus.cabinetauth.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import kotlinx.coroutines.flow.MutableSharedFlow

class SocialAuthVkItem {
    data class State(
        val id: String = "social_auth_item_auth",
        val vkLoginButton: ButtonItem.State?,
        val vkLaunch: MutableSharedFlow<Boolean>
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
