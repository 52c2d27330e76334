/*
 * Lets a fragment add another one through parentFragmentManager.addFragmentToContainer, using the default container
 * and no tag.
 */
package app.ext

import androidx.fragment.app.Fragment

/**
 * Puts a new fragment into the default container of this fragment's manager.
 *
 * @param newFragment The fragment instance to add.
 * @param animate Whether to fade the change in.
 */
fun Fragment.addFragment(newFragment: Fragment, animate: Boolean = true) {
    parentFragmentManager.addFragmentToContainer(newFragment, animate)
}
