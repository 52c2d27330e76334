/*
 * Base of the main screens: onCreate sets the content, makes the layout's toolbar the action
 * bar, then lets subclasses set up their views.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ralrenor.R

abstract class BaseActivity : AppCompatActivity() {

    val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    protected open fun setupContent(savedInstanceState: Bundle?) {}

    protected open fun setupViews(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(savedInstanceState)
        setSupportActionBar(toolbar)
        setupViews(savedInstanceState)
    }
}
