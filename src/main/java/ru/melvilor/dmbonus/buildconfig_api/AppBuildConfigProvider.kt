package ru.melvilor.dmbonus.buildconfig_api

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.Flavor

/**
 * The build's flags as the installed package states them. This build is the Zoo flavor, whose
 * resources are ru.melvilor.dmbonus.zoo.
 */
class AppBuildConfigProvider(private val app: Application) : BuildConfigProvider {

    private val packageInfo by lazy { app.packageManager.getPackageInfo(app.packageName, 0) }

    override fun isDebug(): Boolean = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(packageInfo)

    override val flavor: String = Flavor.ZOO.value

    override val versionName: String get() = packageInfo.versionName.orEmpty()

    // Published in Google Play, whose market links the rating actions open.
    override val store: String = "google"

    override val cabinetClientCft: String = AppConfig.AppFlavor.ZOOZAVR_APP.value

    // The same pages the other sign-in and checkout texts open.
    override val urlPublicOffer: String = "https://feedback.store.example/pravila_prodazh"
    override val urlPrivacyPolicy: String = "https://feedback.store.example/pravila_prodazh#konfidentsialnost"
    override val urlLkPersonalDataAgreement: String = "https://bonus.store.example/pdn_lk"
    override val urlPersonalDataConditions: String = "https://bonus.store.example/user-rules"
    // No page for the processing consent (shown in the BY flavour only) is named anywhere in the code.
    override val urlPersonalDataProcessing: String = ""

    // The contacts of the older feedback screen.
    override val vkDmoboxOpenSupport: String = "https://vk.com/im?sel=-10000000"
    override val viberDmoboxOpenSupport: String = "viber://pa?chatURI=examplestore_bot"
    override val whatsappDmoboxOpenSupport: String = "https://api.whatsapp.com/send?phone=70000000000&text=&source=&data="
    override val messengerDmoboxOpenSupport: String = "https://www.messenger.com/t/examplestore"
    // No chat address of the flavour's own is named anywhere in the code.
    override val zoozavrDmoboxOpenSupport: String = ""
    override val snappListRadarMailTo: String = "mailto:shop@store.example"
    // The form the older can't-add screen (CabinetBonusAddCantViewModel) opens.
    override val loyaltyFormUrl: String = "https://www.store.example/bonus/newphone/"
}
