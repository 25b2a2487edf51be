/*
 * Wraps a MainPagePetsDelegate as a no-argument function that calls its onClickUserPets2.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

internal class BrandsReloadReference(private val receiver: MainPagePetsDelegate) : () -> Unit {

    override fun invoke() {
        receiver.onClickUserPets2()
    }
}
