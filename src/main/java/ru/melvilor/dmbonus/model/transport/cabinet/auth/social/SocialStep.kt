/*
 * Names four social sign-in steps; their ordinals follow the order declared here.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

enum class SocialStep {
    TOKEN, PHONE, CONFIRM, REGISTER
}
