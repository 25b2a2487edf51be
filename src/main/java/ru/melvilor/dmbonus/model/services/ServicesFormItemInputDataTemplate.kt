/*
 * Holds a single compile-time template name constant, PHONE.
 */
package ru.melvilor.dmbonus.model.services

object ServicesFormItemInputDataTemplate {

    const val PHONE = "phone"

}
