/*
 * Wraps a stream so that skip keeps going until the requested count is skipped or the stream ends.
 * Whenever the wrapped skip returns 0, it reads one byte to make progress or to detect the end.
 */
package com.mivorio.dev45630.app50864;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
	public FullySkippingInputStream ( InputStream in) {
		super ( in );
	}
	@Override
	public final long skip(long byteCount) throws IOException {
		long skipped = 0;

		while (skipped < byteCount) {
			final long newlySkipped = in.skip( byteCount - skipped );
			if (newlySkipped == 0) {
				// No more data
				if (read() < 0) {
					break;
				}
				// The above read() consumed a byte
				skipped++;
			} else {
				skipped += newlySkipped;
			}
		}

		// Less than byteCount means the end of the stream was reached; a count of zero or less
		// returns 0 at once.
		return skipped;
	}
}
