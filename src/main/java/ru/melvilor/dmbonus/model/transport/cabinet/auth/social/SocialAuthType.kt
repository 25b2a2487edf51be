/*
 * Lists the two social providers a sign-in can go through.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

enum class SocialAuthType {
    GOOGLE, VK
}
