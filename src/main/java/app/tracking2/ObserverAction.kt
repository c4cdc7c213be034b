package app.tracking2

/** A LiveData callback that LiveDataObserver hands each value to. */
interface ObserverAction : (Any?) -> Unit
