/*
 * Wraps two content slots as a two-argument composable function that passes them, with the
 * supplied Composer, to ComponentListScreen.showComponentList.
 */
package ru.melvilor.dmbonus.uidemo.compose;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SlotContentComposable implements Function2 {
    public final Function1 leadingContent;
    public final Function1 trailingContent;

    public SlotContentComposable(Function1 leadingContent, Function1 trailingContent, int defaults) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        ((Integer) obj1).getClass();
        // The changed flags always start from the constant 1 rather than the Integer argument,
        // which is only checked for null just above.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The leading slot is passed before the trailing slot, matching the order in which they
        // were stored by the constructor.
        ComponentListScreen.showComponentList(this.leadingContent, this.trailingContent, composer, changed);
        return Unit.INSTANCE;
    }
}
