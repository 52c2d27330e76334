/*
 * Builds a view binding lazily for a fragment's current view and drops it when that view is
 * destroyed. Once the fragment is created, the delegate watches the fragment's view lifecycle
 * owners. Each new owner gets an observer that, on destroy, clears the cached binding and removes
 * itself. getValue returns the cached binding, or builds one from the fragment's view through the
 * factory.
 */
package com.ralrenor.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>

    constructor(private val fragment: Fragment,
                private val viewBindingFactory: (View) -> T) : ReadOnlyProperty<Fragment, T?> {

    /**
     * Null before the first read and after each view is destroyed.
     */
    private var cachedBinding: T? = null
    private var rootView: View? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) = observeViewLifecycle()
        })
    }

    private val viewLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            handleViewDestroy(owner)
        }
    }

    private fun handleViewDestroy(owner: LifecycleOwner) {
        cachedBinding = null
        owner.lifecycle.removeObserver(viewLifecycleObserver)
    }

    private fun onViewCreated(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(viewLifecycleObserver)
    }

    private class ViewCreatedAdapter(private val delegate: FragmentViewBindingDelegate<*>) : (LifecycleOwner) -> Unit {

        fun onLifecycleOwnerChanged(owner: LifecycleOwner) {
            delegate.onViewCreated(owner)
        }

        override fun invoke(owner: LifecycleOwner) {
            onLifecycleOwnerChanged(owner)
        }
    }

    private fun observeViewLifecycle() {
        val adapter = ViewCreatedAdapter(this)

        fragment.viewLifecycleOwnerLiveData.observe(fragment) { adapter(it) }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        cachedBinding?.run {
            return this
        }

        val view = thisRef.view

        // Before a view exists, the result is null. The first read on a new view builds and caches
        // the binding. Because rootView is never cleared, a read on that same view after destroy
        // returns null rather than rebuilding.
        if (view != null && view != rootView) {
            rootView = view

            cachedBinding = viewBindingFactory(view)

            return cachedBinding
        }

        return null
    }
}
