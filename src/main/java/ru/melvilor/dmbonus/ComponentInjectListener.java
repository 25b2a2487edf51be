/*
 * One-shot injector registered by BaseHiltActivity: on the first context-available callback it
 * marks the activity injected and asks the generated component to inject it.
 */
package ru.melvilor.dmbonus;

public final class ComponentInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ComponentInjectListener(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        if (baseHiltActivity.injected) {
            return;
        }
        // The flag is set before injecting; the cast means only a MainActivity can pass here, and
        // any other subclass throws ClassCastException.
        baseHiltActivity.injected = true;
        ((MainActivityInjector) baseHiltActivity.generatedComponent()).inject((MainActivity) baseHiltActivity);
    }
}
