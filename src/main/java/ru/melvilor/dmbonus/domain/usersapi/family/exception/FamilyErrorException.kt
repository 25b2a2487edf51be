/*
 * Sealed family error type. Its only case is a singleton object, matched by identity.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.exception

sealed class FamilyErrorException : Exception() {
    object NotFoundStatusException : FamilyErrorException()
}
