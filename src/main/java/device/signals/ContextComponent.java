/*
 * Builds a ContextHolder from the Context that the wrapped ComponentProvider returns. If that
 * Context is null, checkNotNull throws with the given message and no holder is built.
 */
package device.signals;

import android.content.Context;

import dagger.internal.Preconditions;
import zone.bi.mobile.sdk.SdkComponent;

public final class ContextComponent implements SdkComponent {

    public final ComponentProvider component;

    public ContextComponent(ComponentProvider component) {
        this.component = component;
    }

    @Override
    public final ContextHolder createContextSource() {
        Context context = component.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new ContextHolder(context);
    }
}
