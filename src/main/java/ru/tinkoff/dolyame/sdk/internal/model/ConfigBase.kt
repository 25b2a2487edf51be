package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/**
 * The SDK's config: the partner's remote config ([ConfigImpl]) or the built-in one bundled with the
 * SDK ([NoPartnersFlow]). Sealed, so the saved copy records which one it is.
 */
@Serializable
internal sealed class ConfigBase {
    abstract val phoneNumberRegex: String
    abstract val clientId: String
    abstract val clientIdTest: String
    abstract val isSdkAvailable: Boolean
    abstract val supportChatUrl: String
    abstract val iconsUrl: String
    abstract val partnersFlow: PartnersFlow
    abstract val advancedLoggingIds: List<String>?
    abstract val webViewUrlWhitelist: Set<String>
}
