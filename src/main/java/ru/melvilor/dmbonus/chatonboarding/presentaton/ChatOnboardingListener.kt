/*
 * Callback through which the chat onboarding signals that it has finished.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

interface ChatOnboardingListener {

    fun onFinished()
}
