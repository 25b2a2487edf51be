/*
 * Compose callback that redraws DetailsList for a captured content type, item list and selected
 * index. It casts the first argument to the Composer and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType;

public final class DetailsListLambda implements Function2 {
    public final AbDetailsContentType contentType;
    public final List items;
    public final int selectedIndex;

    public DetailsListLambda(AbDetailsContentType abDetailsContentType, List items, int changed, int selectedIndex) {
        this.contentType = abDetailsContentType;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // selectedIndex goes last, after the changed flags. The incoming changed value is replaced
        // by updateChangedFlags(1).
        SigmaDetailsKt.DetailsList(this.contentType, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.selectedIndex);
        return Unit.INSTANCE;
    }
}
