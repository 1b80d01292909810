package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A view model's events for its screen, sent from any thread and delivered on the main thread. */
public final class EventStream<T> extends MutableLiveData<T> {
    public void post(T event) {
        postValue(event);
    }

    /** The same as post, under the name some view models use. */
    public void emit(T event) {
        post(event);
    }
}
