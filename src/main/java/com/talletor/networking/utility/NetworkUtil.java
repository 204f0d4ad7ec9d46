/*
 * Static helpers: a connectivity check through ConnectivityManager, the first non-loopback IPv4
 * address of the device, and the AES key derivation used by Aes256Algorithm.
 */
package com.talletor.networking.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.crypto.spec.SecretKeySpec;

/**
 * Connectivity, device address and transport key helpers.
 */
public class NetworkUtil {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false rather than an
        // exception.
        return info != null && info.isConnected();
    }

    /**
     * The first non-loopback IPv4 address, in InetAddress text form ("/10.0.0.2"), or null.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte address is IPv4, and 16-byte IPv6 addresses are skipped. Interfaces
                    // and their addresses are tried in the order the system lists them, and any
                    // exception ends the search with null.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4)
                        return address.toString();
                }
            }
        } catch (Exception e) {
            // no address
        }
        return null;
    }

    /**
     * AES-256 key made from a key string: the SHA-256 digest of its UTF-8 bytes.
     */
    public static SecretKeySpec getSecretKey(String key) {
        try {
            // SHA-256 always yields 32 bytes, so a key string of any length becomes a 256-bit AES
            // key, and the same string always gives the same key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(digest, "AES");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
