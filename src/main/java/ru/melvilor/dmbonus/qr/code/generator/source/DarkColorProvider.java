/*
 * Supplies the base_dark color as a Kotlin no-argument function, for callers that take a
 * Function0<Integer>.
 */
package ru.melvilor.dmbonus.qr.code.generator.source;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import ru.melvilor.dmbonus.zoo.R;

public final class DarkColorProvider implements Function0<Integer> {
    public final ResourceProvider resourceProvider;

    public DarkColorProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Integer invoke() {
        // Resolves the color again on each call through the provider's context, so nothing is
        // cached; the int is boxed.
        return Integer.valueOf(ContextCompat.getColor(this.resourceProvider.getContext(), R.color.base_dark));
    }
}
