/*
 * Sealed error for adding a cabinet address; Conflict is its only case.
 */
package ru.melvilor.dmbonus.model.error

sealed class AddCabinetAddressException : RuntimeException(){
    object Conflict : AddCabinetAddressException()
}
