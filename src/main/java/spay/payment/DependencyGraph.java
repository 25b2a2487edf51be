/*
 * Wires a graph of providers from a context, a marker and a session holder, and keeps three of
 * them: a context service, context logging and a context helper. Each factory is wrapped by
 * dagger.internal.l.a and then by DoubleCheck.provider, which creates the instance on its first
 * get() and returns that same instance afterwards. Each factory takes providers built on earlier
 * lines, so the steps must stay in dependency order.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Provider;

public final class DependencyGraph {
    /**
     * Only these three providers are stored; the intermediate providers are reachable only through
     * them.
     */
    public final Provider contextServiceProvider;
    public final Provider contextLoggingProvider;
    public final Provider contextHelperProvider;

    public DependencyGraph(SpayMarker spayMarker, SessionHolder sessionHolder, Context context) {
        // A null context is rejected here with NullPointerException before any provider is built.
        dagger.internal.Preconditions.checkNotNull(context, "instance cannot be null");
        dagger.internal.Factory contextInstance = dagger.internal.InstanceFactory.create(context);
        ContextResourceFactory resourceFactory = new ContextResourceFactory(contextInstance);
        Provider resourceLinked = dagger.internal.l.a(resourceFactory);
        Provider resourceProvider = dagger.internal.DoubleCheck.provider(resourceLinked);
        ContextServiceFactory serviceFactory = new ContextServiceFactory(contextInstance, resourceProvider);
        Provider serviceLinked = dagger.internal.l.a(serviceFactory);
        Provider serviceProvider = dagger.internal.DoubleCheck.provider(serviceLinked);
        // serviceProvider feeds both context logging and the helper, and DoubleCheck makes both
        // share one service instance.
        this.contextServiceProvider = serviceProvider;
        // Logging is layered. Marker-based logging and the session holder's provider form session
        // logging. A marker-based rate turns that into rated logging, which is wrapped twice
        // before it joins the service in context logging.
        LoggingProvider loggingProvider = new LoggingProvider(spayMarker);
        NonNullFieldProvider nonNullFieldProvider = new NonNullFieldProvider(sessionHolder);
        SessionLoggingFactory sessionLoggingFactory = new SessionLoggingFactory(loggingProvider, nonNullFieldProvider);
        Provider sessionLoggingLinked = dagger.internal.l.a(sessionLoggingFactory);
        Provider sessionLoggingProvider = dagger.internal.DoubleCheck.provider(sessionLoggingLinked);
        RateProvider rateProvider = new RateProvider(spayMarker);
        RatedLoggingFactory ratedLoggingFactory = new RatedLoggingFactory(sessionLoggingProvider, rateProvider);
        Provider ratedLoggingLinked = dagger.internal.l.a(ratedLoggingFactory);
        Provider ratedLoggingProvider = dagger.internal.DoubleCheck.provider(ratedLoggingLinked);
        LoggingWrapperFactory loggingWrapperFactory = new LoggingWrapperFactory(ratedLoggingProvider);
        Provider loggingWrapperLinked = dagger.internal.l.a(loggingWrapperFactory);
        Provider loggingWrapperProvider = dagger.internal.DoubleCheck.provider(loggingWrapperLinked);
        LoggingClientFactory loggingClientFactory = new LoggingClientFactory(loggingWrapperProvider);
        Provider loggingClientLinked = dagger.internal.l.a(loggingClientFactory);
        Provider loggingClientProvider = dagger.internal.DoubleCheck.provider(loggingClientLinked);
        ContextLoggingFactory contextLoggingFactory = new ContextLoggingFactory(serviceProvider, loggingClientProvider);
        Provider contextLoggingLinked = dagger.internal.l.a(contextLoggingFactory);
        Provider contextLogging = dagger.internal.DoubleCheck.provider(contextLoggingLinked);
        this.contextLoggingProvider = contextLogging;
        ContextHelperFactory contextHelperFactory = new ContextHelperFactory(serviceProvider);
        Provider contextHelperLinked = dagger.internal.l.a(contextHelperFactory);
        Provider contextHelper = dagger.internal.DoubleCheck.provider(contextHelperLinked);
        this.contextHelperProvider = contextHelper;
    }
}
