/*
 * Stored-int kinds of the record tables' animated_titles column. code is the value written to the
 * column and the position SourceFactory.forIndex reads it back from.
 */
package app.location2

sealed class Step(@JvmField val code: Int)

object Step0 : Step(0)
object Step1 : Step(1)
object Step2 : Step(2)
object Step3 : Step(3)
object Step4 : Step(4)
object Step5 : Step(5)
object Step6 : Step(6)
object Step7 : Step(7)
object Step8 : Step(8)
