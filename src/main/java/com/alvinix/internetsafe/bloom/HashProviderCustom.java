/*
 * Derives Bloom filter bit positions by double hashing: two Murmur3 hashes, the second seeded with
 * the first, are combined as (i*hash2 + hash1) % size. For example, hash1=10, hash2=7 and size=5
 * give 0, 2, 4.
 */
package com.alvinix.internetsafe.bloom;

import orestes.bloomfilter.HashProvider;

public class HashProviderCustom extends HashProvider {

    public static int[] hashCassandra(byte[] bytes, int size, int hashCount) {
        int[] positions = new int[hashCount];
        long hash1 = murmur3(0, bytes);
        long hash2 = murmur3(((int) hash1), bytes);
        for (int index = 0; index < hashCount; index++) {
            positions[index] = (int) (((index * hash2) + hash1) % size);
        }
        return positions;
    }
    public static long murmur3(int seed, byte[] data) {
        return getUnsignedInt(murmur3_signed(seed, data));
    }
    private static long getUnsignedInt(int x) {
        // Reads the 32 bits as unsigned, so -1 becomes 4294967295 and positions are never
        // negative.
        return ((long) x) & 4294967295L;
    }
}
