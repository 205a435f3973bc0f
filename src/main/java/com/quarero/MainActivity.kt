package com.quarero

import android.os.Bundle
import androidx.activity.compose.setContent
import app.di.BaseActivity
import app.di.ComposableSingletons

/**
 * The app's single activity: the theme, a background surface and BabyApp.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletons.lambda3)
    }
}
