// Stand-in for the support library's LongSparseArray (see SimpleArrayMap.java): androidx.collection's, under the old name.
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
