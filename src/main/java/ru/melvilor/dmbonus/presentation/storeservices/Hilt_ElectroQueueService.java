/*
 * A base Android Service that ties Hilt injection into the service lifecycle. onCreate calls
 * inject before super.onCreate. inject asks the lazily built ServiceComponentManager for its
 * component, casts it to ElectroQueueService_GeneratedInjector and fills this service. The
 * injected flag turns later calls into no-ops.
 */
package ru.melvilor.dmbonus.presentation.storeservices;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import component.ComponentManagerHolder;

public abstract class Hilt_ElectroQueueService extends Service implements ComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before the component lookup, so if that lookup throws, later inject calls still
     * skip injection.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getServiceComponentManager().generatedComponent();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public ComponentManagerHolder componentManager() {
        return getServiceComponentManager();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ServiceComponentManager getServiceComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The cast requires the component to implement this interface and this object to be an
            // ElectroQueueService. Otherwise a ClassCastException is thrown.
            ElectroQueueService_GeneratedInjector electroQueueService_GeneratedInjector = (ElectroQueueService_GeneratedInjector) generatedComponent();
            electroQueueService_GeneratedInjector.injectElectroQueueService((ElectroQueueService) this);
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
