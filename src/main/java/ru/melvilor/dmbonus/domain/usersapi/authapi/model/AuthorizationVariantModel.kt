/*
 * Closed set of login providers; each is a singleton object passing a fixed name string to the
 * base constructor.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

sealed class AuthorizationVariantModel(val name: String) {
    object AlfaId : AuthorizationVariantModel("Alpha")
    object Google : AuthorizationVariantModel("Google")
    object Phone : AuthorizationVariantModel("Phone")
    object TinkoffId : AuthorizationVariantModel("Tinkoff")
    object VK : AuthorizationVariantModel("VK")
}
