/*
 * Builds a b_2 by passing the application instance to c_2.a.
 */
package app.download2

import app.res.CommonApplication
import rb.b_2
import rb.c_2

object RecorderProviderFactory {

    fun create(): b_2 = c_2.a(CommonApplication.getInstance())
}
