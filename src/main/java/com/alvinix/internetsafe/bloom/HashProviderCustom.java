package com.alvinix.internetsafe.bloom;

import orestes.bloomfilter.HashProvider;

public class HashProviderCustom extends HashProvider {

    public static int[] hashCassandra(byte[] bytes, int i, int i2) {
        int[] iArr = new int[i2];
        long murmur3 = murmur3(0, bytes);
        long murmur32 = murmur3(((int) murmur3), bytes);
        for (int i3 = 0; i3 < i2; i3++) {
            iArr[i3] = (int) (((((long) i3) * murmur32) + murmur3) % ((long) i));
        }
        return iArr;
    }
    public static long murmur3(int seed, byte[] data) {
        return getUnsignedInt(murmur3_signed(seed, data));
    }
    private static long getUnsignedInt(int x) {
        return ((long) x) & 4294967295L;
    }
}
