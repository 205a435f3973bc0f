/*
 * Runs one of five tasks picked by kind, each casting the three stored arguments to the types that
 * task needs, so a wrong kind or argument type fails with a ClassCastException when run. Kind 0
 * runs a setup step that reports any failure to the callback. Kinds 1 to 3 forward the arguments
 * unchanged to static calls.
 */
package tasks

import ads.AdPlaybackStates
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import com.google.common.util.concurrent.n_2
import com.google.common.util.concurrent.q_2
import database.QueryInterceptorDatabase
import database.QueryInterceptorProgram
import java.util.concurrent.ThreadPoolExecutor
import app.sqlite.SqlQuery

// Runs one of several tasks, chosen by kind, on the stored arguments.
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    public override fun run() {
        when (this.kind) {
            0 -> {
                val loader: EmojiCompatInitializer.b_2 = first as EmojiCompatInitializer.b_2
                val callback: androidx.emoji2.text.d_2.i_2 = second as androidx.emoji2.text.d_2.i_2
                val executor: ThreadPoolExecutor = third as ThreadPoolExecutor
                try {
                    val config: androidx.emoji2.text.d_2.c_2? = androidx.emoji2.text.a_2.a(loader.a)
                    // A null result is turned into an exception so the catch below handles it like
                    // any other failure.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.a as androidx.emoji2.text.g_2.b_2
                    // The executor is written while holding the lock object kept by the loader, so
                    // code synchronizing on that same object sees the value consistently.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.e_2(callback, executor))
                } catch (t: Throwable) {
                    // Any Throwable, including the missing-config case, goes to the callback, and
                    // the executor is then shut down so it accepts no further tasks.
                    callback.a(t)
                    executor.shutdown()
                }
            }
            1 -> Util.c(first as n_2, second as q_2, third as com.google.common.util.concurrent.d_2)
            2 -> Util.a(first as q_2, second as Runnable, third)
            3 -> ServerSideAdInsertionMediaSource.a(
                first as ServerSideAdInsertionMediaSource,
                second as AdPlaybackStates,
                third as Timeline
            )
            else -> {
                val interceptorDatabase: QueryInterceptorDatabase = first as QueryInterceptorDatabase
                val query: SqlQuery = second as SqlQuery
                val queryInterceptorProgram: QueryInterceptorProgram = third as QueryInterceptorProgram
                query.sql
                // Always fails with a NullPointerException once the query has been read.
                throw NullPointerException()
            }
        }

    }
}
