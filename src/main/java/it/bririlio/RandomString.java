/*
 * Produces random strings of letters and digits, each character drawn independently from the 62
 * symbols with a SecureRandom.
 */
package it.bririlio;

import java.security.SecureRandom;

/**
 * Random strings of letters and digits of a fixed length.
 */
public class RandomString {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    /**
     * Reused by every call; new String copies it, so strings already returned don't change on the
     * next call.
     */
    private final char[] buffer;

    /**
     * A length of 0 gives empty strings; a negative length throws NegativeArraySizeException here.
     */
    public RandomString(int length) {
        buffer = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        return new String(buffer);
    }
}
