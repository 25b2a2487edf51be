/*
 * Loads the current user profile and turns it into an ordered user-property map through
 * UserPropertiesProvider.toUserProperties, reading the repository held by the provider.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.preferences.data.model.UserSelfMapper
import ru.melvilor.dmbonus.preferences.domain.model.UserInfoMapper

class UserPreferencesLoader(private val provider: UserPropertiesProvider) {

    suspend fun load(): LinkedHashMap<UserProperty, Any?> {
        val userInfo = provider.userProfileSource.getUserSelfSingle()
            .await()
            .let { userSelf ->
                if (userSelf is UserSelf.Authorized) {
                    UserSelfMapper.toDto(userSelf)
                        ?.let(UserInfoMapper::toUserInfo)
                } else {
                    // A user who is not authorized, or a profile the DTO mapper cannot convert,
                    // gives null here, which toUserProperties turns into an empty map.
                    null
                }
            }
        return UserPropertiesProvider.toUserProperties(userInfo)
    }

}
