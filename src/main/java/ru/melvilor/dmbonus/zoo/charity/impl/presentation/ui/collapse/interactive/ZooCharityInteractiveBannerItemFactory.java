/*
 * Kotlin no-argument function that returns the result of
 * ZooCharityInteractiveBannerItemView.createDefaultDividerState(), typed as Object.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive;

import kotlin.jvm.functions.Function0;

public final class ZooCharityInteractiveBannerItemFactory implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ZooCharityInteractiveBannerItemView.createDefaultDividerState();
    }
}
