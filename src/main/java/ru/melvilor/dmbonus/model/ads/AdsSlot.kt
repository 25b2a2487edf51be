/*
 * Gson wrapper for an ad slot's banners, null when "banners" is absent.
 */
package ru.melvilor.dmbonus.model.ads

import com.google.gson.annotations.SerializedName

data class AdsSlot(@SerializedName("banners") val banners: List<Banner>?)
