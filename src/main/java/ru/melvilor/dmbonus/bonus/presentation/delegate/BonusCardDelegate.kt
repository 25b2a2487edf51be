/*
 * Holds the bonus-card screen's navigators, mappers, resources and feature flags as public
 * properties, which the Open*Action callbacks read. It also builds the optional omni-prices
 * notification. The flags come from FeatureFlagManager through lazyBooleanFlag property delegates,
 * not from constructor values. createOmniNotification returns a state only while OmniPrices is on,
 * and a click on it opens the omni instructions.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate

import ru.melvilor.dmbonus.bonus.presentation.mapper.BonusWarningNotificationMapper
import ru.melvilor.dmbonus.bonus.presentation.mapper.EmptyPresentationMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.omniinstruction.api.OmniInstructionOpener
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav
import ru.melvilor.dmbonus.uikit.R as uikitR

class BonusCardDelegate(
    feature: FeatureFlagManager,
    val bonusCardNotificationItemMapper: BonusWarningNotificationMapper,
    bonusCardGiftItemMapper: EmptyPresentationMapper,
    navMultiFeaturesFacade: NotificationCenterNavigator,
    val navPetList: PetListNav,
    val navOmniInstruction: OmniInstructionOpener,
    val navPersonalDataSettings: PersonalDataNavigator,
    val navChildren: ChildEditActions,
    val navCabinet: CabinetNavigator,
    val navCart: BasketNavigator,
    val navExternal: ExternalNavigator,
    val resManager: ResourceProvider,
    val configProvider: BuildConfigProvider
) {

    /**
     * The constructor parameter is not stored on its own, so this property is how
     * OpenMultiFeaturesAction callers reach the notification-center navigator.
     */
    val navMultiFeatures: NotificationCenterNavigator = navMultiFeaturesFacade

    val enabled: Boolean = true
    /**
     * A delegated property, so its value comes from the flag delegate rather than from a field set
     * at construction.
     */
    val familyProfileEnabled: Boolean by feature.lazyBooleanFlag(FeatureFlag.InformationAboutFamilyProfile)
    val omniPricesEnabled: Boolean by feature.lazyBooleanFlag(FeatureFlag.OmniPrices)

    /**
     * Returns null when OmniPrices is off, so callers can leave the notification out. The label is
     * resolved through the mapper's own resourceManager, not through this class's resManager.
     */
    fun createOmniNotification(): NotificationItem.State? {
        return if (omniPricesEnabled) {
            // onClick is a bound reference, so a tap calls gotoOmniInstructions on the
            // navOmniInstruction instance held here.
            bonusCardNotificationItemMapper.createState(
                uid = "bonus_card_omni_notification_item_view",
                label = bonusCardNotificationItemMapper.resourceManager.getString(R.string.omni_banner_text),
                icon = ImageValue.Res(uikitR.drawable.ic_other_omniprice),
                onClick = navOmniInstruction::gotoOmniInstructions
            )
        } else null
    }

}
