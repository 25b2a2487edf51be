/*
 * Reads the delegate's current favourite-store sale state once. Only if that state is non-null and
 * a Result2.Success does it launch SaleAtFavoriteStoreLambda in the delegate scope. It returns
 * Unit in every case.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.store.SaleFavoriteStore;
import ru.melvilor.dmbonus.utils.domain.Result2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/** Starts the follow-up work once the favourite store sale state is a success. */
public final class SaleFavoritesLoadAction implements Function0 {
    public final SaleAtFavoriteStoreDelegate viewModel;

    public SaleFavoritesLoadAction(SaleAtFavoriteStoreDelegate viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        SaleAtFavoriteStoreDelegate delegate = this.viewModel;
        Result2<SaleFavoriteStore> saleFavoriteState;
        saleFavoriteState = delegate.saleFavoriteStoreState;
        // Null means no state yet. In that case, and for any non-success state, nothing is
        // launched.
        if (saleFavoriteState != null) {
            boolean isSuccess = saleFavoriteState instanceof Result2.Success;
            boolean needsSale;
            needsSale = isSuccess;
            if (needsSale) {
                // The coroutine is handed the state captured above, so a later change to the field
                // does not alter what this launch works on.
                BuildersKt.launch(delegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaleAtFavoriteStoreLambda(delegate, saleFavoriteState, null));
            }
        }
        return Unit.INSTANCE;
    }
}
