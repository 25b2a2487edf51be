package ru.melvilor.dmbonus.debugmenu.ui.dragitem.dragscroller;

import androidx.compose.runtime.z1;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

public final class DragScrollerItemLambda implements Function2 {
    public final Function2 onDrag;
    public final z1 scrollState;

    public DragScrollerItemLambda(Function2 onDrag, z1 scrollState) {
        this.onDrag = onDrag;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a Float. A null value or any other type throws on the cast or on unboxing.
        return DragScrollerItemKt$DragScrollerItem$2$1.invoke$dragChange(this.onDrag, this.scrollState, (PointerInputChange) obj, ((Float) obj2).floatValue());
    }
}
