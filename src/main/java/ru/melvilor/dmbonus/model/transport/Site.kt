/*
 * Two plain constants, ZOOZAVR and MELVILOR, make up the Site enumeration.
 */
package ru.melvilor.dmbonus.model.transport

enum class Site {
    ZOOZAVR,
    MELVILOR
}
