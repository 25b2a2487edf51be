/*
 * Named int default state for upgrade delivery, equal to zero.
 */
package ru.melvilor.dmbonus.mainpage.main.upgrade_delivery;

public final class UpgradeDeliveryConstants {
    public static final int DEFAULT_STATE = 0;
}
