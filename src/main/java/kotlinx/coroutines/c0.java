/*
 * Fold step that rebuilds a coroutine context. Each element is added to the accumulator with plus,
 * except a z element, which adds the result of its o() in place of itself.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class c0 implements Function2 {

    @Override
    public final Object invoke(Object acc, Object obj) {
        CoroutineContext coroutineContext = (CoroutineContext) acc;
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        if (element instanceof z) {
            return coroutineContext.plus(((z) element).o());
        }
        return coroutineContext.plus(element);
    }
}
