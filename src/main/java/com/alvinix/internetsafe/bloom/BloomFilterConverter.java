/*
 * Turns a JSON object holding bit count m, hash count h and a base64 bit array b into an in-memory
 * Bloom filter of strings that hashes with HashProviderCustom.hashCassandra.
 */
package com.alvinix.internetsafe.bloom;

import android.os.Build;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.BitSet;

import orestes.bloomfilter.BloomFilter;
import orestes.bloomfilter.FilterBuilder;
import orestes.bloomfilter.memory.BloomFilterMemory;

class BloomFilterConverter {

    static BloomFilter<String> fromJson(JsonElement json){
        return fromJson(json,String.class);
    }

    /**
     *
     * @param json json element
     * @param tClass datatype
     * @param <T> datatype
     * @return BloomFilter
     */
    private static <T> BloomFilter<T> fromJson(JsonElement json, Class<T> tClass) {
        JsonObject jsonObject=json.getAsJsonObject();
        int m=jsonObject.get("m").getAsInt();
        int h = jsonObject.get("h").getAsInt();
        byte[] b = Base64.decode(jsonObject.get("b").getAsString(),Base64.DEFAULT);
        FilterBuilder cfg = new FilterBuilder(m, h)
                .hashFunction(HashProviderCustom::hashCassandra);
        BloomFilterMemory<T> bf= new BloomFilterMemory<>(cfg.complete());
        // BitSet.valueOf(byte[]) needs API 19, so on older devices the filter keeps its bits unset
        // and every lookup misses.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) bf.setBitSet(BitSet.valueOf(b));
        return bf;

    }

}
