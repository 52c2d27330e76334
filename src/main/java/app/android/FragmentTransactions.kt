/*
 * Shows a DialogFragment by adding it to a fragment manager taken from a fragment's parent or an
 * activity. The first two functions both hand their manager to replaceInManager.
 */
package app.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

fun replaceInFragmentManager(child: DialogFragment, fragment: Fragment) {
    val manager = fragment.parentFragmentManager
    if (manager != null) replaceInManager(child, manager)
}

fun replaceInActivityManager(child: DialogFragment, self: FragmentActivity) {
    val manager = self.supportFragmentManager
    if (manager != null) replaceInManager(child, manager)
}

fun replaceInManager(child: DialogFragment, manager: FragmentManager, tag: String? = null) {
    // commitAllowingStateLoss lets the add commit even after the host has saved its state, where a
    // plain commit would throw.
    manager.beginTransaction().add(child, tag).commitAllowingStateLoss()
}
