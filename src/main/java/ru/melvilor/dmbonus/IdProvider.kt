/*
 * A single source of string identifiers; implementations decide how each id is produced.
 */
package ru.melvilor.dmbonus

interface IdProvider {
    fun provideId(): String
}
