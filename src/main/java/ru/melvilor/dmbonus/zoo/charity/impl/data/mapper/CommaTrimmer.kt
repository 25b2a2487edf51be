/*
 * Removes a single trailing comma from the builder in place and leaves an empty builder or any
 * other last character untouched.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.mapper

object CommaTrimmer {

    fun trimTrailingComma(builder: StringBuilder) {
        if (builder.lastOrNull() == ',') {
            builder.deleteAt(builder.lastIndex)
        }
    }
}
