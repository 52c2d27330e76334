package activitybase

/**
 * An abstract activity adding nothing beyond ViewBindingActivity's binding and close hook.
 */
abstract class BaseActivity : ViewBindingActivity()
