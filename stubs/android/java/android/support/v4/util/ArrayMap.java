// Stand-in for the support library's ArrayMap (see SimpleArrayMap.java): androidx.collection's, under the old name.
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements SimpleArrayMap<K, V> {
    public ArrayMap() {
    }

    @SuppressWarnings("unchecked")
    public ArrayMap(SimpleArrayMap<K, V> map) {
        super((androidx.collection.SimpleArrayMap<K, V>) map);
    }
}
