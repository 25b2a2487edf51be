/*
 * Contract for starting the ad SDK, implemented by PrebidInitializerImpl.
 */
package ru.melvilor.dmbonus.programmatica.api

interface ProgrammaticaInitializer {

    fun initialize()
}
