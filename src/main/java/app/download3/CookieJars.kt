package app.download3

import callbacks.h_2
import ps.n_2
import ps.x_2

/**
 * Each call returns a newly constructed x_2 built from h_2.i().
 */
fun createCookieJar(): n_2 = x_2(h_2.i())
