/*
 * Exposes an Android account authenticator to the system AccountManager through a bound service.
 * onBind hands out the authenticator's binder only for the authenticator intent action and returns
 * null for any other bind. Most authenticator callbacks just read SuperappBridges.authBridge and
 * return null. The removal check is the one callback with real behavior: it leaves the allow
 * decision to the base class and logs the session out when removal is allowed.
 */
package com.vk.auth.accountmanager

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT
import android.accounts.AccountManager.KEY_BOOLEAN_RESULT
import android.accounts.NetworkErrorException
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.vk.auth.main.AuthSessionController
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.SuperappBridges

class VkAccountAuthenticatorService : Service() {

    /**
     * Created on the first matching bind and then reused for every later bind of this service
     * instance.
     */
    private val authenticator by lazy { AccountAuthenticatorImpl(this) }

    override fun onBind(intent: Intent?): IBinder? {
        return if (intent?.action == ACTION_AUTHENTICATOR_INTENT) authenticator.iBinder else null
    }

    // Системные вызовы AccountManager для авторизации
    private class AccountAuthenticatorImpl(context: VkAccountAuthenticatorService) : AbstractAccountAuthenticator(context) {

        /**
         * The account store is opened only when first read, during a removal check.
         */
        private val accountProvider = lazy(AccountStoreProvider(context))

        /**
         * Like every callback below except the removal check, this only reads authBridge and
         * returns null.
         */
        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<out String>?,
            options: Bundle?
        ): Bundle? {
            SuperappBridges.authBridge
            return null
        }

        @Throws(NetworkErrorException::class)
        override fun getAccountRemovalAllowed(response: AccountAuthenticatorResponse?, account: Account?): Bundle {
            // Matches the account being removed by name against the stored accounts; with no
            // store, no accounts or no match it falls back to UserId.DEFAULT.
            val userId = accountProvider.value?.accounts?.firstOrNull { it.name == account?.name }?.userId ?: UserId.DEFAULT
            // The base class decides whether removal is allowed, and its bundle is returned
            // unchanged either way.
            val result = super.getAccountRemovalAllowed(response, account)
            // Ends the session once the system has allowed the account removal
            if (result.getBoolean(KEY_BOOLEAN_RESULT, false)) {
                SuperappBridges.authBridge
                SuperappBridges.bridge
                // A missing KEY_BOOLEAN_RESULT is read as false, so logout happens only on an
                // explicit allow, with reason LogoutReason.USER.
                AuthSessionController.logout(LogoutReason.USER, 1)
            }

            return result
        }

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
            SuperappBridges.authBridge
            return null
        }

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
            SuperappBridges.authBridge
            return null
        }

        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
            SuperappBridges.authBridge
            return null
        }

        override fun getAuthTokenLabel(authTokenType: String?): String? {
            SuperappBridges.authBridge
            return null
        }

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? {
            SuperappBridges.authBridge
            return null
        }

        override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
            SuperappBridges.authBridge
            return null
        }
    }
}
