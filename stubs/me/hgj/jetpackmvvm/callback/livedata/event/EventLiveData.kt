// Stand-in for JetpackMvvm's EventLiveData: an observer sees only the values set after it started observing.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) = observeNew(activity, observer)

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observeNew(fragment.viewLifecycleOwner, observer)

    private fun observeNew(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = version
        observe(owner) { if (version > since) observer.onChanged(it) }
    }
}
