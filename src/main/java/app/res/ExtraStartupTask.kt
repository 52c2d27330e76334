/*
 * Runs AppStartup in the main-process core step, after the inherited core work.
 */
package app.res

import app.startup2.AppStartup

class ExtraStartupTask: FullStartupTask() {

    override fun initCore(application: CommonApplication) {
        super.initCore(application)

        AppStartup.initialize(application)
    }
}
