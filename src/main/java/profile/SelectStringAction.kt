/*
 * Captures one voice model, so each row's click reports that model's ID.
 */
package profile

/** 条目点击回调：以条目 ID 调用 onSelect。 */
class SelectStringAction(private val onSelect: Function1<String, Unit>, private val item: VoiceModelData) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(item.id)
    }
}
