/*
 * Launch screen that adds nothing to the behavior of BaseSplashActivity.
 */
package com.ralrenor.activities

import screens.BaseSplashActivity

class SplashActivity : BaseSplashActivity()
