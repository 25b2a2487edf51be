/*
 * Walks every entry of the delegate's salesResultsById map. For each result that is a
 * Result2.Success with non-null data, it starts a SalesProductsListRefresh flow in the delegate
 * scope, passing the entry and its result. Entries with null data or a non-success result are
 * skipped.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.domain.Result2;
import ru.melvilor.dmbonus.utils.domain.ResultExtensionsKt;

/** Starts the refresh for every successful result that carries data. */
public final class ResultsCollectorAction implements Function0<Unit> {
    public final SalesProductsDelegate viewModel;

    public ResultsCollectorAction(SalesProductsDelegate viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        SalesProductsDelegate delegate = this.viewModel;
        Map.Entry entry;
        Iterator iterator =
                delegate.getSalesResultsById().entrySet()
                        .iterator();
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            Result2 result;
            result = (Result2) entry.getValue();
            Object value;
            value = ResultExtensionsKt.getDataOrNull(result);
            // Both checks must pass: the data must be non-null and the result must be a Success.
            if (value != null) {
                boolean isSuccess = result instanceof Result2.Success;
                boolean needsList;
                needsList = isSuccess;
                if (needsList) {
                    // launchIn starts the collection and returns at once, so the loop does not
                    // wait for any refresh to finish before moving on to the next entry.
                    new SalesProductsListRefresh(delegate, entry, result).launchIn(delegate.getDelegateScope());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
