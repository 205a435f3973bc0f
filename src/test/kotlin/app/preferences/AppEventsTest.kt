/*
 * Checks that an event sent through publishDataUpdate reaches a coroutine that is already
 * collecting eventChannelWrapper.
 */
package app.preferences

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEventsTest {
    @Test
    fun aDataUpdateReachesACollector() = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension before the publish, so it is
        // subscribed in time. The timeout turns a lost event into a failure.
        val received = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5_000) { eventChannelWrapper.first { it is AppEvent.DataUpdated } }
        }
        publishDataUpdate(AppEvent.DataUpdated(EventType.CHILD_PROFILE))
        assertEquals(AppEvent.DataUpdated(EventType.CHILD_PROFILE), received.await())
    }
}
