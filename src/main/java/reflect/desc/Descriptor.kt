package reflect.desc

/** A callable's description: Kotlin's own [kotlin.reflect.KCallable]. */
typealias Descriptor<R> = kotlin.reflect.KCallable<R>
