/*
 * Static helpers that run Room callables either inline or on a coroutine dispatcher, resume
 * coroutine continuations inside their thread context, keep a per-view registry of release
 * callbacks in view tags, and wire back-press handling. The file-level suppression lets the code
 * reach library-internal members such as TransactionElement, DispatchedTask state accessors and
 * the thread-context functions. The methods are independent except that releaseViewCallbacks uses
 * getDispatcherTag to find each view's registry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import android.os.CancellationSignal
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.view.allViews
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.transactionDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object RoomCoroutineUtils {
    @JvmStatic
    fun addBackCallback(
        onBackPressedDispatcher: OnBackPressedDispatcher,
        lifecycleOwner: LifecycleOwner?,
        callback: (OnBackPressedCallback) -> Unit
    ) {
        // The callback starts enabled and passes itself to the lambda, so the lambda can disable
        // or remove it while handling a press.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback(this)
            }
        }
        // With an owner, the dispatcher ties the callback to that lifecycle; without one, it stays
        // registered until it is removed explicitly.
        if (lifecycleOwner != null) {
            onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
        } else {
            onBackPressedDispatcher.addCallback(backCallback)
        }
    }

    @JvmStatic
    suspend fun executeSuspending(db: RoomDatabase, callable: Callable<*>): Any? {
        // A call made while the writable database is already in a transaction runs inline on the
        // caller's thread instead of switching dispatchers.
        return if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
            callable.call()
        } else {
            // 事务元素存在时，使用其事务调度器
            val transactionElement = coroutineContext[TransactionElement]
            withContext(transactionElement?.transactionDispatcher ?: db.transactionDispatcher) {
                callable.call()
            }
        }
    }

    @JvmStatic
    fun getDispatcherTag(view: View): ReleaseRegistry {
        // The registry is stored under the pooling-container tag id; the first call on a view
        // creates and stores one, so later calls return the same instance.
        val tag = view.getTag(androidx.customview.poolingcontainer.R.id.pooling_container_listener_holder_tag) as ReleaseRegistry?
        return tag ?: run {
            val newComposable = ReleaseRegistry()
            view.setTag(androidx.customview.poolingcontainer.R.id.pooling_container_listener_holder_tag, newComposable)
            newComposable
        }
    }

    @JvmStatic
    @OptIn(DelicateCoroutinesApi::class)
    suspend fun executeWithCancellation(
        db: RoomDatabase,
        cancellationSignal: CancellationSignal?,
        callable: Callable<*>
    ): Any? {
        return if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
            callable.call()
        } else {
            // 事务元素存在时，查询在其事务调度器上执行，否则在查询调度器上执行
            val transactionElement = coroutineContext[TransactionElement]
            val key = "QueryDispatcher"
            // The query executor is wrapped once per database and cached in backingFieldMap under
            // "QueryDispatcher", so later calls reuse the same dispatcher.
            val queryDispatcher = db.backingFieldMap.getOrPut(key) {
                db.queryExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
            suspendCancellableCoroutine<Any?> { cancellableContinuationImpl ->
                val job = GlobalScope.launch(transactionElement?.transactionDispatcher ?: queryDispatcher) {
                    try {
                        cancellableContinuationImpl.resume(callable.call())
                    } catch (exception: Throwable) {
                        cancellableContinuationImpl.resumeWithException(exception)
                    }
                }
                // When the caller is cancelled, the CancellationSignal, if one was given, is
                // cancelled before the launched job.
                cancellableContinuationImpl.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }
    }

    @JvmStatic
    fun isValidStatus(statusCode: Int): Boolean {
        // Only codes 1 and 2 pass; for example, 0, 3 and negative values all return false.
        return statusCode == 1 || statusCode == 2
    }

    @JvmStatic
    fun resumeWithResult(
        task: DispatchedTask<Any?>,
        continuation: Continuation<Any?>,
        isLastFlush: Boolean
    ) {
        // The task's stored state is read once; a non-null exceptional result becomes a failure,
        // and otherwise the successful value is wrapped as a success.
        val currentState = task.takeState()
        val value = task.getExceptionalResult(currentState)
        val result = if (value != null) {
            Result.failure(value)
        } else {
            Result.success(task.getSuccessfulResult<Any?>(currentState))
        }

        // When isLastFlush is true, the continuation must be a DispatchedContinuation or the cast
        // throws; its inner delegate is then resumed directly.
        if (isLastFlush) {
            val dispatchedContinuation = continuation as DispatchedContinuation<Any?>
            val delegate = dispatchedContinuation.continuation
            val coroutineContext = delegate.context
            // 在续体自己的线程上下文中恢复
            val updateThreadContext = updateThreadContext(coroutineContext, dispatchedContinuation.countOrElement)
            val coroutineContextSdkCapabilities = if (updateThreadContext !== NO_THREAD_ELEMENTS) {
                delegate.updateUndispatchedCompletion(coroutineContext, updateThreadContext)
            } else {
                null
            }

            try {
                delegate.resumeWith(result)
            } finally {
                // The thread context is restored in finally even if resumeWith throws, except when
                // an undispatched completion's clearThreadContext returns false.
                if (coroutineContextSdkCapabilities == null || coroutineContextSdkCapabilities.clearThreadContext()) {
                    restoreThreadContext(coroutineContext, updateThreadContext)
                }
            }
        } else {
            // Otherwise, resumption is left to the continuation's own resumeWith.
            continuation.resumeWith(result)
        }
    }

    @JvmStatic
    fun releaseViewCallbacks(view: View) {
        // allViews yields the view itself and every descendant; any of them without a registry
        // gets an empty one attached by getDispatcherTag.
        val viewChildren = view.allViews.iterator()
        while (viewChildren.hasNext()) {
            val currentChild = viewChildren.next()
            val migCallback = getDispatcherTag(currentChild).releasables
            // 倒序通知释放
            for (i in migCallback.lastIndex downTo 0) {
                migCallback[i].onRelease()
            }
        }
    }

    @JvmStatic
    fun setBackPressedOwner(view: View, dispatcherOwner: OnBackPressedDispatcherOwner) {
        // Storing the owner under the view-tree dispatcher-owner id lets lookups that start from
        // this view or its descendants find it.
        view.setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, dispatcherOwner)
    }
}
