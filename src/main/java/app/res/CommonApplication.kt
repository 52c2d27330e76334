/*
 * Base Application that stores itself as a static instance on creation. It gives non-main
 * processes their own WebView data directory. It then runs the subclass's startup chain through
 * its pre-load, load and post-load phases, and only then registers ActivityTracker for activity
 * lifecycle callbacks.
 */
package app.res

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.WebView
import app.download2.ActivityTracker
import app.ext.currentProcessInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.Application

/**
 * Entry point application class. This is like root for the app's components life times.
 */
abstract class CommonApplication: Application() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()

        // Set before initialize, so getInstance is non-null during startup and in
        // setWebViewProcessSuffix.
        instance = this

        initialize()
    }

    protected open fun initialize() {
        // Runs first, because the suffix must be set before any WebView is used in the process.
        setWebViewProcessSuffix()

        val chain = createStartupChain()
        chain.runAll(this)

        registerActivityLifecycleCallbacks(ActivityTracker)
    }

    private fun setWebViewProcessSuffix() {
        // WebView.setDataDirectorySuffix exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }

        val processInfo = currentProcessInfo() ?: return
        if (processInfo.processName.isNullOrEmpty()) {
            return
        }

        // Only apply for other processes but the main
        if (processInfo.processName == getInstance()?.packageName) {
            return
        }

        // For example, a process named with the package plus ":remote" gets its own WebView data
        // directory, because processes may not share one.
        WebView.setDataDirectorySuffix(processInfo.processName)
    }

    protected abstract fun createStartupChain(): StartupChain

    companion object {

        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: CommonApplication

        fun getInstance(): CommonApplication = instance
    }
}
