/*
 * Exception subclass whose only data is a nullable message passed straight to Exception.
 */
package ru.melvilor.dmbonus.domainmodel.exception

class CartUnconfirmedChangesDetectedException(message: String?) : Exception(message) {
}
