package ru.melvilor.dmbonus.model.transport.cabinet.user

import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender

data class User(
    val id: String?, // Id
    val birthday: String?, // День рождения
    val cftId: Int?,
    val email: String?, // Email
    val emailConfirmed: Boolean?, // Признак подтвержденной почты
    val gender: String?, // Пол
    val name: Name?, // Имя и фамилия
    val phone: String?, // Телефон
    val regionId: String?, // Регион
) {

    /**
     * Only the exact lowercase strings "male" and "female" map to a Gender; null, other casing or
     * any other value gives null.
     */
    val genderNum: Gender? // Пол
        get() = when (gender) {
            "male" -> Gender.MALE
            "female" -> Gender.FEMALE
            else -> null
        }

    data class Name(
        val first: String?, // Имя
        val middle: String?, // Отчество
        val last: String?, // Фамилия
    )
}
