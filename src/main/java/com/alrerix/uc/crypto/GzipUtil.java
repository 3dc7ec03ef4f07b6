/*
 * Gzip-compresses and decompresses whole byte arrays in memory with the java.util.zip streams.
 * Each method copies through a 4096-byte buffer and returns the collected bytes. All three streams
 * are closed quietly in finally, so only errors from the copy itself reach the caller as
 * IOException.
 */
package com.alrerix.uc.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

	public static byte[] compress(byte[] bb) throws IOException {

		ByteArrayInputStream bais = null;
		ByteArrayOutputStream baos = null;
		GZIPOutputStream gos = null;
		try {
			bais = new ByteArrayInputStream(bb);
			baos = new ByteArrayOutputStream();
			gos = new GZIPOutputStream(baos);
			int count;
			byte data[] = new byte[4096];
			while ((count = bais.read(data)) != -1) {
				gos.write(data, 0, count);
			}
			gos.flush();
			// finish() writes the remaining deflate data and the gzip trailer into baos; reading
			// baos before this call would give an incomplete stream.
			gos.finish();
			return baos.toByteArray();
		} finally {
			try {
				if (bais != null) {
					bais.close();
				}
			} catch (Exception e) {
			}
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (Exception e) {
			}
			try {
				if (gos != null) {
					gos.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static byte[] decompress(byte[] bb) throws IOException {

		ByteArrayInputStream bais = null;
		ByteArrayOutputStream baos = null;
		GZIPInputStream gis = null;
		try {
			bais = new ByteArrayInputStream(bb);
			// The GZIPInputStream constructor reads the gzip header, so input that is not gzip
			// fails here with an IOException.
			gis = new GZIPInputStream(bais);
			int count;
			byte data[] = new byte[4096];
			baos = new ByteArrayOutputStream();
			// Reads until the compressed data ends; a body that is corrupted or cut short raises
			// IOException from read.
			while ((count = gis.read(data, 0, 4096)) != -1) {
				baos.write(data, 0, count);
			}
			baos.flush();
			return baos.toByteArray();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (Exception e) {
			}
			try {
				if (gis != null) {
					gis.close();
				}
			} catch (Exception e) {
			}
			try {
				if (bais != null) {
					bais.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
