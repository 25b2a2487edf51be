/*
 * Replays the DetailsList composable with the captured items, click handler and change flags:
 * invoke takes a Composer and an Integer, derives new flags and forwards everything to
 * SigmaDetailsKt.DetailsList, returning Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DetailsListLambda2 implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final int changed;

    public DetailsListLambda2(List list, int i, Function1 function1) {
        this.items = list;
        this.onItemClick = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer kVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags; the Integer argument is only
        // cast and its value is otherwise unused.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SigmaDetailsKt.DetailsList(this.items, this.onItemClick, kVar, updatedChanged);
        return Unit.INSTANCE;
    }
}
