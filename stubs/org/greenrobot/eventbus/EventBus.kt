// Stand-in for greenrobot EventBus (the app calls post under its obfuscated name Ꮕ too): delivers each posted
// event to the registered subscribers' @Subscribe methods that take its type, on the main thread for MAIN.
package org.greenrobot.eventbus

import android.os.Handler
import android.os.Looper
import java.lang.reflect.Method

enum class ThreadMode { POSTING, MAIN }

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe(val threadMode: ThreadMode = ThreadMode.POSTING)

class EventBus {
    private val subscribers = LinkedHashMap<Any, List<Method>>()
    private val main = Handler(Looper.getMainLooper())

    @Synchronized
    fun isRegistered(subscriber: Any) = subscriber in subscribers

    @Synchronized
    fun register(subscriber: Any) {
        if (subscriber in subscribers) throw EventBusException("Subscriber ${subscriber.javaClass} already registered")
        subscribers[subscriber] = generateSequence<Class<*>>(subscriber.javaClass) { it.superclass }
            .flatMap { it.declaredMethods.asSequence() }
            .filter { it.isAnnotationPresent(Subscribe::class.java) && it.parameterTypes.size == 1 }
            .onEach { it.isAccessible = true }.toList()
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        val targets = synchronized(this) { subscribers.entries.map { it.key to it.value } }
        for ((subscriber, methods) in targets) for (method in methods) {
            if (!method.parameterTypes[0].isInstance(event)) continue
            val deliver = { if (isRegistered(subscriber)) method.invoke(subscriber, event) }
            if (method.getAnnotation(Subscribe::class.java)!!.threadMode == ThreadMode.MAIN &&
                Looper.myLooper() != Looper.getMainLooper()) main.post { deliver() } else deliver()
        }
    }

    fun Ꮕ(event: Any) = post(event)

    companion object {
        private val default = EventBus()

        @JvmStatic
        fun getDefault() = default
    }
}

class EventBusException(message: String) : RuntimeException(message)
