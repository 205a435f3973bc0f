/*
 * Packs one of several small actions into a Runnable, chosen by an integer kind, and casts the two
 * stored objects to the types that action needs when run executes. Kind 0 and the fallback run a
 * queued task, then advance their executor. Kinds 2 to 6 hand the pair to static helpers, and kind
 * 7 posts delayed work on the main looper. A mismatched object makes a cast throw
 * ClassCastException.
 */
package app.tasks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.c_2
import com.google.common.util.concurrent.n_2
import com.google.common.util.concurrent.q_2
import java.util.Random
import storage.QueuedExecutor
import storage.TableInvalidator

/**
 * Runnable that performs one of several actions, chosen by [kind],
 * on [target] and [argument].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as TaskExecutors.SerialExecutor
                val runnable = argument as Runnable
                // scheduleNext is reached even when the task throws, and the exception still
                // propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            2 -> Util.b(
                target as q_2,
                argument as n_2,
            )
            3 -> AudioRendererEventListener.EventDispatcher.i(
                target as AudioRendererEventListener.EventDispatcher,
                argument as AudioSink.AudioTrackConfig,
            )
            4 -> AudioRendererEventListener.EventDispatcher.g(
                target as AudioRendererEventListener.EventDispatcher,
                argument as Exception,
            )
            5 -> DefaultAudioSink.b(
                target as AudioSink.Listener,
                argument as AudioSink.AudioTrackConfig,
            )
            6 -> DownloadHelper.e(
                target as DownloadHelper,
                argument as DownloadHelper.Callback,
            )
            7 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context
                // API 28 and up gets its handler from createAsync; older releases use a plain
                // Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Random extra delay of up to one second on top of five seconds
                val extra = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(context, 1), (extra + 5000).toLong())
            }
            8 -> {
                target as TableInvalidator
                val tables = argument as Array<String>
                c_2.a
                tables.copyOf()
                // This path always fails
                throw NullPointerException()
            }
            else -> {
                // Any kind not matched above, including 1 and the constructor's 9, lands here and
                // treats target as a QueuedExecutor.
                val command = argument as Runnable
                val executor = target as QueuedExecutor
                // As in kind 0, scheduleNext runs whether or not the command throws.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
        }
    }

    /**
     * Sets kind 9, which no branch names, so it always takes the fallback branch.
     */
    constructor(command: Runnable, coroutineBound: QueuedExecutor) : this(
        kind = 9,
        target = coroutineBound,
        argument = command,
    )
}
