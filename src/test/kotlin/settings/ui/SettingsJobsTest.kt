package settings.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.preferences.TokenLoader
import com.google.gson.JsonObject
import com.quarero.AppStart
import com.quarero.MainActivity
import com.quarero.data.model.Story
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** Signed in, from the app's start to the profile menu's [menuEntry]. */
private fun AppStart.open(menuEntry: String) {
    signIn()
    launchAtHome()
    clickTab("宝贝")
    waitForText(menuEntry)
    click(menuEntry)
}

private fun AppStart.token() = runBlocking { TokenLoader(component.preferencesManager.get()).load() }

private fun AppStart.language() = runBlocking { component.preferencesManager.get().getLanguagePreference() }

/** The settings, account, feedback and feature jobs from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SettingsJobsTest {
    @get:Rule val app = AppStart()


    private fun back() {
        app.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.idle()
    }


    @Test
    fun deletingTheAccountNeedsTheSentCode() {
        app.open("设置")
        app.click("注销账号")
        // A wrong code is refused at the last step.
        deleteWith { code -> (code.toInt() + 1).mod(1_000_000).toString().padStart(6, '0') }
        app.waitForText("验证码错误")

        // Again with the code the stand-in sent: the account is gone and the app is back at sign-in.
        back()
        app.waitUntil(what = "back at settings") { !app.shows("验证码错误") }
        app.click("注销账号")
        deleteWith { it }
        // The account's stored settings go with it, the chosen language too: the sign-in page's untranslated link shows it.
        app.waitForText("《隐私政策》")
        assertEquals("", app.token())
    }

    private fun deleteWith(code: (String) -> String) {
        app.waitForText("我已了解风险，继续")
        app.click("我已了解风险，继续")
        app.waitForText("安全验证")
        app.type(code(app.backend.lastCode("13800000000")))
        app.click("验证并下一步")
        app.waitForText("最后一步")
        app.click("确认注销账户")
    }

    @Test
    fun feedbackWithAScreenshotReachesTheBackendAndEmptyTextIsCaught() {
        app.open("帮助与反馈")
        app.waitForText("功能异常")
        app.click("提交反馈")
        app.waitForText("请填写问题描述")
        assertEquals(0, feedbackAtBackend().size)

        lateinit var activity: MainActivity
        app.scenario!!.onActivity { activity = it }
        val shot = Uri.parse("content://test.images/shot.png")
        shadowOf(activity.contentResolver).registerInputStream(shot, ByteArrayInputStream(PNG))
        val unreadable = Uri.parse("content://test.images/unreadable.png")
        shadowOf(activity.contentResolver).registerInputStream(unreadable, object : InputStream() {
            override fun read(): Int = throw IOException("读不出这张图")
        })
        val described = { description: String -> app.semanticsNodes().filter { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        val add = { described("添加截图") }
        val pick = { image: Uri ->
            add().first().config[SemanticsActions.OnClick].action!!.invoke()
            app.idle()
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        }
        // A screenshot whose upload fails leaves the page, and the error shows.
        pick(unreadable)
        app.waitForText("读不出这张图")
        assertTrue(described("删除").isEmpty())
        pick(shot)
        // The add button gives way to a spinner while the picked screenshot uploads.
        app.waitUntil(what = "upload done") { add().isNotEmpty() }
        app.type("播放到一半会停")
        app.click("提交反馈")
        app.waitForText("提交成功")
        val sent = feedbackAtBackend().single() as JsonObject
        assertEquals("播放到一半会停", sent.get("content").asString)
        assertEquals(1, sent.getAsJsonArray("images").size())
    }

    /** The feedback the stand-in received. */
    private fun feedbackAtBackend(): List<*> {
        val store = BackendStub::class.java.getDeclaredField("store").apply { isAccessible = true }.get(app.backend)
        return store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<*>
    }

    @Test
    fun followingAComingFeatureShowsItFollowed() {
        app.open("成长档案与里程碑")
        app.waitForText("目前已有 0 位爸爸预约了上线提醒")
        app.click("预约上线提醒")
        app.waitForText("已预约 ✓（点我取消）")
        app.waitForText("目前已有 1 位爸爸预约了上线提醒")
    }

    private companion object {
        val PNG = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)
    }
}

/**
 * Nickname, language, clear cache and log out, in a class (a JVM) of its own: run after another test of the app in
 * the same JVM, clearing the cache's Room transaction does not complete (the database is one per JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SettingsNicknameLanguageCacheTest {
    @get:Rule val app = AppStart()

    @Test
    fun nicknameLanguageCacheAndLogOut() {
        val cache = app.component.cacheManager.get()
        runBlocking { cache.cacheStories(listOf(Story(id = 7, title = "小熊过河"))) }
        assertNotNull(runBlocking { cache.getCachedStories() })
        app.open("设置")
        app.waitForText("138****0000")

        // The nickname is changed on its own page and shown on return.
        app.click("我的昵称")
        app.waitForText("保存")
        app.type("小熊爸爸")
        app.click("保存")
        app.waitForText("小熊爸爸")

        // English changes the settings texts; switching back restores them.
        app.click("语言")
        app.waitForText("英文")
        app.click("英文")
        app.waitForText("Clear cache")
        assertEquals("en", app.language())
        app.click("Language")
        app.waitForText("Simplified Chinese")
        app.click("Simplified Chinese")
        app.waitUntil(what = "Chinese texts") { "清除缓存" in app.texts() }
        assertEquals("zh", app.language())

        // Clearing the cache empties the offline story cache: the story cached above is gone (home, refreshing behind
        // this page after the language change, may cache its recommended stories again once the cache is cleared).
        app.click("清除缓存")
        app.waitForText("确定")
        app.click("确定")
        app.waitUntil(what = "cache cleared") { runBlocking { cache.getCachedStories() }.orEmpty().none { it.id == 7L } }

        // Logging out ends the session and goes back to sign-in.
        app.click("退出登录")
        app.waitForText("确定")
        app.click("确定")
        app.waitForText("验证码登录")
        assertEquals("", app.token())
    }
}
