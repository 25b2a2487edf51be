/*
 * Opens product search from the main page. Analytics are tagged with the MAIN page and a Search
 * view source, and the navigator is taken from the ViewModel.
 */
package ru.melvilor.dmbonus.mainpage.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.AnalyticsPage;
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator;

/** Opens product search from the main page. */
public final class MainPageSearchOpenAction implements Function0 {
    public final MainPageViewModel viewModel;

    public MainPageSearchOpenAction(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        AnalyticsPage page = AnalyticsPage.MAIN;
        Analytics.ProductViewFrom.Search searchFrom;
        searchFrom =
                new Analytics.ProductViewFrom.Search(0);
        // Goes through the navigator's defaults helper. The trailing int tells that helper which
        // of the passed null and false arguments to replace with its own default values.
        ProductViewNavigator.defaults.openSearch(this.viewModel.navProductSearch, page, null, searchFrom, null, false, 26);
        return Unit.INSTANCE;
    }
}
