/*
 * Each of the 16 MD5 digest bytes becomes two lowercase hex digits, giving a 32-character name,
 * and a missing MD5 provider reaches the caller as NoSuchAlgorithmException.
 */
package com.jaldetro.browser.home;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a downloaded file after its URL: the MD5 of the URL in hex, so one URL always gives the
 * same name.
 */
final class UrlFileNamer {

    private UrlFileNamer() {
    }

    static String getFileName(String url) throws NoSuchAlgorithmException {
        StringBuilder name = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes())) {
            // The mask maps the signed byte to 0..255, so a byte of -1 is written as "ff".
            name.append(String.format("%02x", b & 0xff));
        }
        return name.toString();
    }
}
