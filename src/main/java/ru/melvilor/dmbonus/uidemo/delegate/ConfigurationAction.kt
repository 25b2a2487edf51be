/*
 * Supplies the settings controls for the segmented control demo and a state update for the pet
 * vaccination editor. ConfigurationAction adds three radio groups, bound by property reference to
 * the delegate's main style, size and segment style, then two switches for its enabled and caption
 * flags. VaccinationEditorLoadedUpdate is a function from one editor State to a copy of it.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItemsFromPairs
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel

class ConfigurationAction(private val delegate: SegmentedControlDemoDelegate): (DelegateBuilder) -> Unit{

    override fun invoke(builder: DelegateBuilder) {
        // The property reference lets the builder read the delegate's current value and write back
        // the chosen one. Options are every enum entry paired with its lowercased name as the
        // label.
        builder.addRadioGroupDefault(
            builder = builder,
            property = delegate::mainStyle,
            items = SegmentedControlItem.MainStyle.entries
                .map { it.name.lowercase() to it }
                .toLabeledItemsFromPairs()
        )
        builder.addRadioGroup(
            property = delegate::size,
            coil.compose.g(1),
            items = SegmentedControlItem.Size.entries
                .map { it.name.lowercase() to it }
                .toLabeledItemsFromPairs()
        )
        builder.addRadioGroup(
            property = delegate::selectedSegmentStyle,
            coil.compose.g(1),
            items = SegmentedControlItem.SegmentStyle.entries
                .map { it.name.lowercase() to it }
                .toLabeledItemsFromPairs()
        )
        builder.addSwitch(builder, property = delegate::isEnabled)
        builder.addSwitch(builder, property = delegate::isCaption)
    }
}

// Marks the vaccination editor state as loaded with the given items
class VaccinationEditorLoadedUpdate(
    private val items: List<RecyclerItem>
) : (PetVaccinationEditorViewModel.State) -> PetVaccinationEditorViewModel.State {

    /**
     * These are positional copy arguments: the first two constructor properties of State receive
     * SUCCESS and the items, and all other fields keep their values from the given state.
     */
    override fun invoke(state: PetVaccinationEditorViewModel.State): PetVaccinationEditorViewModel.State =
        state.copy(LoadState2.SUCCESS, items)
}
