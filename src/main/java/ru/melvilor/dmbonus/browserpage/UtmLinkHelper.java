/*
 * Adds fixed query parameters to links. addUtmParams parses the link and appends each listed
 * parameter that the link lacks, leaving values already present untouched. needsUtmParams reports
 * whether any listed parameter is missing. Both read the same utmParams list, so a caller can
 * check first and rewrite only when needed.
 */
package ru.melvilor.dmbonus.browserpage;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class UtmLinkHelper {
    /** Query parameters added to a link when it does not carry them yet. */
    @NonNull
    public static final List<QueryParam> utmParams = Arrays.asList(new QueryParam("utm_source", "mp"), new QueryParam("layout", "exclude:header,footer"));

    @NonNull
    public static String addUtmParams(@NonNull String link) {
        Uri uriLinkWithUtm = Uri.parse(link);
        Uri.Builder builder = uriLinkWithUtm.buildUpon();
        for (QueryParam param : utmParams) {
            // Only missing names are appended; for example, a link with only layout=full gains
            // utm_source=mp and keeps its layout value.
            if (uriLinkWithUtm.getQueryParameter(param.name) == null) {
                builder = builder.appendQueryParameter(param.name, param.value);
            }
        }
        return builder.build().toString();
    }

    public static boolean needsUtmParams(@NonNull String link) {
        Uri uriLinkWithUtm = Uri.parse(link);
        Iterator<QueryParam> it = utmParams.iterator();
        while (it.hasNext()) {
            // Returns at the first missing name, so the result is false only when every listed
            // parameter is present.
            if (uriLinkWithUtm.getQueryParameter(it.next().name) == null) {
                return true;
            }
        }
        return false;
    }

    public static final class QueryParam {
        public final String name;
        public final String value;

        public QueryParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
