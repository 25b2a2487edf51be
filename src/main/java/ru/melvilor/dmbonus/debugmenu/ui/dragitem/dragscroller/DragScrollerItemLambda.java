/*
 * Adapts a drag handler and a MutableFloatState scroll value into a two-argument function. Each
 * pointer change and drag amount is forwarded to the DragScrollerItem drag-change helper.
 */
package ru.melvilor.dmbonus.debugmenu.ui.dragitem.dragscroller;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableFloatState;

public final class DragScrollerItemLambda implements Function2 {
    public final Function2 onDrag;
    public final MutableFloatState scrollState;

    public DragScrollerItemLambda(Function2 onDrag, MutableFloatState scrollState) {
        this.onDrag = onDrag;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument arrives boxed as a Float and is unboxed here. A null or non-Float
        // value would throw.
        return DragScrollerItemKt$DragScrollerItem$2$1.invoke$dragChange(this.onDrag, this.scrollState, (PointerInputChange) obj, ((Float) obj2).floatValue());
    }
}
