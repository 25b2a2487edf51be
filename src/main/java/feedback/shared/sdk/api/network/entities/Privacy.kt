/*
 * Describes privacy settings: declaration text, an enabled flag, a warning message, privacy pages
 * and a display type.
 */
package feedback.shared.sdk.api.network.entities

data class Privacy(
    val declaration: String,
    val enabled: Boolean,
    val warningMessage: String,
    val privacyPages: Array<String>,
    val type: PrivacyType
)
