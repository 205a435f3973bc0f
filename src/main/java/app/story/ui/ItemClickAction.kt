/*
 * Click handler with no arguments that passes the bound item's code to onCodeSelected.
 */
package app.story.ui

class ItemClickAction(
    private val onCodeSelected: (String) -> Unit,
    private val item: EducationScenarioItem
) : () -> Unit {
    public override fun invoke() {
        onCodeSelected.invoke(item.code);
    }
}
