/*
 * Sets up the application process. It publishes itself as a static instance and wires the session
 * store and cache into the service locator. It registers the WeChat API when an app id is set, and
 * tracks the current activity through lifecycle callbacks.
 */
package com.quarero

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cache.CacheManager
import app.di.ComponentApplication
import app.di2.ServiceLocator
import app.interop.WxApiHolder
import app.preferences.CurrentActivityHolder
import app.preferences.PreferencesManager
import com.quarero.data.local.AppDatabase
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

class BabyApplication : ComponentApplication() {
    
    override fun onCreate() {
        super.onCreate()
        instance = this

        ServiceLocator.sessionStore = PreferencesManager(this)
        val db = AppDatabase.getInstance(this)
        // The Room database reaches the locator wrapped in a CacheManager, not directly.
        ServiceLocator.database = CacheManager(db)

        // 注册微信 AppID
        if (!"????AppId".isBlank()) {
            val api = WXAPIFactory.createWXAPI(applicationContext, "????AppId", true)
            api.registerApp("????AppId")
            // Stored only after registerApp has been called.
            WxApiHolder.api = api
        }

        // 追踪当前前台 Activity
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    /**
     * Created, started and resumed each replace the held activity, wrapped in a WeakReference so
     * the holder does not keep it alive.
     */
    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            CurrentActivityHolder.currentActivity = WeakReference(activity)
        }
        override fun onActivityStarted(activity: Activity) {
            CurrentActivityHolder.currentActivity = WeakReference(activity)
        }
        override fun onActivityResumed(activity: Activity) {
            CurrentActivityHolder.currentActivity = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Cleared only when the destroyed activity is the one held, so a newer activity stored
            // by another callback is kept.
            if (CurrentActivityHolder.currentActivity?.get() == activity) {
                CurrentActivityHolder.currentActivity = null
            }
        }
    }

    companion object {
        /**
         * Null until onCreate runs; it is set privately there and never cleared.
         */
        var instance: BabyApplication? = null
            private set
    }
}
