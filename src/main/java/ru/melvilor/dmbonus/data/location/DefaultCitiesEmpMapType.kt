/*
 * Gson type token for a map of string keys to Region lists.
 */
package ru.melvilor.dmbonus.data.location

import com.google.gson.reflect.TypeToken
import ru.melvilor.dmbonus.model.commons.Region

class DefaultCitiesEmpMapType : TypeToken<Map<String, List<Region>>>()
