/*
 * Holds the SDK configuration that kotlinx.serialization builds from a JSON object: client and
 * store identifiers, feature flags, URLs, rejection texts and pending-screen items, along with
 * nested validation data.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several properties are read from JSON keys that differ from their Kotlin names through
 * SerialName, such as dolyameContractAndroid for contractUrl. Only webViewUrlWhitelist has a
 * default, so when its key is absent it decodes as an empty set. partnerColor and
 * advancedLoggingIds accept null.
 */
@Serializable
internal data class ConfigRemote(
    val validation: ValidationRemote,
    val clientId: String,
    val clientIdTest: String,
    val storeName: String,
    val merchantId: String,
    val storeIconUrl: String,
    val partnerColor: String?,
    val isApplePayAvailable: Boolean,
    val isGooglePayAvailable: Boolean,
    val isSdkAvailable: Boolean,
    val isSuccessScreenNeed: Boolean,
    val isPendingScreenNeed: Boolean,
    @SerialName("dolyameContractAndroid")
    val contractUrl: String,
    @SerialName("supportChat")
    val supportChatUrl: String,
    @SerialName("sdkMainIconsAndroid")
    val iconsUrl: String,
    @SerialName("sdkCardIconsAndroid")
    val cardIconsUrl: String,
    val installDolyameMainButton: Boolean,
    val dolyameUrl: String,
    val isExpDateValidationAvailable: Boolean,
    @SerialName("rejectionInfo")
    val rejectionTexts: List<RejectionTextsRemote>,
    @SerialName("partnersFlow")
    val partnerFlow: String,
    @SerialName("PendingScreen")
    val pendingScreen: List<PendingScreenInfoItemRemote>,
    @SerialName("advancedLogging")
    val advancedLoggingIds: List<String>?,
    @SerialName("webViewUrlWhitelist")
    val webViewUrlWhitelist: Set<String> = setOf()
)
