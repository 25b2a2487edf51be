/*
 * Two gender constants whose toString returns the lowercase value, so MALE prints as "male".
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

enum class Gender(val value: String) {
    FEMALE("female"),
    MALE("male");

    override fun toString() = value
}
