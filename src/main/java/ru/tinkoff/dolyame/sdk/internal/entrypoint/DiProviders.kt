package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointComponent
import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointViewModelProviderFactory

/**
 * What DolyameActivity takes from the SDK's graph, by type: the view model factory, and the
 * router, navigator holder, analytics, logger and activity provider of the entry component that
 * the activity registered in [Injector] (kept under this object until the activity clears it).
 */
internal object DiProviders {

    inline fun <reified T : Any> provide(): T = provide(T::class.java)

    fun <T : Any> provide(type: Class<T>): T {
        if (type == ViewModelProvider.Factory::class.java) {
            return type.cast(EntrypointViewModelProviderFactory.INSTANCE)
        }
        val dependencies = Injector.getLazyComponent(EntrypointComponent::class.java, this).dependencies
        val value: Any = when (type) {
            Router::class.java -> dependencies.router
            NavigatorHolder::class.java -> dependencies.navigatorHolder
            CommonAnalytics::class.java -> dependencies.commonAnalytics
            DolyameLogger::class.java -> dependencies.logger
            ActivityProvider::class.java -> dependencies.activityProvider
            else -> error("No provider for ${type.name}")
        }
        return type.cast(value)
    }
}
