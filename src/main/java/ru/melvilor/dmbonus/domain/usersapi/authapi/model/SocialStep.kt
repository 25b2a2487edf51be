/*
 * Four named steps, whose ordinal and values() order follow declaration order.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

enum class SocialStep {
    TOKEN,
    PHONE,
    CONFIRM,
    REGISTER
}
