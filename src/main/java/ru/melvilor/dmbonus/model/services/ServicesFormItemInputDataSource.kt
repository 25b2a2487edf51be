/*
 * Compile-time constants holding dotted string keys for profile first name, last name, phone and
 * email.
 */
package ru.melvilor.dmbonus.model.services

object ServicesFormItemInputDataSource {

    const val PROFILE_NAME = "profile.firstname"
    const val PROFILE_LAST_NAME = "profile.lastname"
    const val PROFILE_PHONE = "profile.phone"
    const val PROFILE_EMAIL = "profile.email"

}
