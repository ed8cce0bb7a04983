package com.valmelor.android.base_api_keep;

import java.nio.charset.StandardCharsets;

/**
 * Hidden strings are not decoded here: the bytes are returned as a String as they are.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
