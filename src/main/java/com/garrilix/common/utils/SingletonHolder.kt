package com.garrilix.common.utils

/** Holds a class's one instance, made from the argument of the first call. */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Checked again under the lock, so racing first calls make only one instance. Arguments of
     * later calls are ignored.
     */
    open fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
