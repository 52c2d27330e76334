/*
 * Places fragments around one default container id. commitFragment creates a transaction with m(),
 * optionally sets fade_in animations, places the fragment with p, lets the caller change the
 * transaction, and finishes with h(). addFragmentToContainer and the fragment setter are thin
 * calls into commitFragment, and the fragment getter reads the same default container through f0.
 */
package app.ext

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ralrenor.R

/**
 * This is both the default for containerId and the id the fragment property reads, so they refer
 * to one container.
 */
private val supportContainerId = R.id.container

/**
 * Puts a new fragment into a container. The transaction is added to the
 * back stack when the default container already holds a fragment.
 *
 * @param newFragment The fragment instance to add.
 * @param animate Whether to fade the change in.
 * @param containerId The container ID where the fragment should be placed.
 * @param fragmentTag Optional tag for the fragment.
 */
fun FragmentManager.addFragmentToContainer(
    newFragment: Fragment,
    animate: Boolean = true,
    containerId: Int = supportContainerId,
    fragmentTag: String? = null
) {
    commitFragment(newFragment, animate, containerId, fragmentTag) {
        // fragment is the manager's extension property. It is read before commit() runs, so it sees the
        // container's earlier content, and it always checks the default container even when
        // containerId names another one.
        if (fragment != null) {
            addToBackStack(null)
        }
    }
}

/**
 * Puts a new fragment into a container and commits the transaction.
 *
 * @param newFragment The fragment instance to add.
 * @param animate Whether to fade the change in.
 * @param containerId The container ID where the fragment should be placed.
 * @param fragmentTag Optional tag by which the fragment can be referenced later.
 * @param applyTransitions Optional changes applied to the transaction before it is committed.
 */
fun FragmentManager.commitFragment(
    newFragment: Fragment,
    animate: Boolean = true,
    containerId: Int = supportContainerId,
    fragmentTag: String? = null,
    applyTransitions: (FragmentTransaction.() -> Unit)? = null
) {
    val transaction = beginTransaction()
    if (animate) {
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            0,
            android.R.anim.fade_in,
            0
        )
    }
    transaction.replace(containerId, newFragment, fragmentTag)
    // This runs after replace and before commit(), so its changes belong to the same transaction.
    applyTransitions?.invoke(transaction)
    transaction.commit()
}

/**
 * The fragment currently in the default container, or null if there is none.
 * Setting a non-null fragment commits it to the default container without
 * animation; setting null does nothing.
 */
var FragmentManager.fragment: Fragment?
    get() = findFragmentById(supportContainerId)
    set(value) {
        // A null value is ignored. A non-null value is committed without animation, without a tag
        // and without applyTransitions.
        value?.run { commitFragment(this, false) }
    }

/**
 * Instantiates a new fragment instance.
 *
 * @param context The context used to load the fragment class.
 * @param fragmentName The class name of the fragment to instantiate.
 * @param args Optional arguments to pass to the fragment.
 * @return A new fragment instance.
 */
fun FragmentManager.instantiateFragment(
    context: Context,
    fragmentName: String,
    args: Bundle? = null
): Fragment {
    return fragmentFactory.instantiate(
        context.classLoader,
        fragmentName
    ).apply {
        // setArguments is called with args even when args is null.
        arguments = args
    }
}
