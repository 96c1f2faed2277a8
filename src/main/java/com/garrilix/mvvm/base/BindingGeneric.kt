package com.garrilix.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBinderMapperImpl
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * The class given for type argument [index] of the nearest generic superclass, so that a screen that names
 * its view model and binding needs no other declaration.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.genericClass(index: Int): Class<T> {
    var type: Class<*> = javaClass
    // Climbs past subclasses without type arguments to the nearest generic superclass. A class
    // with none runs out of superclasses and fails.
    while (type.genericSuperclass !is ParameterizedType) type = type.superclass
    // Index 0 is the view model and index 1 is the binding. A type argument that is itself generic
    // is no Class, and the cast fails.
    return (type.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>
}

/** Inflates the layout of the binding named by the screen's type argument. */
internal fun <DB : ViewDataBinding> Any.inflateBindingWithGeneric(inflater: LayoutInflater, parent: ViewGroup?): DB =
    DataBindingUtil.inflate(inflater, DataBinderMapperImpl.getLayoutId(genericClass<DB>(1)), parent, false)
