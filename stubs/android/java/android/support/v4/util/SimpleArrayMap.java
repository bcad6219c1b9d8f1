// Stand-in for the support library's SimpleArrayMap, which transitionseverywhere 1.8.1 (used by the add-place
// screen) was built against; the support library is not served, and jetifier would map it to androidx.collection.
// Only the parameter type of ArrayMap's copy constructor, so an interface that ArrayMap implements.
package android.support.v4.util;

public interface SimpleArrayMap<K, V> {
}
