/*
 * Holds the configuration decoded by kotlinx.serialization: store and client identifiers, payment
 * and screen flags, resource URLs and rejection texts, with @SerialName mapping input keys such as
 * dolyameContractAndroid onto differently named properties.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tinkoff.dolyame.sdk.data.model.config.RejectionTextsRemote

/**
 * No property has a default, so under default decoding settings every key must be present; only
 * partnerColor and advancedLoggingIds accept null.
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
    @SerialName("dolyameContractAndroid") val contractUrl: String,
    @SerialName("supportChat") val supportChatUrl: String,
    @SerialName("sdkMainIconsAndroid") val iconsUrl: String,
    @SerialName("sdkCardIconsAndroid") val cardIconsUrl: String,
    val installDolyameMainButton: Boolean,
    val dolyameUrl: String,
    val isExpDateValidationAvailable: Boolean,
    @SerialName("rejectionInfo") val rejectionTexts: List<RejectionTextsRemote>,
    @SerialName("advancedLogging") val advancedLoggingIds: List<String>?,
)
