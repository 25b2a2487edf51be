/*
 * Describes the services backend endpoints under the utility/ path as a Retrofit interface:
 * providers, journal chapters and article pages, products, orders and form submission. Every
 * method is a suspend function that returns the parsed response model, or throws when the call
 * fails, as Retrofit's suspend support does. The two writing calls, marking a provider visited and
 * sending a form, take an X-CSRF-Token header supplied by the caller. Instances come from create,
 * which is where the Gson converter gets the custom deserializer for article pages.
 */
package ru.melvilor.dmbonus.servicesjournal.network

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.servicesjournal.network.deserializer.ServicesJournalArticlePageResponseDeserializer
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticleListResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePageResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalChapterListResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProductListResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProductProductResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderListResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderVisitedResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesSendFormRequest
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesSendFormResponse

interface ServicesApi {

    /* Список поставщиков услуг */
    @GET("utility/providers")
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Cache-Control: no-cache"
    )
    /**
     * Paged list: the defaults send limit=20&offset=0. Retrofit leaves out a query parameter whose
     * value is null, so filter and expand are sent only when given. filter is marked encoded, so
     * its text goes into the URL as passed, and the caller must escape any characters that need
     * it. The same holds for every encoded filter below.
     */
    suspend fun getProviderList(
        @Query("limit") limit: Int? = 20,
        @Query("offset") offset: Int? = 0,
        @Query(value = "filter", encoded = true) filter: String? = null,
        @Query("expand") expand: String? = null,
    ): ServicesProviderListResponse

    /* Список рубрик */
    @GET("utility/journals/pages")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getJournalChapterList(
        @Query("limit") limit: Int? = 20,
        @Query("offset") offset: Int? = 0,
        @Query(value = "filter", encoded = true) filter: String? = null,
        @Query("expand") expand: String?,
    ): ServicesJournalChapterListResponse

    /* Список статей журнала */
    @GET("utility/journals/pages/{chapterId}?expand=childPages,resources")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getJournalArticleList(
        @Path("chapterId") chapterId: Long
    ): ServicesJournalArticleListResponse

    /* Отметка поставщика как просмотренного */
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Cache-Control: no-cache"
    )
    /**
     * Marks one provider as visited with a PUT that has no body. The token is sent as a header on
     * this call only.
     */
    @PUT("utility/providers/{id}/visited")
    suspend fun setProviderVisited(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: Long,
    ): ServicesProviderVisitedResponse

    /* Список услуг */
    @GET("utility/products")
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Cache-Control: no-cache"
    )
    /**
     * getServiceProductList calls the same path with the same parameters but parses the reply into
     * a different response model. A change to the product JSON can therefore affect both.
     */
    suspend fun getProductList(
        @Query("limit") limit: Int? = 20,
        @Query("offset") offset: Int? = 0,
        @Query(value = "filter", encoded = true) filter: String? = null
    ): ServicesProductListResponse

    /* Список услуг, как его читают старые экраны услуг (фильтр вида "providerId:N;categoryId:N;isFree:0;region:ISO") */
    @GET("utility/products")
    @Headers("Content-Type: application/json; charset=utf-8", "Cache-Control: no-cache")
    suspend fun getServiceProductList(
        @Query("limit") limit: Int? = 20,
        @Query("offset") offset: Int? = 0,
        @Query(value = "filter", encoded = true) filter: String? = null
    ): ru.melvilor.dmbonus.network.model.response.services.ServiceProductListResponse

    /* Заказы услуг пользователя */
    @GET("utility/orders")
    @Headers("Content-Type: application/json; charset=utf-8", "Cache-Control: no-cache")
    suspend fun getServiceOrders(): ru.melvilor.dmbonus.network.model.response.services.ServiceOrderListResponse

    /* Получение услуги */
    @GET("utility/products/{id}")
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Cache-Control: no-cache"
    )
    suspend fun getProduct(
        @Path("id") id: Long
    ): ServicesProductProductResponse

    /* Отправка формы */
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Cache-Control: no-cache"
    )
    /**
     * The request body is written to JSON by the Gson instance built in create, and the reply is
     * parsed the same way.
     */
    @POST("utility/products/{id}/send-form")
    suspend fun sendForm(
        @Header("X-CSRF-Token") token: String,
        @Path("id") productId: Long,
        @Body request: ServicesSendFormRequest
    ): ServicesSendFormResponse


    /* Получение статьи журнала услуги */
    @GET("utility/journals/pages/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getJournalArticlePage(
        @Path("id") id: Long,
        @Query("expand") expand: String?
    ): ServicesJournalArticlePageResponse

    companion object {

        /**
         * newBuilder starts from the given Retrofit's configuration, such as its base URL and HTTP
         * client, and leaves that Retrofit unchanged. Others sharing it keep their converters.
         */
        fun create(retrofit: Retrofit): ServicesApi {
            // Only ServicesJournalArticlePageResponse gets the custom deserializer. Every other
            // response type is mapped by Gson's default reflection.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    ServicesJournalArticlePageResponse::class.java,
                    ServicesJournalArticlePageResponseDeserializer()
                )
                .create()
            return retrofit
                .newBuilder()
                .apply {
                    // Retrofit asks converter factories in the order they were added and uses the
                    // first one that accepts the type. A converter inherited from the base
                    // Retrofit could therefore parse replies before this Gson does and bypass the
                    // custom deserializer. Clearing the list makes this Gson the only added
                    // converter.
                    converterFactories().clear()
                }
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ServicesApi::class.java)
        }

    }

}
