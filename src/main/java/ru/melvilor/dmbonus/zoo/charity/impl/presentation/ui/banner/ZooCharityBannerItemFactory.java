/*
 * Kotlin no-argument function that returns the result of
 * ZooCharityBannerItemView.createDefaultState(), typed as Object.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner;

import kotlin.jvm.functions.Function0;

public final class ZooCharityBannerItemFactory implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ZooCharityBannerItemView.createDefaultState();
    }
}
