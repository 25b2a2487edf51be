package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * A provider of utility/providers. Every field but id may be absent.
 */
data class ServicesProviderResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("alias") val alias: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("logoUrl") val logoUrl: String?,
    @SerializedName("settings") val settings: Settings?,
    /** Whether the signed-in user has visited the provider; sent when asked with expand=visited. */
    @SerializedName("visited") val visited: Boolean? = null
) {

    data class Settings(
        @SerializedName("welcomeScreen") val welcomeScreen: WelcomeScreen?,
        @SerializedName("requirements") val requirements: ServicesProviderRequirementsResponse?,
        @SerializedName("support") val support: Support?,
        @SerializedName("menu") val menu: List<ServicesProviderMenuItemResponse>? = null
    )

    data class WelcomeScreen(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("bullets") val bullets: List<Bullet>?
    )

    data class Bullet(
        @SerializedName("text") val text: String?
    )

    /**
     * contacts maps a contact's title to its value (a phone, an e-mail).
     */
    data class Support(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("contacts") val contacts: Map<String?, String?>?,
        @SerializedName("termsUrl") val termsUrl: String?
    )
}
