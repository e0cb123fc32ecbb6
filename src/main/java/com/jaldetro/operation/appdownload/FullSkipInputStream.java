package com.jaldetro.operation.appdownload;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream whose skip() keeps going until the requested number of bytes is skipped
 * or the end of the stream is reached.
 */
final class FullSkipInputStream extends FilterInputStream {

    public FullSkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        // If n is 0 or negative, the loop never runs and 0 is returned.
        long total = 0;
        long cur = 0;

        // in.skip may skip fewer bytes than asked. For example, with n = 100, skips of 60 and then
        // 40 end with total 100.
        while (total < n) {
            cur = in.skip(n - total);
            if (cur == 0) {
                // nothing skipped: read one byte to move on or detect the end of the stream
                if (read() < 0) {
                    // At end of stream the result is less than n.
                    return total;
                }
                cur = 1;
            }
            total += cur;
        }

        return total;
    }

}
