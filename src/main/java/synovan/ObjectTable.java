package synovan;

/**
 * This class provides a hash map to perform key/value associations where keys
 * are compared by reference and not by value. Therefore, the key used while
 * looking for a key/value pair should be the same reference as the one used
 * to store it.
 *
 */
public final class ObjectTable {

    /**
     * Creates a new instance of <code>ObjectTable</code> with default capacities.
     */
    public ObjectTable() {
        // Starts with 500 slots for keys and values and 24 buckets.
        this(500);
    }

    /**
     * Creates a new instance of <code>ObjectTable</code> with default capacities.
     *
     * @param capacity ignored.
     */
    private ObjectTable(int capacity) {
        this(500, 24);
    }

    /**
     * Creates a new instance of <code>ObjectTable</code>.
     *
     * @param capacity the initial capacity for the table.
     * @param bucketCount the initial number of buckets.
     */
    private ObjectTable(int capacity, int bucketCount) {

        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        buckets = new int[bucketCount][];
        // Every bucket holds a count slot plus 10 key and value index pairs: 1 + 2 * 10 = 21.
        this.threshold = 2 * 10 + 1;
        for (int i = bucketCount; --i >= 0;) {
            buckets[i] = new int[this.threshold];
            // Slot 0 holds the next free position, so 1 means the bucket is empty.
            buckets[i][0] = 1;
        }
    }
    /**
     * Array that contains all the keys in the <code>ObjectTable</code> entries.
     * When full, the size of the <code>keys</code> array is doubled and its
     * content copied into the new array.
     *
     */
    private Object[] keys;
    /**
     * Index of the last element in the <code>keys</code> array.
     *
     */
    private int keyCount = -1;
    /**
     * Array that contains all the values in the <code>ObjectTable</code>
     * entries. When full, the size of the <code>values</code> array
     * is doubled and its content copied into the new array.
     *
     */
    private Object[] values;
    /**
     * Index of the last element in the <code>values</code> array.
     *
     */
    private int valueCount = -1;
    /**
     * Buckets of key and value indexes, selected by the key hash code modulo
     * the number of buckets. The first element of a bucket is the index of
     * its next free slot; each entry is a key index into <code>keys</code>
     * followed by a value index into <code>values</code>.
     */
    private int[][] buckets;

    /**
     * The bucket fill level that triggers a rehash.
     */
    private int threshold;

    /**
     * Returns the value to which this map maps the specified key. Returns
     * <code>null</code> if the map contains no mapping for this key.
     * <p>
     * More formally, if this map contains a mapping from a key k to a value v
     * such that <code>(key==k)</code>, then this method returns v; otherwise it
     * returns <code>null</code> . (There can be at most one such mapping.)
     *
     * @param key the key whose associated value is to be returned
     * @return the value to which this map maps the specified key, or <code>null</code>
     * if the map contains no mapping for this key.
     * @see #put(Object,Object)
     */
    public final Object get(Object key) {
        // get the buckets data structure
        int[] bucket = buckets[(key.hashCode() & Integer.MAX_VALUE) % buckets.length];
        // iterate over each couple {key, value}
        for (int i = bucket[0]; --i > 0;) {
            // same reference
            if (key == keys[bucket[--i]]) {
                // Keys are compared with ==, so an equal but different object is not found; a null
                // key throws NullPointerException.
                return values[bucket[i + 1]];
            }
        }
        // not found
        return null;
    }

