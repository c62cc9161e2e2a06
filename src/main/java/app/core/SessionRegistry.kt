/*
 * Keeps one session's collections together and indexes each registered subscription under a key
 * built from its factory. Equality and hashing use only the random session id, so two registries
 * with identical contents still count as distinct.
 */
package app.core

import java.util.UUID
import t9.FactoryBinding
import t9.Subscription
import u2.AppUpdateManagerHolder
import x9.Observer2

class SessionRegistry(val debugMode: Boolean = false) {

    val sessionId: String = UUID.randomUUID().toString()

    val observers: HashSet<FactoryBinding<*>> = hashSetOf()

    val handlers: HashMap<String, Subscription<*>> = hashMapOf()

    val pending: HashSet<Observer2> = hashSetOf()

    val items: ArrayList<Any?> = ArrayList()

    /** Indexes [subscription] under the key built from its factory's type, name and qualifier. */
    fun register(subscription: Subscription<*>) {
        val factory = subscription.factory
        val key = AppUpdateManagerHolder.mappingKey(factory.type, factory.name, factory.qualifier)
        // A later subscription whose factory yields the same key replaces the earlier one.
        handlers.put(key, subscription)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return sessionId == (other as SessionRegistry).sessionId
    }

    override fun hashCode(): Int = sessionId.hashCode()
}
