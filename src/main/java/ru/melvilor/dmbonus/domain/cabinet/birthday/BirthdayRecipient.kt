/*
 * Names who a birthday is for: pets or children.
 */
package ru.melvilor.dmbonus.domain.cabinet.birthday

enum class BirthdayRecipient {

    PETS,
    CHILDREN,

}
