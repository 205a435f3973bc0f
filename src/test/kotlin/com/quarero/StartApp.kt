package com.quarero

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program in its host: the backend stand-in on this machine, BabyApplication created by
 * Robolectric, MainActivity launched and resumed on a phone-sized screen; its first screen is saved as target/start.png.
 * Alone: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppStart()

    @Test
    fun start() {
        // Set before launch, so the activity is created on a 411 by 891 dp screen.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xhdpi")
        app.launch()
        app.waitForText("同意并继续")
        app.scenario!!.onActivity { activity ->
            val root = activity.window.decorView
            // createBitmap throws if the view has not been laid out to a nonzero size.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Relative to the working directory the tests run in.
            val out = File("target/start.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("MainActivity resumed, showing ${app.texts()}; screen saved to ${out.absolutePath}")
        }
        // The file must exist and hold something.
        assertTrue(File("target/start.png").length() > 0)
    }
}
