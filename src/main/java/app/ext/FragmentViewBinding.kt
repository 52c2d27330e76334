package app.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ralrenor.extensions.FragmentViewBindingDelegate

/**
 * Creates a [FragmentViewBindingDelegate] to manage the view binding
 * lifecycle for a Fragment.
 * Usage:
 * ```
 * class ExampleFragment : Fragment() {
 *     private val binding by viewBinding(this, ExampleBinding::bind)
 * }
 * ```
 */
fun <T : ViewBinding> viewBinding(
    fragment: Fragment,
    viewBindingBuilder: (View) -> T
) = FragmentViewBindingDelegate(fragment, viewBindingBuilder)
