/*
 * Grammatical forms of the coin word, six cases each for singular and plural, so texts can take
 * the form each sentence needs.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

data class CoinForms(
    val singular: SingularForms,
    val plural: PluralForms
) {

    /**
     * Prints the label PromocoinsCoinFormsModel and nests the singular and plural toString output.
     */
    override fun toString(): String =
        "PromocoinsCoinFormsModel(singular=$singular, plural=$plural)"

    /**
     * Singular forms, one string per case.
     */
    data class SingularForms(
        val nominative: String,
        val genitive: String,
        val dative: String,
        val accusative: String,
        val instrumental: String,
        val prepositional: String
    ) {
        /**
         * Printed as SingularModel.
         */
        override fun toString(): String =
            "SingularModel(nominative=$nominative, genitive=$genitive, dative=$dative, " +
                "accusative=$accusative, instrumental=$instrumental, prepositional=$prepositional)"
    }

    /**
     * Plural forms, one string per case.
     */
    data class PluralForms(
        val nominative: String,
        val genitive: String,
        val dative: String,
        val accusative: String,
        val instrumental: String,
        val prepositional: String
    ) {
        /**
         * Printed as PluralModel.
         */
        override fun toString(): String =
            "PluralModel(nominative=$nominative, genitive=$genitive, dative=$dative, " +
                "accusative=$accusative, instrumental=$instrumental, prepositional=$prepositional)"
    }

}
