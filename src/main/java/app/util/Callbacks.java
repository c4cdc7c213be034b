/*
 * Generic result callback where onResult receives a Kotlin Result holding either a value of type T
 * or a failure.
 */
package app.util;

import kotlin.Result;

public interface Callbacks<T> {
    interface Callback<T> {
        void onResult(Result<T> result);
    }
}
