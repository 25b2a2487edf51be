/*
 * Value provider whose constructor kind decides how the target is read. Kind 0 yields a Boolean,
 * and any other kind yields a product or null.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.material3.i6;
import androidx.compose.runtime.g4;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsShelfDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class SelectedStateProvider implements Function0 {
    public final int kind;
    public final Object target;

    public SelectedStateProvider(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The kind chosen at construction decides which value is read from the target
        switch (this.kind) {
            case 0:
                // The target is cast to i6, its d.l field to g4, and the result is true only when
                // g4's getValue() returns non-null.
                return ((g4) ((i6) this.target).d.l).getValue() != null;
            default:
                // Any kind other than 0 expects a RecommendationsShelfDelegate target. It returns
                // null when the delegate has no productProvider and otherwise returns that
                // provider's product.
                ProductProvider productProvider = ((RecommendationsShelfDelegate) this.target).productProvider;
                if (productProvider != null) {
                    return productProvider.getProduct();
                }
                return null;
        }
    }
}
