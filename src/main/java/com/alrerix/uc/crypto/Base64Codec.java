/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. The static initializer fills ENCODE_TABLE and DECODE_TABLE once at
 * class load, and every other method reads them. encode walks the input three bytes at a time into
 * four table characters. decode first compacts whitespace out with stripWhitespace, then checks
 * each character with isBase64Char before looking it up. Both directions return null for null
 * input, and decode also returns null for malformed text rather than throwing.
 */
package com.alrerix.uc.crypto;

public final class Base64Codec {
   public static final int BIT_GROUP_SIZE = 24;
   public static final int SIZE_4 = 4;
   public static final int ALPHABET_SIZE = 64;
   public static final int BYTE_LIMIT = 128;
   /**
    * Maps a character code to its 6-bit value, or to -1 for every character outside the alphabet,
    * including '='. It is sized 128, so only 7-bit characters can be looked up.
    */
   public static final byte[] DECODE_TABLE = new byte[BYTE_LIMIT];
   public static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];
   public static final char PAD_CHAR = '=';
   public static final int SHIFT_16 = 16;
   public static final int MIN_BYTE = -128;
   public static final int BITS_PER_BYTE = 8;

   public static boolean isBase64Char(char ch) {
      // The range check runs first, so a char of 128 or more never indexes past the table; '=' and
      // whitespace return false.
      return ch < BYTE_LIMIT && DECODE_TABLE[ch] != -1;
   }

   public static String encode(byte[] data) {
      if (data == null) {
         return null;
      } else {
         int dataBits = BITS_PER_BYTE * data.length;
         if (dataBits == 0) {
            return "";
         } else {
            // Example: 5 input bytes are 40 bits, giving one full group and 16 leftover bits.
            // charCount is then 2, so the output is 8 chars ending in one '='.
            int bitsLeftAfterGroups = dataBits % BIT_GROUP_SIZE;
            int groupCount = dataBits / BIT_GROUP_SIZE;
            int charCount = bitsLeftAfterGroups != 0 ? groupCount + 1 : groupCount;
            char[] chars = new char[SIZE_4 * charCount];
            int byteIndex = 0;
            int charIndex = 0;

            int b0;
            int b1;
            int b2;
            int b3;
            // Each group turns b0, b1, b2 into four 6-bit indices, with b3 holding the top 4 bits
            // of b1; for "Man" (77, 97, 110) the indices are 19, 22, 5, 46, giving "TWFu".
            for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
               b0 = data[byteIndex++];
               b1 = data[byteIndex++];
               b2 = data[byteIndex++];
               // the byte casts drop the sign-extension bits of negative input bytes
               b3 = (byte)((b1 & 128) != 0 ? b1 >> 4 ^ 240 : b1 >> 4);
               int high2Bits_b2 = (byte)((b2 & 128) != 0 ? b2 >> 6 ^ 252 : b2 >> 6);
               int high6Bits_b0 = (byte)((b0 & 128) != 0 ? b0 >> 2 ^ 192 : b0 >> 2);
               chars[charIndex++] = ENCODE_TABLE[high6Bits_b0];
               chars[charIndex++] = ENCODE_TABLE[(b0 & 3) << 4 | b3];
               chars[charIndex++] = ENCODE_TABLE[(b1 & 15) << 2 | high2Bits_b2];
               chars[charIndex++] = ENCODE_TABLE[b2 & 0x3F];
            }

            // With one leftover byte, its 8 bits fill one character and the top 2 bits of a
            // second, whose low 4 bits are zero; two '=' then close the quad.
            if (bitsLeftAfterGroups == BITS_PER_BYTE) {
               b0 = data[byteIndex];
               b1 = (b0 & 3) << 4;
               b2 = (byte)((b0 & 128) != 0 ? b0 >> 2 ^ 192 : b0 >> 2);
               chars[charIndex++] = ENCODE_TABLE[b2];
               chars[charIndex++] = ENCODE_TABLE[b1];
               chars[charIndex++] = PAD_CHAR;
               chars[charIndex] = PAD_CHAR;
            } else if (bitsLeftAfterGroups == 2 * BITS_PER_BYTE) {
               b0 = data[byteIndex++];
               b1 = data[byteIndex];
               b2 = (b1 & 15) << 2;
               b3 = (byte)((b0 & 128) != 0 ? b0 >> 2 ^ 192 : b0 >> 2);
               int high4Bits_b1 = (byte)((b1 & 128) != 0 ? b1 >> 4 ^ 240 : b1 >> 4);
               chars[charIndex++] = ENCODE_TABLE[b3];
               chars[charIndex++] = ENCODE_TABLE[(b0 & 3) << 4 | high4Bits_b1];
               chars[charIndex++] = ENCODE_TABLE[b2];
               chars[charIndex] = PAD_CHAR;
            }

            return new String(chars);
         }
      }
   }

   public static byte[] decode(String encodedData) {
      if (encodedData == null) {
         return null;
      } else {
         char[] base64Data = encodedData.toCharArray();
         // stripWhitespace compacts the copy in place, so only the first len chars are meaningful
         // afterwards; the caller's string is untouched.
         int len = stripWhitespace(base64Data);
         // Only lengths that are a multiple of 4 after whitespace removal are accepted; empty or
         // all-whitespace input gives an empty array.
         if (len % SIZE_4 != 0) {
            return null;
         } else {
            int numberQuadruple = len / SIZE_4;
            if (numberQuadruple == 0) {
               return new byte[0];
            } else {
               byte[] decodedData = new byte[numberQuadruple * 3];
               int encodedIndex = 0;
               int dataIndex = 0;

               byte s0;
               byte s1;
               byte s2;
               byte s3;
               char c1;
               char c2;
               char c3;
               char c4;
               int i = 0;
               // All but the last quad must be four alphabet characters; a '=' here fails
               // isBase64Char, and the whole decode returns null.
               for(; i < numberQuadruple - 1; ++i) {
                  if (!isBase64Char(c1 = base64Data[encodedIndex++]) || !isBase64Char(c2 = base64Data[encodedIndex++]) || !isBase64Char(c3 = base64Data[encodedIndex++]) || !isBase64Char(c4 = base64Data[encodedIndex++])) {
                     return null;
                  }

                  s0 = DECODE_TABLE[c1];
                  s1 = DECODE_TABLE[c2];
                  s2 = DECODE_TABLE[c3];
                  s3 = DECODE_TABLE[c4];
                  // The three expressions rebuild 24 bits from four 6-bit values; the byte casts
                  // drop whatever the shifts push above 8 bits.
                  decodedData[dataIndex++] = (byte)(s0 << 2 | s1 >> 4);
                  decodedData[dataIndex++] = (byte)((s1 & 15) << 4 | s2 >> 2 & 15);
                  decodedData[dataIndex++] = (byte)(s2 << 6 | s3);
               }

               // The last quad is handled apart because only it may carry padding, and its first
               // two characters must always be real.
               if (!isBase64Char(c1 = base64Data[encodedIndex++]) || !isBase64Char(c2 = base64Data[encodedIndex++])) {
                  return null;
               } else {
                  s0 = DECODE_TABLE[c1];
                  s1 = DECODE_TABLE[c2];
                  c3 = base64Data[encodedIndex++];
                  c4 = base64Data[encodedIndex++];
                  if (isBase64Char(c3) && isBase64Char(c4)) {
                     s2 = DECODE_TABLE[c3];
                     s3 = DECODE_TABLE[c4];
                     decodedData[dataIndex++] = (byte)(s0 << 2 | s1 >> 4);
                     decodedData[dataIndex++] = (byte)((s1 & 15) << 4 | s2 >> 2 & 15);
                     decodedData[dataIndex++] = (byte)(s2 << 6 | s3);
                     return decodedData;
                  } else if (isPadding(c3) && isPadding(c4)) {
                     // With "xx==", the low 4 bits of the second value must be zero. Example:
                     // "TQ==" gives 19 and 16, so 16 & 15 is 0 and the byte is 19<<2 | 1 = 77.
                     if ((s1 & 15) != 0) {
                        return null;
                     } else {
                        // After the loop, dataIndex equals i * 3, so the tail byte lands right
                        // after the copied full groups, trimmed from the oversized decodedData.
                        byte[] oneByteTail = new byte[i * 3 + 1];
                        System.arraycopy(decodedData, 0, oneByteTail, 0, i * 3);
                        oneByteTail[dataIndex] = (byte)(s0 << 2 | s1 >> 4);
                        return oneByteTail;
                     }
                  } else if (!isPadding(c3) && isPadding(c4)) {
                     s2 = DECODE_TABLE[c3];
                     // With "xxx=", the low 2 bits of the third value carry no data and must be
                     // zero.
                     if ((s2 & 3) != 0) {
                        return null;
                     } else {
                        byte[] twoByteTail = new byte[i * 3 + 2];
                        System.arraycopy(decodedData, 0, twoByteTail, 0, i * 3);
                        twoByteTail[dataIndex++] = (byte)(s0 << 2 | s1 >> 4);
                        twoByteTail[dataIndex] = (byte)(s2 >> 2 & 15 | (s1 & 15) << 4);
                        return twoByteTail;
                     }
                  } else {
                     // Any other mix, such as "x=x=" or "xx=x", is rejected.
                     return null;
                  }
               }
            }
         }
      }
   }

   /**
    * Moves every non-whitespace char to the front of data, keeping their order, and returns how
    * many remain; slots past that count keep stale chars, and null gives 0.
    */
   public static int stripWhitespace(char[] data) {
      if (data == null) {
         return 0;
      } else {
         int bytes = data.length;
         int index = 0;
         int i = 0;

         for(int length = bytes; i < length; ++i) {
            if (!isWhitespace(data[i])) {
               data[index++] = data[i];
            }
         }

         return index;
      }
   }

   public static boolean isWhitespace(char ch) {
      // Only these four count as whitespace; any other control character reaches the alphabet
      // check and makes decode fail.
      return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
   }

   public static boolean isPadding(char ch) {
      return ch == PAD_CHAR;
   }

   static {
      // Every slot starts at -1, so anything not assigned below, including '=', reads as invalid.
      for(int i = 0; i < BYTE_LIMIT; ++i) {
         DECODE_TABLE[i] = -1;
      }

      int i;
      // Uppercase letters map to 0–25, lowercase to 26–51 and digits to 52–61, matching
      // ENCODE_TABLE below.
      for(i = 90; i >= 65; --i) {
         DECODE_TABLE[i] = (byte)(i - 65);
      }

      for(i = 122; i >= 97; --i) {
         DECODE_TABLE[i] = (byte)(i - 97 + 26);
      }

      for(i = 57; i >= 48; --i) {
         DECODE_TABLE[i] = (byte)(i - 48 + 52);
      }

      DECODE_TABLE[43] = 62;
      DECODE_TABLE[47] = 63;

      for(i = 0; i <= 25; ++i) {
         ENCODE_TABLE[i] = (char)(65 + i);
      }

      i = 26;

      for(int j = 0; i <= 51; ++j) {
         ENCODE_TABLE[i] = (char)(97 + j);
         ++i;
      }

      i = 52;

      for(int j = 0; i <= 61; ++j) {
         ENCODE_TABLE[i] = (char)(48 + j);
         ++i;
      }

      ENCODE_TABLE[62] = '+';
      ENCODE_TABLE[63] = '/';
   }
}
