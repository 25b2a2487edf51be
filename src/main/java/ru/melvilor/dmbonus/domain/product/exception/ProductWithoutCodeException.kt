/*
 * Exception type that is built from a message string alone, with no cause argument.
 */
package ru.melvilor.dmbonus.domain.product.exception

class ProductWithoutCodeException : Exception {

    constructor(message: String) : super(message)
}
