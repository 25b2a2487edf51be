package ru.melvilor.dmbonus.user.api

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

/**
 * Кэш информации о пользователе.
 * Чтение user синхронизировано; сохранением на диск не занимается.
 */
class UserSelfHolder {

    /**
     * Only the getter is synchronized. The setter, version and timestamp are not.
     */
    var user: UserSelf? = null
        @Synchronized get

    var version: Int = 0

    var timestamp: Long = 0
}
