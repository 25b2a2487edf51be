/*
 * Dagger bindings of Retrofit instances, all made by one RetrofitProvider. They share its RxJava 3
 * call adapter and a Gson converter configured with GsonWithAdapters, and differ only in base URL
 * and qualifier. All but one read that URL from AppPreferences.server. Being singletons, each
 * reads its URL once, when first injected, so a later change of server is not seen by an instance
 * already built.
 */
package ru.melvilor.dmbonus.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MainFilter
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.searchsuggestion.Filter
import ru.melvilor.dmbonus.network.deserializer.FilterSecondDeserializer
import ru.melvilor.dmbonus.network.deserializer.MainFilterDeserializer
import ru.melvilor.dmbonus.network.deserializer.PaymentProviderStatusDeserializer
import ru.melvilor.dmbonus.network.deserializer.PaymentStatusDeserializer
import ru.melvilor.dmbonus.network.deserializer.ProductDeserializer
import ru.melvilor.dmbonus.network.deserializer.SuggestionFilterDeserializer
import ru.melvilor.dmbonus.network.deserializer.UserAddressDeserializer
import ru.melvilor.dmbonus.network.serializer.PaymentStatusSerializer
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppConfig

/**
 * The Retrofit instances of the store's API: one per API version and service, all on the same
 * OkHttp client, each with its base URL from the server chosen in the app's settings
 * (AppPreferences.server).
 */
@Module
class RetrofitModule {

    /** Builds a Retrofit on the shared client for one base URL. */
    class RetrofitProvider @Inject constructor(private val okHttpClient: OkHttpClient) {
        /**
         * Retrofit's builder throws on a base URL without a trailing "/", which is why some
         * providers append one. The call adapter lets interfaces return Single or Completable. The
         * converter parses bodies with the given Gson, which is GsonWithAdapters unless another is
         * passed.
         */
        fun create(baseUrl: String, gson: Gson = GsonWithAdapters): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Exposes the very instance the converters use, so JSON parsed by hand goes through the same
     * custom adapters.
     */
    @Provides
    @Singleton
    fun provideGsonWithAdapters(): Gson = GsonWithAdapters

    @Provides
    @Singleton
    @ApiV1
    fun provideRetrofitV1(provider: RetrofitProvider, preferences: AppPreferences): Retrofit =
        provider.create(preferences.server.baseUrlV1)

    @Provides
    @Singleton
    @ApiV2
    fun provideRetrofitV2(provider: RetrofitProvider, dmPreferences: AppPreferences): Retrofit =
        provider.create(dmPreferences.server.baseUrlV2)

    @Provides
    @Singleton
    @ApiV3
    fun provideRetrofitV3(provider: RetrofitProvider, dmPreferences: AppPreferences): Retrofit =
        provider.create(dmPreferences.server.baseUrlV3)

    @Provides
    @Singleton
    @ApiV4
    fun provideRetrofitV4(provider: RetrofitProvider, dmPreferences: AppPreferences): Retrofit =
        provider.create(dmPreferences.server.baseUrlV4)

    /** Paths of this one start at the site root (the server status check). */
    @Provides
    @Singleton
    @ApiVersionless
    fun provideRetrofitVersionless(provider: RetrofitProvider, dmPreferences: AppPreferences): Retrofit =
        provider.create(dmPreferences.server.baseDomain + "/")

    @Provides
    @Singleton
    @Named("bonus")
    fun provideRetrofitBonus(provider: RetrofitProvider, preferences: AppPreferences): Retrofit =
        provider.create(preferences.server.bonusBaseUrl)

    @Provides
    @Singleton
    @ApiChat
    fun provideRetrofitChat(preferences: AppPreferences, provider: RetrofitProvider): Retrofit =
        provider.create(preferences.server.chatBaseUrl.withSlash())

    @Provides
    @Singleton
    @Named("sbp")
    fun provideRetrofitSbp(preferences: AppPreferences, provider: RetrofitProvider): Retrofit =
        provider.create(preferences.server.sbpBaseUrl)

    @Provides
    @Singleton
    @Named("userBlocked")
    fun provideRetrofitUserBlocked(preferences: AppPreferences, provider: RetrofitProvider): Retrofit =
        provider.create(preferences.server.userBlockedApiUrl)

    /** On the site of the chosen server (AppConfig.siteUrl is set from it at the start). */
    @Provides
    @Singleton
    @Named("zooDomainTransition")
    fun provideRetrofitTransitionFromDmToZooDomain(provider: RetrofitProvider): Retrofit =
        provider.create(AppConfig.siteUrl + "/")

    /**
     * Appends "/" only when it is missing: "a/chat" becomes "a/chat/", while "a/chat/" stays as it
     * is.
     */
    private fun String.withSlash() = if (endsWith("/")) this else "$this/"

    companion object {
        /**
         * Built once, when the companion is initialised, and shared by every Retrofit that keeps
         * the default argument. Each registered adapter replaces Gson's reflective mapping for its
         * exact class only, not for subclasses. PaymentStatus gets its deserializer and its
         * serializer in two separate registrations.
         */
        val GsonWithAdapters: Gson = GsonBuilder()
            .registerTypeAdapter(FilterWithUniqueId::class.java, FilterSecondDeserializer())
            .registerTypeAdapter(MainFilter::class.java, MainFilterDeserializer())
            .registerTypeAdapter(PaymentProviderStatus::class.java, PaymentProviderStatusDeserializer())
            .registerTypeAdapter(PaymentStatus::class.java, PaymentStatusDeserializer())
            .registerTypeAdapter(PaymentStatus::class.java, PaymentStatusSerializer())
            .registerTypeAdapter(Product::class.java, ProductDeserializer())
            .registerTypeAdapter(Filter::class.java, SuggestionFilterDeserializer())
            .registerTypeAdapter(UserAddressResponse::class.java, UserAddressDeserializer())
            .create()
    }
}
