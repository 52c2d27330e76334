/*
 * Empty open Fragment subclass that the list fragments here extend.
 */
package fragments

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
