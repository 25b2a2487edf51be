package coil;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Each invoke returns a new OkHttpClient with default settings.
 */
public final class f implements Function0 {
    @Override
    public final Object invoke() {
        return new OkHttpClient();
    }
}
