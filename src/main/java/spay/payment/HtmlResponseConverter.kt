/*
 * Retrofit converter that reads the whole response body as a string and parses it with Jsoup into
 * an HtmlDocument.
 */
package spay.payment

import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Converter

class HtmlResponseConverter : Converter<ResponseBody, HtmlDocument> {
    override fun convert(responseBody: ResponseBody): HtmlDocument {
        return HtmlDocument(Jsoup.parse(responseBody.string()))
    }

    companion object
}
