/*
 * An abstract type that inherits everything from MainNavigationActivity and adds no members.
 */
package app.main

abstract class AppActivity : MainNavigationActivity()
