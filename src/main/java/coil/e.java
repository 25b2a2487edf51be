/*
 * Kotlin no-argument function whose kind, fixed at construction, decides its result. Kind 0
 * returns a disk cache that is built once and reused afterwards. Any other kind returns
 * ThreeDsDialogFragment.g applied to the held fragment.
 */
package coil;

import android.content.Context;
import android.graphics.Bitmap;

import coil.util.r;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

import okio.s;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

// Case 0 lazily builds the shared image disk cache; the other case serves the 3-DS dialog fragment.
public final class e implements Function0 {
    /**
     * Chooses the branch in invoke: 0 has its own case, and every other value falls to default.
     */
    public final int a_5;
    /**
     * Cast in invoke to the type that the chosen branch expects, so it must match the kind.
     */
    public final Object b;

    public e(Object o, int kind) {
        this.a_5 = kind;
        this.b = o;
    }

    @Override
    public final Object invoke() {
        Object o;
        switch (this.a_5) {
            case 0:
                g.a cb = (g.a) this.b;

                r holder = r.a;
                Context context = cb.a;
                // Locking on r.a makes the null check and the build of r.b one step, so concurrent
                // callers get the same cache instance.
                synchronized (holder) {
                    coil.disk.f dc = r.b;
                    if (dc == null) {
                        coil.disk.a.a_2 diskCacheBuilder = new coil.disk.a.a_2();
                        Bitmap.Config[] configArr = coil.util.j.a_5;
                        File cacheDir = context.getCacheDir();
                        // A null cache directory is treated as fatal, with no fallback location.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // mkdirs creates only the cache directory itself. The image_cache path
                        // under it is then given to the builder.
                        cacheDir.mkdirs();
                        File imageCacheDir = FilesKt.resolve(cacheDir, "image_cache");
                        String separator = s.b;
                        diskCacheBuilder.a = s.a.b(imageCacheDir);
                        dc = diskCacheBuilder.a();
                        r.b = dc;
                    }

                    o = dc;
                }

                break;
            default:
                o = ThreeDsDialogFragment.g((ThreeDsDialogFragment) this.b);

        }
        return o;
    }
}
