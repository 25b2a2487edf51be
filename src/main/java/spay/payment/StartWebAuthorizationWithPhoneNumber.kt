/*
 * A screen event that carries a phone number string.
 */
package spay.payment

internal data class StartWebAuthorizationWithPhoneNumber(val number: String) : ScreenEvent()
