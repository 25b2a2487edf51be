/*
 * Condition holds one targeting condition read from JSON by Gson: a property name, a comparison
 * sign given as text, and a raw value of any type. conditionSign turns the sign text into a
 * ConditionOperator object, and it picks different objects for the four ordering signs when the
 * name is the app version property. valueString and stringValues give the raw value as text or as
 * a string array for the operator to use. equals, hashCode and toString all read the same four
 * serialized fields.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName
import ru.jalladex.sigma.models.properties.UserPropertyKey
import ru.jalladex.sigma.utils.AltCounterSource
import ru.jalladex.sigma.utils.AltValueSource
import ru.jalladex.sigma.utils.ConditionOperator
import ru.jalladex.sigma.utils.Contains
import ru.jalladex.sigma.utils.ContainsAny
import ru.jalladex.sigma.utils.DateAfter
import ru.jalladex.sigma.utils.DateBefore
import ru.jalladex.sigma.utils.DateSameDay
import ru.jalladex.sigma.utils.DefaultCounterSource
import ru.jalladex.sigma.utils.DefaultIdentityProvider
import ru.jalladex.sigma.utils.DefaultPropertyProvider
import ru.jalladex.sigma.utils.DefaultSdkProvider
import ru.jalladex.sigma.utils.DefaultStorageProvider
import ru.jalladex.sigma.utils.DefaultTimeProvider
import ru.jalladex.sigma.utils.DefaultValueSource
import ru.jalladex.sigma.utils.EndsWith
import ru.jalladex.sigma.utils.FourthCounterSource
import ru.jalladex.sigma.utils.FourthValueSource
import ru.jalladex.sigma.utils.NotEndsWith
import ru.jalladex.sigma.utils.NotEquals
import ru.jalladex.sigma.utils.ThirdCounterSource
import ru.jalladex.sigma.utils.ThirdValueSource
import ru.jalladex.sigma.utils.ValueIn
import ru.jalladex.sigma.utils.ValueNotIn

class Condition(
    @SerializedName("id") private val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("condition_sign") private val _conditionSign: String,
    @SerializedName("value") private val value: Any?
) {

    // Comparisons on the app version property use their own operators.
    internal val conditionSign: ConditionOperator?
        get() {
            // Matching is exact and case-sensitive on the raw text, so "Equal" or "between" falls
            // to the else branch and yields null. Callers must handle a null operator. The result
            // is worked out again on every access and is never cached.
            return when (_conditionSign) {
                "on date" -> DateSameDay

                "after time" -> DateAfter

                "before time" -> DateBefore

                "equal" -> DefaultIdentityProvider

                "not equal" -> NotEquals

                "greater" -> {
                    // The check compares the condition's own name with APP_VERSION's propertyName.
                    // For example, a "greater" condition on that property gets
                    // DefaultCounterSource, and the same sign on any other name gets
                    // DefaultValueSource.
                    if (name == UserPropertyKey.APP_VERSION.propertyName)
                        DefaultCounterSource
                    else
                        DefaultValueSource
                }

                "less" -> {
                    if (name == UserPropertyKey.APP_VERSION.propertyName)
                        ThirdCounterSource
                    else
                        ThirdValueSource
                }

                "greater equal" -> {
                    if (name == UserPropertyKey.APP_VERSION.propertyName)
                        AltCounterSource
                    else
                        AltValueSource
                }

                "less equal" -> {
                    if (name == UserPropertyKey.APP_VERSION.propertyName)
                        FourthCounterSource
                    else
                        FourthValueSource
                }

                "contains" -> Contains

                "not contains" -> DefaultTimeProvider

                "starts with" -> DefaultSdkProvider

                "not starts with" -> DefaultStorageProvider

                "ends with" -> EndsWith

                "not ends with" -> NotEndsWith

                "contains any of" -> ContainsAny

                "any of" -> ValueIn

                "none of" -> ValueNotIn

                "contains none of" -> DefaultPropertyProvider

                else -> null
            }
        }

    /**
     * A null value gives the text "null" because toString on Any? is called. A list value gives
     * its list form, such as "[a, b]".
     */
    val valueString: String
        get() = value.toString()

    val stringValues: Array<String>?
        get() {
            // Only a List value gives an array. Elements that are not strings are dropped, so
            // ["a", 3] becomes ["a"], and an empty list gives an empty array. Any value that is
            // not a list, including a single string, gives null.
            return (value as? List<*>)
                ?.mapNotNull { it as? String }
                ?.toTypedArray()
        }

    /**
     * All four serialized fields are compared, with value using its own equals, so list values
     * compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Condition) return false

        if (id != other.id) return false

        if (name != other.name) return false

        if (_conditionSign != other._conditionSign) return false

        if (value != other.value) return false

        return true
    }

    /**
     * The hash uses the same fields as equals with the multiplier 31, which keeps it consistent
     * with equals. A null value adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + _conditionSign.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Condition(id=$id, name=$name, _conditionSign=$_conditionSign, value=$value)"
    }
}
