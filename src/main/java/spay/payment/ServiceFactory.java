/*
 * Factory that returns a new ServiceHelper on each get. It keeps its ServiceModule in a public
 * field that SessionFactory2 reads.
 */
package spay.payment;

public final class ServiceFactory implements dagger.internal.Factory {
    public final ServiceModule serviceModule;

    public ServiceFactory(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ServiceHelper();
    }
}
