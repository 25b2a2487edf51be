/*
 * Makes sure web page URLs carry a fixed set of query parameters. addQuery appends each listed
 * parameter whose key is missing and keeps any existing value. needAddQuery reports whether at
 * least one key is missing, so callers can skip rebuilding a URL that already has them all.
 */
package ru.melvilor.dmbonus.presentation.browserpage;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * UTM source and header/footer exclusion query parameters for web page URLs
 */

public class WebQueryParametersDataSource {

    private static final List<QueryParameter> QUERY_PARAMETERS =
            Arrays.asList(
                    new QueryParameter("utm_source", "mp"),
                    new QueryParameter("layout", "exclude:header,footer")
            );

    public static String addQuery(String url) {
        Uri parsedUrl = Uri.parse(url);
        Uri.Builder builder = parsedUrl.buildUpon();

        for (QueryParameter queryParameter : QUERY_PARAMETERS) {
            // Example: if the URL already holds utm_source=x, only layout is appended and x is
            // kept.
            if(parsedUrl.getQueryParameter(queryParameter.key) == null) {
                builder.appendQueryParameter(queryParameter.key, queryParameter.value);
            }
        }

        return builder.build().toString();
    }

    public static boolean needAddQuery(String url) {
        Uri parsedUrl = Uri.parse(url);

        for (QueryParameter queryParameter : QUERY_PARAMETERS) {
            // Returns as soon as the first missing key is found; later keys are not checked.
            if(parsedUrl.getQueryParameter(queryParameter.key) == null) {
                return true;
            }
        }

        return false;
    }

    public static class QueryParameter {

        private final String key;
        private final String value;

        public QueryParameter(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
