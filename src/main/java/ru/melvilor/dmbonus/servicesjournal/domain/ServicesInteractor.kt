package ru.melvilor.dmbonus.servicesjournal.domain

import android.content.SharedPreferences
import ru.melvilor.dmbonus.db.entity.service.ServicePartnerAgreements
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.network.model.response.services.ServiceOrderListResponse
import ru.melvilor.dmbonus.network.model.response.services.BulletDescriptionResponse
import ru.melvilor.dmbonus.network.model.response.services.ProviderResponse
import ru.melvilor.dmbonus.network.model.response.services.ProviderSupportResponse
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApi

/** The older services screens' access to the services partners (providers) and the terms accepted for them. */
class ServicesInteractor(
    val api: ServicesApi,
    val agreements: Agreements,
    val regions: RegionRepository,
) {

    /** The user's orders of services. */
    suspend fun loadServiceOrders(): ServiceOrderListResponse = api.getServiceOrders()

    /** The provider of a service category, in the form the older screens read (its welcome screen's title and bullets, its terms). */
    suspend fun getProvider(serviceCategoryId: Long): ProviderResponse {
        val provider = api.getProviderList(limit = 1, filter = "categoryId:$serviceCategoryId").providers.first()
        val welcome = provider.settings?.welcomeScreen
        val support = provider.settings?.support
        return ProviderResponse(
            id = provider.id,
            name = provider.name.orEmpty(),
            subtitle = welcome?.title.orEmpty(),
            logoUrl = provider.logoUrl.orEmpty(),
            description = welcome?.description.orEmpty(),
            bulletDescription = welcome?.bullets.orEmpty().map { BulletDescriptionResponse(imageUrl = "", text = it.text.orEmpty()) },
            privacyTermsUrl = support?.termsUrl.orEmpty(),
            support = ProviderSupportResponse(
                title = support?.title.orEmpty(),
                description = support?.description.orEmpty(),
                termsUrl = support?.termsUrl.orEmpty(),
                contacts = support?.contacts.orEmpty().mapNotNull { (type, value) -> if (type != null && value != null) type to value else null }.toMap(),
            ),
            pulldown_menu = emptyList(),
        )
    }

    /** The partners' terms the user accepted, kept on the device. */
    class Agreements(private val preferences: SharedPreferences) {
        fun accept(agreements: ServicePartnerAgreements) {
            preferences.edit().putBoolean("service_partner_agreement_${agreements.providerId}", agreements.isAccepted).apply()
        }
    }
}
