/*
 * Callback that reports a product card info click: invoke sends the config's campaign alias with
 * the source "product_card_info" to the owner's dialog analytics and returns Unit.
 */
package ru.melvilor.dmbonus.promocoins.presentation.entrypoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig;

public final class ProductCardInfoAction implements Function0 {
    public final PromocoinsEntryPoints owner;

    public final PromocoinsConfig product;

    public ProductCardInfoAction(PromocoinsEntryPoints promocoinsEntryPoints, PromocoinsConfig promocoinsConfig) {
        this.owner = promocoinsEntryPoints;
        this.product = promocoinsConfig;
    }

    @Override
    public final Object invoke() {
        // Reads campaignAlias directly, so product must not be null.
        this.owner.dialogAnalytics.sendInfoClick(this.product.campaignAlias, "product_card_info");
        return Unit.INSTANCE;
    }
}
