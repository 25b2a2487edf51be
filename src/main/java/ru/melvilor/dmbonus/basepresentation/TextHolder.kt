/*
 * Mutable holder for one string, empty until set, that callers can share.
 */
package ru.melvilor.dmbonus.basepresentation

class TextHolder {
    var text: String = ""
}
