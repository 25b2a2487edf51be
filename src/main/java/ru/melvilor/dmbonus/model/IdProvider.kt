/*
 * Declares a single-method contract for supplying a string identifier on demand.
 */
package ru.melvilor.dmbonus.model

interface IdProvider {
    
    fun provideId(): String
}
