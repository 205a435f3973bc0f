/*
 * Holds a callback and runs it each time the object is invoked.
 */
package feedback

/**
 * 内部类：回调包装器
 * 作用：将传递的回调函数包装为可执行的lambda，调用时执行该回调
 */
private class CallbackInvoker(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback()
}
