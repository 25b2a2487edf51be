package ru.melvilor.dmbonus.product.ui.descriptionattribute

public class ProductDescriptionAttributeItem {

    /**
     * [State] для компонента [ProductDescriptionAttributeItemView]
     *
     * @param id Идентификатор
     * @param descriptionValue Значение описания
     */
    public data class State(
        val id: String,
        val descriptionValue: CharSequence?,
        val energy: Energy? = null
    )

    /**
     * Optional energy block. An empty title hides its heading, and an empty list hides the values.
     */
    public data class Energy(
        val title: String,
        val list: List<Value>
    ) {
        /**
         * The view shows one entry as its value above its caption, and matches entries to child
         * views by list position.
         */
        public data class Value(
            val id:String,
            val value: String,
            val caption: String
        )
    }

    public interface View {

        /**
         * Задать состояние [state] для [View]
         */
        public fun bindState(state: State)
    }
}
