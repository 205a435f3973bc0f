/*
 * Checks how ExperienceCodeRepository turns a local MockWebServer's canned answers into a Result.
 * Each test queues one response through redeem, which calls the repository against that server,
 * then reads the Result or the request the repository sent.
 */
package repository

import app.remote.api.AppApiService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** BaseRepository's rule: a call succeeds only on HTTP 2xx with code 200; otherwise it fails with the server's own message. */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {
    /**
     * The server starts when the test instance is built, so its URL exists before the Retrofit
     * service below is created; tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    private val repository = ExperienceCodeRepository(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AppApiService::class.java)
    )

    @After
    fun tearDown() = server.shutdown()

    private fun redeem(status: Int, body: String): Result<*> {
        server.enqueue(MockResponse().setResponseCode(status).setBody(body))
        return runBlocking { repository.redeemExperienceCode(" CODE1 ", "7", "device") }
    }

    @Test
    fun codeTwoHundredOnHttpSuccessGivesTheData() {
        val result = redeem(200, """{"code":200,"message":"ok","data":{"trialDays":7,"coinsAdded":20}}""")
        // The code is sent as " CODE1 " yet arrives as "CODE1", so the repository trims it before
        // building the JSON body.
        assertEquals("{\"code\":\"CODE1\",\"userId\":\"7\",\"deviceId\":\"device\"}", server.takeRequest().body.readUtf8())
        assertEquals(com.quarero.data.model.response.ExperienceCodeRedeemResponse(7, 20), result.getOrThrow())
    }

    @Test
    fun anotherCodeFailsWithTheServersMessage() {
        // The HTTP status is 200, but the body's code 400 still makes the call fail.
        val result = redeem(200, """{"code":400,"message":"兑换码无效"}""")
        assertEquals("兑换码无效", result.exceptionOrNull()?.message)
    }

    @Test
    fun httpErrorFailsWithStatusAndTheBodysMessage() {
        // The status 500, the body's "msg" of busy and its code 7 combine into HTTP 500: busy
        // (code=7).
        val result = redeem(500, """{"msg":"busy","code":7}""")
        assertEquals("HTTP 500: busy (code=7)", result.exceptionOrNull()?.message)
    }
}
