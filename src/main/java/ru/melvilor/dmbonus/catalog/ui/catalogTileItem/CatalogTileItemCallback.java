/*
 * Adapts one of two click handlers to a Kotlin single-argument function. The int given at
 * construction picks which static handler gets the stored target and the clicked view.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogTileItem;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem;
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView;

public final class CatalogTileItemCallback implements Function1 {
    public final int caseId;
    public final Object target;

    public CatalogTileItemCallback(Object obj, int i2) {
        this.caseId = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return CatalogTileItemView.onViewClick((CatalogTileItemView) this.target, (View) obj);
            // Every case id other than 0 lands here, so the target must then be a
            // CabinetListItem.State or the cast fails at click time.
            default:
                return CabinetListItemView.onSecondaryClick((CabinetListItem.State) this.target, (View) obj);
        }
    }
}
