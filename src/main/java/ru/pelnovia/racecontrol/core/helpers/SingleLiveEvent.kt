package ru.pelnovia.racecontrol.core.helpers

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events (a message, a sound): each value set reaches an observer once and
 * is not delivered again when an observer comes back, as after a configuration change.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * One flag is shared by all observers. Whichever observer sees a value first takes it, and the
     * others skip it.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before dispatch because super.setValue delivers to active observers
        // synchronously. postValue also ends here on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