    /**
     * Associates the specified value with the specified key in this map. If the
     * map previously contained a mapping for this key, the old value is
     * replaced.
     *
     * @param key The key of the couple {key, value}.
     * @param value The value of the couple {key, value}.
     * @see #get(Object)
     */
    public final void put(Object key, Object value) {
        int[] bucket;
        for (;;) {
            // The sign bit is masked off so the modulo is never negative.
            bucket = buckets[(key.hashCode() & Integer.MAX_VALUE) % buckets.length];

            // check if couple {key, value} already stored
            for (int i = bucket[0]; --i > 0;) {
                // same reference(and not values)
                if (key == keys[bucket[--i]]) {
                    // replace value
                    this.values[bucket[i + 1]] = value;
                    return;
                }
            }

            // A bucket is full when its next free position equals the threshold, for example 21.
            if (bucket[0] != this.threshold) {
                break;
            }

            // the bucket is full: rehash all entries, first into twice as many
            // buckets, switching to longer buckets whenever a bucket overflows
            boolean growBuckets = true;
            boolean overflow;

            do {
                overflow = false;

                // we must keep the old values array
                Object[] rehashedValues = this.values;
                // the values are stored again while rehashing
                this.values = new Object[this.keys.length];
                // reset the values index
                this.valueCount = -1;
                int[][] rehashedBuckets = this.buckets;
                // rehash all data in the new arrays
                int bucketCount;
                int bucketLength;
                if (growBuckets) {
                    // First try doubling the number of buckets while keeping the bucket length.
                    bucketCount = this.buckets.length << 1;
                    bucketLength = rehashedBuckets[0].length;
                } else {
                    bucketCount = this.buckets.length;
                    // Otherwise the length becomes 2 * threshold + 1, for example 21 becomes 43,
                    // and the threshold follows it.
                    bucketLength = 2 * this.threshold + 1;
                    this.threshold = bucketLength;
                }
                this.buckets = new int[bucketCount][];

                int i = bucketCount;
                while (--i >= 0) {
                    this.buckets[i] = new int[bucketLength];
                    this.buckets[i][0] = 1;
                }

                for (i = rehashedBuckets.length; --i >= 0;) {
                    bucket = rehashedBuckets[i];
                    for (int j = bucket[0]; --j > 0;) {
                        // {key, value} couple index value
                        int index = bucket[--j];
                        int newIndex = (this.keys[index].hashCode() & Integer.MAX_VALUE) % bucketCount;
                        // get the data structure to hold the keys & values indexes
                        int[] rehashedBucket = this.buckets[newIndex];
                        // check if array reaches the max size
                        if (rehashedBucket[0] == (rehashedBucket.length - 2)) {
                            if (!overflow) {
                                growBuckets = !growBuckets;
                                overflow = true;
                            }
                            int[] newBucket = new int[rehashedBucket[0] + 2];
                            // copy all data around
                            System.arraycopy(rehashedBucket, 0, newBucket, 0, rehashedBucket[0]);
                            this.buckets[newIndex] = newBucket;
                            rehashedBucket = newBucket;
                        }
                        // add the key index
                        rehashedBucket[rehashedBucket[0]] = index;
                        // add the value index
                        rehashedBucket[rehashedBucket[0] + 1] = addValue(rehashedValues[bucket[j + 1]]);
                        rehashedBucket[0] += 2;
                    }
                }
            } while (overflow);
        }

        // not stored with the same reference

        // store key
        try {
            // When the key array is full, the index is past the end; it doubles and the key goes
            // to the same index.
            keys[++keyCount] = key;
        } catch (ArrayIndexOutOfBoundsException exc) {
            // get new keys array
            Object[] newArray = new Object[keyCount << 1];
            // copy the keys
            System.arraycopy(keys, 0, newArray, 0, keyCount);
            // and store the key
            keys = newArray;
            keys[keyCount] = key;
        }
        // store key index
        bucket[bucket[0]] = keyCount;

        // store value and its index
        bucket[bucket[0] + 1] = addValue(value);
        bucket[0] += 2;
    }

    /**
     * Adds the given value to the values array.
     *
     * @param value The value to add.
     * @return The index of the added value into the <code>values</code> array.
     */
    private int addValue(Object value) {
        // Grows the array by doubling when the next index is past its end.
        try {
            values[++valueCount] = value;
        } catch (ArrayIndexOutOfBoundsException exc) {
            // get new values array
            Object[] array = new Object[valueCount << 1];
            // copy the values found so far
            System.arraycopy(values, 0, array, 0, valueCount);
            // and store the new value
            values = array;
            values[valueCount] = value;
        }
        // return the value index
        return valueCount;
    }

    /**
     * Returns a <code>String</code> object representing this
     * <code>ObjectTable</code>'s value in the form "{ k1=v1, k2=v2, }".
     *
     * @return a string representation of the this object.
     */
    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{ ");
        for (int i = buckets.length; --i >= 0;) {
            int[] bucket = buckets[i];
            // The counter drops by two each pass, landing on value slots, with the key slot just
            // before.
            for (int j = bucket[0]; --j > 0; j--) {
                if (bucket[j] < 0) {
                    continue;
                }
                sb.append(keys[bucket[j - 1]] == null ? "null" : keys[bucket[j - 1]].toString());
                sb.append('=');
                sb.append(values[bucket[j]] == null ? "null" : values[bucket[j]].toString());
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
