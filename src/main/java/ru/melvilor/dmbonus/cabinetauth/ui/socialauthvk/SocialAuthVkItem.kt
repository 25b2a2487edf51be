package ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableSharedFlow

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SocialAuthVkItem {
    data class State(
        /**
         * id существует только один
         * */
        val id: String = "social_auth_item_auth",
        /**
         * @property vkLoginButton - кнопка авторизации vk
         * */
        val vkLoginButton: ButtonItem.State?,
        /**
         * @property vkLaunch - запускает авторизацию ВК
         * */
        val vkLaunch: MutableSharedFlow<Boolean>,
    ) : RecyclerItem {
        /**
         * The default id is fixed, so two instances with default ids count as the same item to the
         * adapter.
         */
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }

}
