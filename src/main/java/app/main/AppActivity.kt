/*
 * An abstract type that inherits everything from MainActivity2 and adds no members.
 */
package app.main

abstract class AppActivity : MainActivity2()
