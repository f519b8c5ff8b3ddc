/*
 * Compresses and decompresses whole byte arrays in GZIP format, entirely in memory.
 */
package iptv.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtil {
	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		// Closing the stream finishes the compressed data and writes the GZIP trailer; reading the
		// buffer before this would give incomplete output.
		gzip.close();
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// Reads up to 1024 bytes at a time and stops when read returns -1 at the end of the data.
		while ((n = gzip.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		gzip.close();
		return out.toByteArray();
	}
}
