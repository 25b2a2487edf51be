/*
 * Replays the tab row through DmTabsKt.restartDmTabsItems. It passes the captured tab list,
 * selected index, variant and selection callback, plus the Composer and int handed to invoke.
 */
package ru.melvilor.dmbonus.uikit.compose.tabs;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition block of the tab items.
 */
public final class DmTabsComposableLambda implements Function2 {
    public final Function1 $onTabSelected;
    public final int $selectedIndex;
    public final List $tabs;
    public final int $variant;

    /**
     * restartDmTabsItems takes the callback before the variant. selectedIndex and variant are both
     * int, so swapping them would compile unnoticed.
     */
    public DmTabsComposableLambda(List tabs, int selectedIndex, int variant, Function1 onTabSelected) {
        this.$tabs = tabs;
        this.$selectedIndex = selectedIndex;
        this.$onTabSelected = onTabSelected;
        this.$variant = variant;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        return DmTabsKt.restartDmTabsItems(this.$tabs, this.$selectedIndex, this.$onTabSelected, this.$variant, composer, intValue);
    }
}
