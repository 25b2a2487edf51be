/*
 * Declares the recycler item state for an optional VK login button and the contract its view
 * implements; a null vkLoginButton makes the view hide the button.
 */
package ru.melvilor.dmbonus.personaldataandsettings.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SocialVkButton {
    data class State(
        val id: String,
        val vkLoginButton: ButtonItem.State?,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
