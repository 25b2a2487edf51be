/*
 * Lists the kinds of dropdown; receipt time is the only one.
 */
package ru.melvilor.dmbonus.model.dropdown

enum class DropDownType {
    RECEIPT_TIME
}
