/*
 * Declares hide and show for an advertisement and two memberless callback interfaces.
 */
package com.vk.superapp.bridges.advertisement

interface AdvertisementController {
    fun hide()
    fun show()

    interface OnAdvertisementResultCallback
    interface OnBannerAdvertisementResultCallback
}
