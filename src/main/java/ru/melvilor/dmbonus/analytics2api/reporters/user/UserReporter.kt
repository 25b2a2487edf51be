/*
 * Declares callbacks for user login, logout and subscription changes.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.user

interface UserReporter {

    fun onLogin()

    fun onSubscriptionChanged()

    fun onLogout()
}
