package app.ui.home

import android.os.SystemClock
import android.view.MotionEvent
import com.quarero.AppStart
import com.quarero.data.model.ChildProfile
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home from the app's start: signed in, a launch lands on home, which shows what the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val app = AppStart()

    private fun addChild(name: String) = runBlocking {
        app.component.settingsRepository.get().createChild(
            ChildProfile(0, 0, name, null, null, null, null, null, null, null, null, 5, null, null)
        ).getOrThrow()
    }

    /** Drags down from the upper part of the screen, as a person pulls to refresh. */
    private fun pullDown() = app.scenario!!.onActivity { activity ->
        val view = activity.window.decorView
        // All events share one down time. Each move comes 20 ms and 60 px after the last, so 15
        // moves drag from y=300 to y=1200.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(start, start + step * 20L, action, view.width / 2f, 300f + step * 60f, 0)
        )
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..15) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 15)
    }

    @Test
    fun homeShowsTheAccountsChildAndStories() {
        app.signIn()
        addChild("小明")
        // The first recommended story, as the backend returns it, must appear on home.
        val recommended = runBlocking { app.component.chatRepository.get().getRecommendedStories().getOrThrow() }.first()
        app.launchAtHome()
        app.waitForText("小明")
        app.waitForText(recommended.title)
        app.waitForText("热门故事")
    }

    @Test
    fun aFailedLoadShowsThePlaceholderChildAndPullingDownRetries() {
        // A token the stand-in refuses: every request fails and home shows its fallbacks.
        runBlocking { app.component.preferencesManager.get().saveToken("refused") }
        app.launchAtHome()
        app.waitForText("宝贝")
        // Signing in only after home has shown its fallbacks means the pull-down is what loads the
        // child.
        app.signIn()
        addChild("小红")
        pullDown()
        app.waitForText("小红")
    }

    @Test
    fun theChildLinkOpensTheChildProfileList() {
        app.signIn()
        addChild("小明")
        app.launchAtHome()
        app.waitForText("小明")
        app.click("小明")
        app.waitForText("孩子档案管理")
    }
}
