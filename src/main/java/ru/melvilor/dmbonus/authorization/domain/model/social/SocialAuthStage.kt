/*
 * Four social sign-in stages, whose ordinals follow the declared order.
 */
package ru.melvilor.dmbonus.authorization.domain.model.social

enum class SocialAuthStage {
    TOKEN,
    PHONE,
    CONFIRM,
    REGISTER
}
