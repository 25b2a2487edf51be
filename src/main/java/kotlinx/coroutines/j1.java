/*
 * Picks out a k1 element: invoke returns the element cast to k1 when it is one and returns null
 * for every other element.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class j1 implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        if (element instanceof k1) {
            return (k1) element;
        }
        return null;
    }
}
