/*
 * Launches the app bootstrap and the background tasks in a coroutine, then runs base
 * initialization and supplies ExtraStartupTask as the startup chain.
 */
package com.ralrenor

import app.background.BackgroundTasks
import app.bootstrap.AppBootstrap
import app.res.CommonApplication
import app.res.ExtraStartupTask
import app.res.StartupChain
import kotlinx.coroutines.launch

class Application : CommonApplication() {
    override fun initialize() {
        scope.launch {
            AppBootstrap.init(this@Application)
            BackgroundTasks.start()
        }
        // launch returns without waiting, so base initialization may run before the bootstrap
        // finishes.
        super.initialize()
    }

    override fun createStartupChain(): StartupChain {
        return ExtraStartupTask()
    }

}
