/*
 * Gson wrapper whose "links" JSON array becomes the list of CatalogLink entries.
 */
package ru.melvilor.dmbonus.model.birthdaysecond

import com.google.gson.annotations.SerializedName

data class CatalogLinkResponce(
    @SerializedName("links")
    val links: List<CatalogLink>
)
