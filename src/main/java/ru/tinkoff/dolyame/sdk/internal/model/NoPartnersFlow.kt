package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/**
 * The built-in config (res/raw/config): the texts and limits the SDK shows without a partner's
 * config. It holds no partner data: reading a partner field throws.
 */
@Serializable
internal data class NoPartnersFlow(
    val oldSection: String,
    val newSection: String,
    val personalAccountSection: String,
    val minLimit: Int,
    val maxLimit: Int,
    val termDays: Int,
    val flags: List<String>,
    val partnerProductsIds: Set<String>
) : ConfigBase() {
    override val advancedLoggingIds: List<String> get() = emptyList()
    override val webViewUrlWhitelist: Set<String> get() = emptySet()
    override val phoneNumberRegex: String get() = noPartnerField()
    override val clientId: String get() = noPartnerField()
    override val clientIdTest: String get() = noPartnerField()
    override val isSdkAvailable: Boolean get() = noPartnerField()
    override val supportChatUrl: String get() = noPartnerField()
    override val iconsUrl: String get() = noPartnerField()
    override val partnersFlow: PartnersFlow get() = noPartnerField()

    private fun noPartnerField(): Nothing = error("The built-in config has no partner fields")
}
