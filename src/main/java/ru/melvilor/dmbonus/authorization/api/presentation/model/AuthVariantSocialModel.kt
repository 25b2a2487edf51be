/*
 * Defines the fixed set of sign-in variants as parcelable singleton objects, each carrying a
 * string label, so a chosen variant can travel in an Intent or Bundle and be matched exhaustively
 * with when.
 */
package ru.melvilor.dmbonus.authorization.api.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AuthVariantSocialModel(val label: String) : Parcelable {

    @Parcelize
    data object Phone : AuthVariantSocialModel("Phone")

    @Parcelize
    data object AlfaId : AuthVariantSocialModel("Alpha")

    @Parcelize
    data object TinkoffId : AuthVariantSocialModel("Tinkoff")

    @Parcelize
    data object VK : AuthVariantSocialModel("vk")

    @Parcelize
    data object VKWeb : AuthVariantSocialModel("vkNative")

    @Parcelize
    data object Google : AuthVariantSocialModel("Google")

}
