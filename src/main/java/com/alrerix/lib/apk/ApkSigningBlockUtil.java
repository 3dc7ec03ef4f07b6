/*
 * Locates and parses the APK Signing Block of an APK through a FileChannel. findApkSigningBlock
 * first asks findCentralDirOffset for the central directory start, which it finds by scanning the
 * file tail for the End of Central Directory record. It then reads the 24-byte footer just before
 * that offset, checks the magic and reads the whole block, which findIdValues walks as id-value
 * pairs. read fills a fresh little-endian buffer from an absolute file position without moving the
 * channel's own position, and slice makes little-endian views of such buffers. A malformed layout
 * raises SignatureNotFoundException, and a short file raises IOException.
 */
package com.alrerix.lib.apk;

import com.alrerix.clogic.in.helper.channel.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK Signing Block, which sits right before the ZIP central directory:
 * uint64 size, then id-value pairs (uint64 length, uint32 id, value), then the same uint64 size
 * and the 16-byte magic "APK Sig Block 42". All numbers are little-endian.
 */
public final class ApkSigningBlockUtil {

    /**
     * The two halves of the 16-byte magic as little-endian longs, compared with footer bytes 8 to
     * 15 and 16 to 23.
     */
    public static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    public static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * Smallest block possible: two 8-byte size fields and the 16-byte magic, with no pairs between
     * them.
     */
    public static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    /**
     * EOCD layout used below: 4-byte signature, uint32 central directory offset at byte 16, uint16
     * comment length at byte 20, 22 fixed bytes before the comment.
     */
    public static final int ZIP_EOCD_SIGNATURE = 0x06054b50;
    public static final int ZIP_EOCD_MIN_SIZE = 22;
    public static final int ZIP_EOCD_CD_OFFSET_OFFSET = 16;
    public static final int ZIP_EOCD_COMMENT_LENGTH_OFFSET = 20;
    /**
     * Also serves as the mask that reads a uint16 as unsigned.
     */
    public static final int UINT16_MAX = 0xffff;

    /**
     * The whole signing block (first size field to magic) and its offset in the file.
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel channel)
            throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirOffset(channel);
        // The central directory must start at least 32 bytes into the file to leave room for a
        // minimal block in front of it.
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: "
                    + centralDirOffset);
        }
        // The footer is the trailing size field plus the magic, 8 + 16 bytes, ending exactly where
        // the central directory begins.
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The size counts everything after the leading size field, so it must cover at least the
        // 24-byte footer; the upper bound keeps size + 8 within an int buffer length.
        if (sizeInFooter < footer.capacity() || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        // Adds back the leading 8-byte size field; a footer size of 4088 gives a 4096-byte block
        // starting 4096 bytes before the central directory.
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = read(channel, blockOffset, totalSize);
        long sizeInHeader = block.getLong(0);
        // The leading and trailing copies of the size must agree, or the bytes found are not one
        // block.
        if (sizeInHeader != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: "
                    + sizeInHeader + " vs " + sizeInFooter);
        }
        return new Pair<>(block, blockOffset);
    }

    /**
     * The id-value pairs of a block from findApkSigningBlock, in file order. Each value is a
     * slice of the block, positioned at its first byte.
     */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer apkSigningBlock) throws SignatureNotFoundException {
        // The getLong and getInt calls below read little-endian numbers; a buffer from
        // findApkSigningBlock already has that order.
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // Skips the leading 8-byte size and stops where the 24-byte footer starts; for a 4096-byte
        // block the pairs run from index 8 to 4072, 4064 bytes.
        ByteBuffer pairs = slice(apkSigningBlock, 8, apkSigningBlock.capacity() - 24);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long length = pairs.getLong();
            // An entry's length covers its 4-byte id plus the value, so less than 4 cannot be
            // valid.
            if (length < 4 || length > Integer.MAX_VALUE) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + length);
            }
            int len = (int) length;
            // Taken before the id is read, because the length counts from the byte right after the
            // length field.
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + len
                        + ", available: " + pairs.remaining());
            }
            int id = pairs.getInt();
            // The value runs from after the id to the entry end, len - 4 bytes; a repeated id
            // replaces the earlier value but keeps its first place in the map order.
            idValues.put(id, slice(pairs, pairs.position(), nextEntryPos));
            // Moves past the value so the next loop starts at the next length field.
            pairs.position(nextEntryPos);
        }
        // Empty when the block holds no pairs.
        return idValues;
    }

    /**
     * Offset of the central directory, read from the End of Central Directory record, which is
     * found by scanning back over a comment of up to 65535 bytes.
     */
    static long findCentralDirOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        if (fileSize < ZIP_EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for ZIP End of Central Directory record");
        }
        // The comment is at most 65535 bytes and cannot be longer than the bytes before a minimal
        // record; a 100-byte file allows at most 78.
        int maxCommentLength = (int) Math.min(fileSize - ZIP_EOCD_MIN_SIZE, UINT16_MAX);
        // One read covers every place the record could start.
        ByteBuffer tail = read(channel, fileSize - ZIP_EOCD_MIN_SIZE - maxCommentLength, ZIP_EOCD_MIN_SIZE + maxCommentLength);
        int eocdStart = tail.capacity() - ZIP_EOCD_MIN_SIZE;
        // Tries the shortest comment first, so the record nearest the file end wins, and only when
        // its comment-length field equals its distance from the end.
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int pos = eocdStart - commentLength;
            if (tail.getInt(pos) == ZIP_EOCD_SIGNATURE
                    && (tail.getShort(pos + ZIP_EOCD_COMMENT_LENGTH_OFFSET) & UINT16_MAX) == commentLength) {
                // Masked so the uint32 offset reads as unsigned.
                long centralDirOffset = tail.getInt(pos + ZIP_EOCD_CD_OFFSET_OFFSET) & 0xffffffffL;
                // The central directory must start no later than the EOCD record itself.
                if (centralDirOffset > fileSize - ZIP_EOCD_MIN_SIZE - commentLength) {
                    throw new SignatureNotFoundException("ZIP Central Directory offset out of range: " + centralDirOffset);
                }
                return centralDirOffset;
            }
        }
        throw new SignatureNotFoundException("Not an APK file: ZIP End of Central Directory record not found");
    }

    /**
     * Reads exactly size bytes starting at position, looping because one positional read can
     * return fewer bytes; position + buffer.position() is the next file offset to fill.
     */
    static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        // Resets position to 0 and limit to capacity so callers read the whole buffer with
        // absolute indexes.
        buffer.clear();
        return buffer;
    }

    /**
     * The bytes from start to end of source as a new little-endian buffer sharing its content.
     */
    static ByteBuffer slice(ByteBuffer source, int start, int end) {
        // Saved so the finally block can hand the source back with its position and limit
        // unchanged.
        int originalPosition = source.position();
        int originalLimit = source.limit();
        try {
            source.position(0);
            // The limit is set before the position, so a start past end throws
            // IllegalArgumentException instead of making a view.
            source.limit(end);
            source.position(start);
            ByteBuffer result = source.slice();
            // A slice always starts big-endian, so the source's order is copied onto it.
            result.order(source.order());
            return result;
        } finally {
            // Position is cleared first so that restoring a smaller limit and then the old
            // position stays valid in any order of old values.
            source.position(0);
            source.limit(originalLimit);
            source.position(originalPosition);
        }
    }
}
