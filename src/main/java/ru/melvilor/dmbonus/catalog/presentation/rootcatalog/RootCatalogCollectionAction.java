/*
 * Runs one of two actions selected by kind. Kind 0 returns Unit after a conditional refresh, while
 * other kinds return whatever the player helper returns.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;


import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerKt;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 acts on a RootCatalogViewModel owner; any other kind toggles the resize icon for a MutableState
 * owner.
 */
public final class RootCatalogCollectionAction implements Function0 {
    public final int kind;
    public final Object owner;

    public RootCatalogCollectionAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RootCatalogViewModel viewModel = (RootCatalogViewModel) this.owner;
                Collection collection = viewModel.pendingItems;
                // A refresh happens only when pending items exist. A null or empty collection
                // leaves the view model untouched and still returns Unit.
                if (collection != null && !collection.isEmpty()) {
                    viewModel.refreshItems();
                }
                return Unit.INSTANCE;
            default:
                // The toggle result is passed straight back to the caller rather than replaced
                // with Unit.
                return DmPlayerKt.toggleResizeIcon((MutableState) this.owner);
        }
    }
}
