/*
 * Application class that builds the Dagger component used for injection. At process start it sets
 * up the libraries the app relies on: deep links, vector drawables, time zones, image picking,
 * push notifications, shared preferences, emoji and analytics. This setup runs in onCreate after
 * DaggerApplication's own onCreate. The companion context is assigned partway through, so the
 * calls made before that point must not read it.
 */
package com.jalvito.sprt

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.multidex.MultiDex

import com.jalvito.sprt.di.component.DaggerAppComponent
import com.jalvito.sprt.service.analytics.Analytics
import com.jalvito.sprt.service.notification.PushOpenedHandler
import com.jalvito.sprt.service.notification.PushReceiveHandler
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
import com.onesignal.OneSignal
import com.pixplicity.easyprefs.library.Prefs

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import io.branch.referral.Branch

import net.danlew.android.joda.JodaTimeAndroid

class App : DaggerApplication() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    override fun attachBaseContext(base: android.content.Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate so that classes in secondary dex files can load on platforms
        // without native multidex support.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        Branch.getAutoInstance(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        context = this

        JodaTimeAndroid.init(this)

        RxPaparazzo.register(this)

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(PushReceiveHandler())
                .setNotificationOpenedHandler(PushOpenedHandler(this))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()

        // Prefs setup
        Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(packageName)
                .setUseDefaultSharedPreference(true)
                .build()

        // The bundled config ships the emoji font inside the app, so no download is needed before
        // emoji render.
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        Analytics.init(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // Dagger-generated builder; create receives this application as the component's seed
        // instance.
        return DaggerAppComponent.builder().create(this)
    }

}
