/*
 * Launch screen that adds nothing to the behavior of BaseSplashActivity.
 */
package com.ralrenor.activities

import app.ui4.SplashActivity as BaseSplashActivity

class SplashActivity : BaseSplashActivity()
