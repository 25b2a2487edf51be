/*
 * Carries the user's first name, client limit and an update flag; callers use the secondary
 * constructor, which takes the flag first.
 */
package ru.tinkoff.dolyame.sdk.internal.model

internal data class UserInfo private constructor(
    val firstName: String?,
    val clientLimit: Int?,
    val needPersonalInfoUpdate: Boolean
) {
    constructor(needPersonalInfoUpdate: Boolean, firstName: String?, clientLimit: Int?) :
        this(firstName, clientLimit, needPersonalInfoUpdate)
}
