/*
 * Closes the gallery by popping navigation; used as the dismiss animation's end action.
 */
package ru.melvilor.dmbonus.gallerypage.container

class PopRunnable(
    private val fragment: GalleryPageFragment
) : Runnable {

    override fun run() {
        fragment.nav.pop()
    }
}
