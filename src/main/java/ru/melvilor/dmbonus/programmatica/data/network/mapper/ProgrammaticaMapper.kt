/*
 * Declares a class with no body; the repository constructor takes an instance of it.
 */
package ru.melvilor.dmbonus.programmatica.data.network.mapper

class ProgrammaticaMapper
