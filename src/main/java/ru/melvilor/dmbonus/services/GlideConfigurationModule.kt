/*
 * Configures Glide so that images loaded from a GlideUrl are fetched through the OkHttpClient
 * marked with the GlideOkHttpClient qualifier in the Hilt singleton graph. Glide creates this
 * module itself rather than Hilt, so the client is pulled through an entry point instead of being
 * injected.
 */
package ru.melvilor.dmbonus.services

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import ru.melvilor.dmbonus.network.qualifier.GlideOkHttpClient
import java.io.InputStream

class GlideConfigurationModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        val appContext = context.applicationContext
        // The entry point is read from the application-level component, where the singleton
        // bindings live.
        val appProvider = EntryPointAccessors.fromApplication(appContext, GlideOkHttpClientProvider::class.java)
        val okHttpClient = appProvider.provideGlideOkHttpClient()
        // replace drops Glide's default loaders for the GlideUrl to InputStream pair, so the
        // OkHttp loader is the one used.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface GlideOkHttpClientProvider {
        @GlideOkHttpClient
        fun provideGlideOkHttpClient(): OkHttpClient
    }
}
