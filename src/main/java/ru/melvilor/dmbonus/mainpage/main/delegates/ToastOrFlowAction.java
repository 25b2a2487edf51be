/*
 * Chooses its behaviour from kind. Kind 0 reads target as a ShortcutsDelegate and turns the
 * favourites count source into a FavoritesCountFlow tied to the delegate scope. Any other kind
 * reads target as a Context and shows a short toast. A target of the wrong type throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import ru.melvilor.dmbonus.favoritescategories.domain.usecase.FavoritesCountFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Kind 0 builds the favourites count flow; any other kind shows a "ClickButtonIcon" toast.
 */
public final class ToastOrFlowAction implements Function0 {
    public final int kind;
    public final Object target;

    public ToastOrFlowAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ShortcutsDelegate delegate = (ShortcutsDelegate) target;
                StateFlow source =
                        delegate.selectedCountFavoritesUseCase.repository.dataSource.observeCount();
                FavoritesCountFlow favoritesFlow = new FavoritesCountFlow(source);
                // Passes the flow and the delegate scope to a kotlinx.coroutines.flow helper and
                // returns its result unchanged.
                return kotlinx.coroutines.flow.k.s(favoritesFlow, delegate.getDelegateScope());
            }

            default: {
                Context context = (Context) target;
                // 0 equals Toast.LENGTH_SHORT.
                int durationFlag = 0;
                String label = "ClickButtonIcon";
                Toast.makeText(context, label, durationFlag).show();
                return Unit.INSTANCE;
            }
        }
    }
}
