/*
 * Binds one tab's index to the shared tabContent callback. Each invoke calls DmTabsKt.onTabClick
 * with that fixed index, so one instance serves exactly one tab.
 */
package ru.melvilor.dmbonus.uikit.compose.tabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler of a single tab, bound to its index.
 */
public final class DmTabsContentLambda implements Function0 {
    public final int $index;
    public final Function1 $tabContent;

    public DmTabsContentLambda(Function1 tabContent, int index) {
        this.$tabContent = tabContent;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        return DmTabsKt.onTabClick(this.$index, this.$tabContent);
    }
}
