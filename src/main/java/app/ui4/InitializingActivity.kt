/*
 * Applies the task description before the base activity's onCreate runs, for every subclass.
 */
package app.ui4

import android.os.Bundle
import app.base.BaseActivity
import app.taskdesc.TaskDescriptionHelper

abstract class InitializingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        TaskDescriptionHelper.applyTaskDescription(this)
        super.onCreate(savedInstanceState)
    }
}
