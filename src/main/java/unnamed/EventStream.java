/*
 * A MutableLiveData whose post and emit both forward to postValue, so any thread may send events.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class EventStream<T> extends MutableLiveData<T> {
    public void post(T event) {
        postValue(event);
    }

    public void emit(T event) {
        post(event);
    }
}
