package ru.melvilor.dmbonus.buildconfig_api

/**
 * Build flags behind an interface, so classes can take them as a dependency.
 */
interface BuildConfigProvider {

    fun isDebug(): Boolean
    fun getVersionCode(): Long
    /** The product flavor's name, as Flavor values spell it. */
    val flavor: String
    val versionName: String
    /** The app store this build is published in ("rustore" for RuStore); the in-app review asks that store. */
    val store: String
    /** The client app the cabinet requests name in their `site` field (AppConfig.AppFlavor values). */
    val cabinetClientCft: String

    /** Legal pages the sign-in texts link to (annotation keys public_offer, privacy_policy, personal_terms, content_terms, personal_data). */
    val urlPublicOffer: String
    val urlPrivacyPolicy: String
    val urlLkPersonalDataAgreement: String
    val urlPersonalDataConditions: String
    val urlPersonalDataProcessing: String
    /** Support contacts of the cabinet's feedback screen; the mail one keeps the "mailto:address" form. */
    val vkDmoboxOpenSupport: String
    val viberDmoboxOpenSupport: String
    val whatsappDmoboxOpenSupport: String
    val messengerDmoboxOpenSupport: String
    val zoozavrDmoboxOpenSupport: String
    val snappListRadarMailTo: String
    /** The bonus card form the can't-add screen opens. */
    val loyaltyFormUrl: String
}
