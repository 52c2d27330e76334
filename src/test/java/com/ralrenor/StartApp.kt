/*
 * The start command (README, "Start the app"): `mvn -o -q -B test-compile exec:java
 * -Dapp.args="<link> <action>"`, both optional. An argument with "://" is the link, another one
 * the intent action. Runs AppStart under Robolectric and prints its report.
 */
package com.ralrenor

import org.junit.runner.JUnitCore

object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("app.link", args.firstOrNull { it.contains("://") }.orEmpty())
        System.setProperty("app.action", args.firstOrNull { !it.contains("://") }.orEmpty())
        val result = JUnitCore.runClasses(AppStart::class.java)
        result.failures.forEach { println(it.trace) }
        if (!result.wasSuccessful()) throw IllegalStateException("the app did not start")
    }
}
