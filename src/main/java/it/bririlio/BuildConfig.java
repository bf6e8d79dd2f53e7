package it.bririlio;

/**
 * Build flags that the Android Gradle plugin would generate; this Maven build keeps them here.
 */
public final class BuildConfig {

    /**
     * Development build: EthanApi logs request and response bodies.
     */
    public static final boolean DEBUG = true;
}
