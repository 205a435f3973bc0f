package app.story.ui

import com.quarero.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The educational scenarios and an educational story generated for one, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EducationalStoriesTest {
    @get:Rule val app = AppStart()

    @Test
    fun aStoryIsRefusedWithoutCoinsAndGeneratedAfterAPaidOrder() {
        app.signIn(); app.launchAtHome()
        app.click("创作")
        app.click("教育故事")
        app.click("睡眠习惯")
        app.waitForText("养成按时睡觉的好习惯")

        app.click("开始创作故事")
        // No coins yet, so the first attempt must stop at the insufficient-coins alert.
        app.waitForText("故事币不足", 30_000)
        // The order is paid on the backend behind the open alert. Dismissing the alert leaves the
        // form ready for a second attempt.
        app.payForCoins()
        app.click("暂不充值")

        app.click("开始创作故事")
        app.waitForText("继续创作", 30_000)
    }
}
