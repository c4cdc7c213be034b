package ui.click

import androidx.lifecycle.Observer

/** An observer written as a lambda, as the activity observes the network state with one. */
fun interface ActionObserver<T> : Observer<T>
