/*
 * Packs two one-argument callbacks into one Function1. Kind 0 reads the argument as an Integer
 * position and returns that entry of the StateRecyclerAdapter's items, cast to RecyclerItem. Any
 * other kind passes the argument as a View to BoardingTooltipItemView.onCloseClick on the target.
 */
package ru.melvilor.dmbonus.recycli.adapter;

import android.view.View;

import com.melvilor.recycli.adapters.RecyclerItem;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView;

/* Shared function class; kind selects which call is made on target. */
public final class RecyclerAdapterFunction implements Function1 {
    public final int kind;
    public final Object target;

    public RecyclerAdapterFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For example, obj 2 returns items.get(2). A position outside the list makes get
                // throw.
                return (RecyclerItem) ((StateRecyclerAdapter) this.target).items.get(((Integer) obj).intValue());
            default:
                return BoardingTooltipItemView.onCloseClick((BoardingTooltipItemView) this.target, (View) obj);
        }
    }
}
