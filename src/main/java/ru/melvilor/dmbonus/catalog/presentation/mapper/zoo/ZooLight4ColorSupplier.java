/*
 * Returns the light4 shade of the primary color token on each call, read from the shared
 * ColorToken.Primary instance.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.base.token.ColorToken;

public final class ZooLight4ColorSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ColorToken.Primary.INSTANCE.getLight4();
    }
}
