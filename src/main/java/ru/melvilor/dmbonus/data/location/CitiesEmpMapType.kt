/*
 * Gson type token for reading a map of string keys to Region lists.
 */
package ru.melvilor.dmbonus.data.location

import com.google.gson.reflect.TypeToken
import ru.melvilor.dmbonus.model.commons.Region

class CitiesEmpMapType: TypeToken<Map<String, List<Region>>>()
