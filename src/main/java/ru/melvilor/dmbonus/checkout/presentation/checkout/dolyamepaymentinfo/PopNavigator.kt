/*
 * Makes the view model's navigator pop the current screen.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

internal fun DolyamePaymentInfoViewModel.navigator() {
    navigator.pop()
}
