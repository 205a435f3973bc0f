/*
 * Click handler that runs onEmpty when the captured voice model list is empty, otherwise
 * onNotEmpty.
 */
package profile

class EmptyCheckAction(private val items: List<VoiceModelData>, private val onEmpty: () -> Unit, private val onNotEmpty: () -> Unit) : () -> Unit {
    override fun invoke() {
        (if (this.items.isEmpty()) this.onEmpty else this.onNotEmpty).invoke();
    }
}
