package ru.melvilor.dmbonus.analytics.galvenor.model

@Deprecated(
    message = "Do not use this class. It exists only for migration from galvenor api to sdk solution. This class is extra now.",
    replaceWith = ReplaceWith("Nothing")
)
/**
 * Every field defaults to null, so GalvenorInfo() builds an instance that carries no values at all.
 */
data class GalvenorInfo(
    val installationId: String? = null,
    val microsoftAzureRegistrationUrl: String? = null,
    val microsoftAzureSharedAccessKeyName: String? = null,
    val microsoftAzureSharedAccessKey: String? = null
)
