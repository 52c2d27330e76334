package app.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e_2
import androidx.fragment.app.h_2

fun replaceInFragmentManager(child: e_2, fragment: Fragment) {
    val manager = fragment.V0()
    if (manager != null) replaceInManager(child, manager)
}

fun replaceInActivityManager(child: e_2, self: h_2) {
    val manager = self.v()
    if (manager != null) replaceInManager(child, manager)
}

fun replaceInManager(child: e_2, manager: FragmentManager, tag: String? = null) {
    manager.m().add(child, tag).i()
}
