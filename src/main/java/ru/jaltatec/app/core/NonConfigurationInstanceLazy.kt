package ru.jaltatec.app.core

/**
 * A lazy value kept in a NonConfigurationInstanceHolder, so a recreated screen gets the instance
 * its predecessor built. The initializer runs only when the holder has none; a null result is not
 * kept, so the next read tries again (for example once the fragment has a context).
 * The key tells apart several values of one owner; by default the initializer's class, which is
 * the same for every instance of the owner's class.
 */
class NonConfigurationInstanceLazy<T>(
    private val initializer: () -> T,
    private val holderLazy: Lazy<NonConfigurationInstanceHolder>,
    private val key: String = initializer.javaClass.name
) : Lazy<T> {

    private var cached: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (cached !== UNSET) return cached as T
            val holder = holderLazy.value
            val kept = holder.get<T>(key)
            if (kept != null) {
                cached = kept
                return kept
            }
            val created = initializer()
            if (created != null) {
                holder.put(key, created)
                cached = created
            }
            return created
        }

    override fun isInitialized(): Boolean = cached !== UNSET

    private object UNSET
}
