/*
 * Builds a minimal APK on disk that carries an APK Signing Block with a channel entry, then checks
 * that ChannelReader reads the channel and the other JSON keys from that entry. The helper builds
 * a one-entry zip in memory, splices the block in just before the central directory, and moves the
 * EOCD's central directory offset so the zip stays consistent.
 */
package com.alrerix.clogic.in.helper.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void channelEntryInTheSigningBlockGivesTheChannel() throws Exception {
        // The JSON becomes the channel entry's value. get exposes its channel field, and getMap
        // exposes all of its keys.
        File apk = apkWithChannelEntry("{\"channel\":\"huawei\",\"gameId\":\"1001\"}");

        assertEquals("huawei", ChannelReader.get(apk).getChannel());
        assertEquals("1001", ChannelReader.getMap(apk).get("gameId"));
    }

    /**
     * A zip with an APK Signing Block, holding a signature entry and the channel entry, inserted
     * before its central directory, and the central directory offset in the EOCD moved to match.
     */
    private File apkWithChannelEntry(String channelJson) throws Exception {
        // A one-entry zip with no archive comment, so its EOCD record is exactly the last 22
        // bytes.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipBytes);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(new byte[]{1, 2, 3});
        zip.closeEntry();
        zip.close();
        ByteBuffer zipData = ByteBuffer.wrap(zipBytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = zipData.capacity() - 22;
        // Offset 16 in the EOCD is where the central directory's start offset is stored.
        int centralDirOffset = zipData.getInt(eocd + 16);

        byte[] signature = new byte[]{9, 9, 9, 9};
        byte[] channel = channelJson.getBytes(StandardCharsets.UTF_8);
        // Each pair is an 8-byte length, a 4-byte ID and the value. With 4 signature bytes and the
        // 36-byte JSON used above, the pairs take 16 + 48 = 64 bytes.
        int pairsSize = (8 + 4 + signature.length) + (8 + 4 + channel.length);
        // The block is a leading size (8 bytes), the pairs, a trailing size (8 bytes) and a
        // 16-byte magic, which comes to 8 + 64 + 8 + 16 = 96 bytes in the example.
        ByteBuffer block = ByteBuffer.allocate(8 + pairsSize + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        // The size does not count the leading field itself: 64 + 8 + 16 = 88 = 96 - 8. The
        // trailing copy must hold the same value.
        block.putLong(pairsSize + 8 + 16);
        // A pair's length counts its ID plus its value, here 4 + 4 = 8.
        block.putLong(4 + signature.length).putInt(0x7109871a).put(signature);
        block.putLong(4 + channel.length).putInt(ChannelReader.CHANNEL_BLOCK_ID).put(channel);
        block.putLong(pairsSize + 8 + 16);
        // The 16-byte magic closes the block, right before the central directory where a reader
        // looks for it.
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        // The central directory moves later by the block's length (96 bytes in the example), so
        // following the EOCD offset lands just after the block.
        zipData.putInt(eocd + 16, centralDirOffset + block.capacity());
        byte[] data = zipData.array();
        File apk = folder.newFile("channel.apk");
        FileOutputStream out = new FileOutputStream(apk);
        // The write order matters: local entries, then the block, then the central directory and
        // the EOCD.
        out.write(data, 0, centralDirOffset);
        out.write(block.array());
        out.write(data, centralDirOffset, data.length - centralDirOffset);
        out.close();
        return apk;
    }
}
