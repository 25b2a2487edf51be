/*
 * Holds the user repository and preferences that loaders read from, and turns a UserInfo into user
 * properties kept in a fixed insertion order.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.domain.model.UserInfo
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Сборщик данных пользователя
 *
 * @see [UserProperty.USER_ID],
 * [UserProperty.USER_EMAIL],
 * [UserProperty.USER_PHONE],
 * [UserProperty.LAST_BONUS_ID],
 * [UserProperty.EXPERIMENTS]
 */
class UserPropertiesProvider(
    val userProfileSource: UserSelfRepository,
    val dmPreferences: AppPreferences,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * EXPERIMENTS flattens the segment map into one string: each entry becomes key.value, joined
     * with "|", so {a=1, b=2} becomes "a.1|b.2".
     */
    companion object {
        /**
         * Мап данных пользователя
         */
        fun toUserProperties(userInfo: UserInfo?) = linkedMapOf<UserProperty, Any?>().apply {
            // A null UserInfo gives an empty map; otherwise all seven properties are set, even
            // where a single field is null.
            userInfo?.let {
                set(UserProperty.USER_ID, userInfo.id)
                set(UserProperty.USER_EMAIL, userInfo.email)
                set(UserProperty.USER_PHONE, userInfo.phone)
                set(UserProperty.LAST_BONUS_ID, userInfo.cardPan)
                set(
                    UserProperty.EXPERIMENTS,
                    userInfo.experimentSegments.entries.joinToString("|") {
                        """${it.key}.${it.value}"""
                    }
                )
                set(UserProperty.USER_SEGMENT, userInfo.segment)
                set(UserProperty.DIGITAL_CHEQUES_ENABLED, userInfo.isOnlyDigitalCheques)
            }
        }
    }

}
