/*
 * A one-method contract; implementers react to an action through onAction.
 */
package ru.melvilor.dmbonus.zooonboardingindm.api

interface OnboardingCallback {
    fun onAction()
}
