/*
 * Performs one of two side effects chosen by kind and returns Unit in every case. Kind 0 opens the
 * product view for a result through a RootCatalogViewModel owner's navigator, reporting the root
 * catalog page. Any other kind shows the spinner on a ProductActionsDelegate owner's product
 * provider.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.AnalyticsPage;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductActionsDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator;

public final class RootCatalogNavigationAction implements Function0 {
    public final int kind;
    public final Object owner;

    public RootCatalogNavigationAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Passes AnalyticsPage.CATALOG_ROOT and a Categories origin built with 0 as the
                // analytics source of this navigation.
                ProductViewNavigator.DefaultImpls.openForResult$default(((RootCatalogViewModel) this.owner).productViewNavigator, AnalyticsPage.CATALOG_ROOT, null, new Analytics.ProductViewFrom.Categories(0), null, false, 26);
                break;
            default:
                ProductProvider productProvider = ((ProductActionsDelegate) this.owner).productProvider;
                // When the delegate has no product provider, nothing happens and Unit is still
                // returned.
                if (productProvider != null) {
                    productProvider.setSpinnerVisible(true);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
