package com.brameno.scp096.wallpaper

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the content stand-in (stubs/backend/serve.py) and the app as Android would start it. */
object TestBackend {
    private var server: Process? = null

    /**
     * Records the app as installed by hand (no installer, as Android would: the install-source
     * check applies), starts the content server once on a free port and points the contentUrl
     * setting at it.
     */
    fun start(): String {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        if (server == null) {
            val script = listOf("../stubs/backend/serve.py", "stubs/backend/serve.py").first { File(it).exists() }
            val process = ProcessBuilder("python3", script, "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val port = process.inputStream.bufferedReader().readLine()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            server = process
            System.setProperty("contentUrl", "http://localhost:$port/")
        }
        return System.getProperty("contentUrl")!!
    }

    /**
     * From the started activity [first], starts each activity and service the app asks for in
     * turn and hands a finished activity's result to the one below, idling the main looper while
     * background work runs, until [until] holds for the current activity or [timeoutMs] passes.
     * Returns the activity reached.
     */
    @Suppress("UNCHECKED_CAST")
    fun run(first: Activity, timeoutMs: Long = 20_000, until: (Activity) -> Boolean): Activity {
        var current = first
        val below = ArrayDeque<Pair<Activity, Intent>>()
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!until(current) && System.currentTimeMillis() < deadline) {
            // The app's clock moves with real time, so delayed work (an ad closing) runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val app = shadowOf(current.application)
            app.nextStartedService?.takeIf { it.component != null }?.let {
                Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
            }
            val next = shadowOf(current).nextStartedActivity ?: app.nextStartedActivity
            if (next?.component != null) {
                if (!current.isFinishing) below.addLast(current to next)
                current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            } else if (current.isFinishing && below.isNotEmpty()) {
                // Back to the activity below, with the result of the one that finished.
                val (previous, request) = below.removeLast()
                shadowOf(previous).receiveResult(request, shadowOf(current).resultCode, shadowOf(current).resultIntent)
                current = previous
            } else {
                Thread.sleep(50)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }
}
