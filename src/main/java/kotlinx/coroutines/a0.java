/*
 * Fold step over coroutine context elements: the Boolean accumulator turns true at the first
 * element that is a z and then stays true.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class a0 implements Function2 {

    @Override
    public final Object invoke(Object acc, Object obj) {
        boolean found = (Boolean) acc;
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        return found || element instanceof z;
    }
}
