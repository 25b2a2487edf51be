/*
 * Contract for opening the omni instruction screen, implemented by OmniInstructionNavigator.
 */
package ru.melvilor.dmbonus.omniinstruction.api

interface OmniInstructionOpener {

    fun open()
}
