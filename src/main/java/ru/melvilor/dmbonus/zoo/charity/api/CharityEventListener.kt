/*
 * Callback contract for closing, selecting a pet by integer id and opening a URL.
 */
package ru.melvilor.dmbonus.zoo.charity.api

interface CharityEventListener {

    fun onClose()

    fun onPetSelected(petId: Int)

    fun onUrlOpened(url: String)
}
