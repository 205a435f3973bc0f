/*
 * Function object that runs the stored action each time it is invoked.
 */
package profile

/**
 * 操作运行器 - 执行传入的操作
 */
class ActionRunner(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
