/*
 * HiltUpgradeDeliveryFragment casts its generated component to this to inject the dialog.
 */
package ru.melvilor.dmbonus.mainpage.main.upgrade_delivery;

public interface UpgradeDeliveryInjector {
    void injectUpgradeDelivery(UpgradeDeliveryDialog upgradeDeliveryDialog);
}
