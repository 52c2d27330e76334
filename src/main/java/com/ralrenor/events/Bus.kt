/*
 * App-wide event bus front: a single lazily created c_2 instance takes registrations, posts and
 * queries. registerLifecycle ties a subscriber's registration to a lifecycle.
 */
package com.ralrenor.events

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import mt.c_2

object Bus {

    /**
     * Created on the first call to any Bus function, so every caller shares one instance.
     */
    val bus by lazy {
        c_2()
    }

    fun registerLifecycle(viewLifecycleOwner: LifecycleOwner) {
        // The lifecycle owner itself is used as the subscriber.
        viewLifecycleOwner.lifecycle.addObserver(SubscriberObserver(viewLifecycleOwner))
    }

    fun register(subscriber: Any) {
        bus.o(subscriber)
    }

    fun unregister(subscriber: Any) {
        bus.r(subscriber)
    }

    fun post(event: Any) {
        bus.j(event)
    }

    fun postSticky(event: Any) {
        bus.m(event)
    }

    fun isRegistered(event: Any): Boolean {
        return bus.p(event)
    }

    // Keeps the subscriber registered between its lifecycle's create and destroy.
    private class SubscriberObserver(private val subscriber: Any): DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) = register(subscriber)

        override fun onDestroy(owner: LifecycleOwner) = unregister(subscriber)
    }
}
