/*
 * Holds a name resource, an icon id and an optional phone; email is typed Nothing?, so it can only
 * be null.
 */
package spay.payment

internal data class UserData(val name: Resource, val icon: Int, val phone: String?, val email: Nothing? = null)
