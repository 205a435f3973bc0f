/*
 * Adapts a no-argument function into an invokable object that runs it.
 */
package feedback

/**
 * 内部类：操作包装器
 * 将传入的函数进行包装，统一调用入口，便于复用点击/回调逻辑
 */
private class ActionWrapper(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
