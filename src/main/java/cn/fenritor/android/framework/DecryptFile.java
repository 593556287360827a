/*
 * Never returns a stream: it closes any stream passed in and then always throws IOException, so
 * each caller takes its failure path.
 */
package cn.fenritor.android.framework;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: the settings files that PropertiesUtil reads encrypted are decrypted by code that is
 * not part of this program. This stand-in does not decrypt; it refuses, so such a file reads as
 * missing (PropertiesUtil then returns no settings) instead of as garbled text.
 */
public class DecryptFile {

    public static InputStream decryptFile(InputStream in) throws IOException {
        // Null input is allowed; only the throw follows.
        if (in != null) {
            in.close();
        }
        throw new IOException("encrypted settings cannot be read: no decryption available");
    }
}
