/*
 * When the wrapped stream skips nothing, reads one byte to tell a stall from end of stream, so
 * skip covers the full count unless the stream ends first.
 */
package com.mivorio.dev45630.app50864;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {

	public SkipFullyInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long cnt = 0;
		while (cnt < byteCount) {
			long skipped = in.skip(byteCount - cnt);
			if (skipped == 0) {
				int read = read();
				if (read < 0) break;
				cnt += 1;
			} else {
				cnt += skipped;
			}
		}
		return cnt;
	}
	

}
