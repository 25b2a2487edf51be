/*
 * Wraps a click as a Kotlin single-argument function. The case number chosen at construction
 * decides whether the item view or a cabinet list item state is handed, with the clicked view, to
 * its static handler.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogitem;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem;
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView;

public final class CatalogItemCallback implements Function1 {
    public final int caseId;
    public final Object target;

    public CatalogItemCallback(Object obj, int i2) {
        this.caseId = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return CatalogItemView.onViewClick((CatalogItemView) this.target, (View) obj);
            // Any case id other than 0, not just 1, goes to the cabinet item's primary-click
            // handler, and the target must be a CabinetListItem.State.
            default:
                return CabinetListItemView.onPrimaryClick((CabinetListItem.State) this.target, (View) obj);
        }
    }
}
