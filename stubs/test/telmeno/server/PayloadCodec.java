package telmeno.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the server side of the app's HTTP payload encoding (APLibrary.encryptV2 /
 * decryptV2, whose native stand-in is stubs/native/aplibrary.c): URL-safe Base64 (RFC 4648 section
 * 5) of the UTF-8 text, written without padding; decoding accepts it with or without padding.
 */
public final class PayloadCodec {

    private PayloadCodec() {
    }

    public static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The text, or null when the input is not URL-safe Base64.
     */
    public static String decode(String encoded) {
        try {
            return new String(Base64.getUrlDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
