/*
 * Dagger factory that casts field a of its injected holder to a Map and wraps it in a new
 * ViewModelFactory on every get call.
 */
package spay.payment;

import java.util.Map;

public final class MapProvider implements dagger.internal.Factory {
    public final dagger.internal.i provider;

    public MapProvider(dagger.internal.i map) {
        this.provider = map;
    }

    @Override
    public final Object get() {
        Map map = (Map) provider.a;
        return new ViewModelFactory(map);
    }
}
