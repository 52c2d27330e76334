/*
 * App-wide event bus front: a single lazily created EventBus instance takes registrations, posts and
 * queries. registerLifecycle ties a subscriber's registration to a lifecycle.
 */
package com.ralrenor.events

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

object Bus {

    /**
     * Created on the first call to any Bus function, so every caller shares one instance.
     */
    val bus by lazy {
        EventBus()
    }

    fun registerLifecycle(viewLifecycleOwner: LifecycleOwner) {
        // The lifecycle owner itself is used as the subscriber.
        viewLifecycleOwner.lifecycle.addObserver(SubscriberObserver(viewLifecycleOwner))
    }

    fun register(subscriber: Any) {
        bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        bus.unregister(subscriber)
    }

    fun post(event: Any) {
        bus.post(event)
    }

    fun postSticky(event: Any) {
        bus.postSticky(event)
    }

    fun isRegistered(event: Any): Boolean {
        return bus.isRegistered(event)
    }

    // Keeps the subscriber registered between its lifecycle's create and destroy.
    private class SubscriberObserver(private val subscriber: Any): DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) = register(subscriber)

        override fun onDestroy(owner: LifecycleOwner) = unregister(subscriber)
    }
}
