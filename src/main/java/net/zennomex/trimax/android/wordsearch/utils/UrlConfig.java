/*
 * The base URL is a public mutable static, so tests can point it at a local server; decode ignores
 * its key and returns its first argument.
 */
package net.zennomex.trimax.android.wordsearch.utils;

/**
 * Where the more-apps service is. The shipped app hid its base URL; nothing hidden is decoded here:
 * encodedBaseUrl is a plain setting and decode hands it back unchanged.
 */
public class UrlConfig {
    /** Base URL of the more-apps service; by default a stand-in on this machine. */
    public static String encodedBaseUrl = "http://localhost:8080/";
    public static byte[] keyBytes = new byte[0];

    public static String decode(String encoded, String key) {
        return encoded;
    }
}
