/*
 * Declares the ordered list of schema migrations that Room chains to bring an older on-disk
 * database up to date. Each entry is constructed with the version it starts from and the version
 * it ends at. The list holds 39 steps that run without gaps from 1→2 through 39→40, so a database
 * at any version from 1 to 39 has a continuous path upward. Several steps are deliberate no-ops
 * that exist only to keep that path unbroken.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration

class AppMigrations {

    companion object {

        /**
         * Built once, when the companion object initialises. A new step must take the next
         * consecutive pair, for example 40→41. Room looks steps up by their start and end
         * versions, so a gap in the pairs leaves no path for databases below it.
         */
        val migrations: Array<Migration> =
            arrayOf(
                UserGenderDefinedMigration(1, 2),
                RebuildUserTableMigration(2, 3),
                PromoAndChildGenderMigration(3, 4),
                NotificationAndReadyOrdersMigration(4, 5),
                EmptyMigration5To6(5, 6),
                UserAddressShopMigration(6, 7),
                DropLegacyTablesMigration(7, 8),
                UserAddressCopyMigration(8, 9),
                EmptyMigration9To10(9, 10), //это затычка
                ReadyOrdersPhoneMigration(10, 11),
                ServicesJournalCheckboxMigration(11, 12),
                ServicesSendFormMigration(12, 13),
                PromoPictureRegionsMigration(13, 14),
                ShopRegionsTableMigration(14, 15),
                NoOpMigration(15, 16),
                DropShopRegionsMigration(16, 17),
                ServicesAndRegionsMigration(17, 18),
                InstorePlusDeliveryMigration(18, 19),
                PromoAdsColumnsMigration(19,20),
                UserAddressIsoMigration(20,21),
                ZooChosenPetsMigration(21,22),
                ViewedStoriesMigration(22,23),
                NotificationPushHashMigration(23,24),
                PromoAdsLabelMigration(24,25),
                TriggerNotificationMigration(25, 26),
                PromoOrdersAddressNotificationsMigration(26,27),
                ProductsInCartByTriggerMigration(27,28),
                DropZooChosenPetsMigration(28, 29),
                AddPromoOrganizationFieldsMigration(29, 30),
                AddPromoPlacementDatesMigration(30, 31),
                AddUserAddressDefaultItemMigration(31, 32),
                AddUserShopDefaultItemMigration(32, 33),
                AddUserAddressPrivacyMigration(33, 34),
                NotificationCopyTextMigration(34, 35),
                PromoSocialAdsMigration(35, 36),
                PromocodesTableMigration(36, 37),
                UserCreatedAtMigration(37, 38),
                LoyaltyCardTableMigration(38, 39),
                CacheActiveOrdersTableMigration(39, 40),
            )

    }

}
