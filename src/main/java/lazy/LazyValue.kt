package lazy

/**
 * A thread-safe lazy value: the initializer runs once, on the first getValue().
 */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
