/*
 * The start command (README, "Start the app"): `mvn -o -q -B test-compile exec:java
 * -Dapp.args="<link> accept <action>"`, all optional. An argument with "://" is the link, `accept`
 * answers the consent dialog with Accept, another one is the intent action. Runs AppStart under
 * Robolectric, prints its report and ends: status 0 when the app reached its screen, 1 when not.
 */
package com.ralrenor

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("app.link", args.firstOrNull { it.contains("://") }.orEmpty())
        System.setProperty("app.accept", args.contains("accept").toString())
        System.setProperty("app.action", args.firstOrNull { !it.contains("://") && it != "accept" }.orEmpty())
        val result = JUnitCore.runClasses(AppStart::class.java)
        result.failures.forEach { println(it.trace) }
        if (!result.wasSuccessful()) println("The app did not start.")
        // The app's and Robolectric's threads outlive the start; the process ends with the report.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
