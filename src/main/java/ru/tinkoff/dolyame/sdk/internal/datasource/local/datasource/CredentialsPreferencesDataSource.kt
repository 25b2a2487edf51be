/*
 * Stores a user's credentials as separate string, long and boolean entries in the given
 * SharedPreferences and rebuilds them on read. save writes every field, clear drops the string
 * entries and zeroes the expiry, and getCredentials returns null unless all six string entries are
 * present. getSsoId reads only the SSO id entry, so it can return a value even when the rest of
 * the set is missing.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import ru.tinkoff.dolyame.sdk.internal.data.datasource.CredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.model.UserCredentials

/**
 * Implementation of [CredentialsDataSource] based on [SharedPreferences].
 *
 * @param preferences instance of [SharedPreferences]
 */
internal class CredentialsPreferencesDataSource(

    /**
     * Shared preferences implementation.
     */
    private val preferences: SharedPreferences

) : CredentialsDataSource {

    /**
     * Putting a null string removes that key, so getCredentials returns null afterwards; the demo
     * flag entry is not touched here.
     */
    override fun clear() {
        // The core-ktx edit block ends with apply() by default, so the write reaches memory at
        // once and reaches disk asynchronously.
        preferences.edit {
            putString(KEY_PHONE, null)
            putString(KEY_USER_ID, null)
            putString(KEY_SSO_ID, null)
            putString(KEY_REFRESH_TOKEN, null)
            putString(KEY_ID_TOKEN, null)
            putString(KEY_ACCESS_TOKEN, null)
            putLong(KEY_EXPIRES_AT, 0)
        }
    }

    /**
     * All fields go into one edit, so readers see either the old set or the complete new set.
     */
    override fun save(userCredentials: UserCredentials) {
        preferences.edit {
            putString(KEY_PHONE, userCredentials.phone)
            putString(KEY_USER_ID, userCredentials.userId)
            putString(KEY_SSO_ID, userCredentials.ssoId)
            putString(KEY_REFRESH_TOKEN, userCredentials.refreshToken)
            putString(KEY_ID_TOKEN, userCredentials.idToken)
            putString(KEY_ACCESS_TOKEN, userCredentials.accessToken)
            putLong(KEY_EXPIRES_AT, userCredentials.expiresAt)

            putBoolean(KEY_IS_DEMO_CREDENTIALS, userCredentials.isDemoCredentials)
        }
    }

    override fun getCredentials(): UserCredentials? {
        // The first missing string entry ends the read with null, so a partly written set yields
        // no credentials; the expiry and demo flag fall back to 0 and false when absent.
        val userId = preferences.getString(KEY_USER_ID, null) ?: return null
        val ssoId = preferences.getString(KEY_SSO_ID, null) ?: return null
        val phone = preferences.getString(KEY_PHONE, null) ?: return null
        val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null) ?: return null
        val idToken = preferences.getString(KEY_ID_TOKEN, null) ?: return null
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null) ?: return null
        val expiresAt = preferences.getLong(KEY_EXPIRES_AT, 0L)

        val isDemoCredentials = preferences.getBoolean(KEY_IS_DEMO_CREDENTIALS, false)

        return UserCredentials(
            userId, ssoId, phone, refreshToken, idToken, accessToken, expiresAt, isDemoCredentials
        )
    }

    override fun getSsoId(): String? = preferences.getString(KEY_SSO_ID, null)

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_SSO_ID = "ssoId"
        private const val KEY_PHONE = "phone"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_ID_TOKEN = "idToken"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_EXPIRES_AT = "expiresAt"

        private const val KEY_IS_DEMO_CREDENTIALS = "isDemoCredentials"
    }
}
