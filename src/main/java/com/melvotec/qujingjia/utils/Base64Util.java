/*
 * Encodes bytes as Base64 through lookup tables that the static block fills once. It can
 * optionally break the output into 76-character lines, each ended by CHUNK_SEPARATOR. encode first
 * computes the exact output size, then turns each 3-byte group into 4 table characters, then pads
 * a 1- or 2-byte tail. In chunked mode it also writes a separator after each full line and one at
 * the end.
 */
package com.melvotec.qujingjia.utils;

public class Base64Util {
    /**
     * Written after every 76 output characters in chunked mode; its length of 2 bytes feeds both
     * the size calculation and the separator positions.
     */
    final static byte[] CHUNK_SEPARATOR = "\r\n".getBytes();
    /**
     * Maps a byte value back to its 6-bit index, and holds -1 for any value that ENCODE_TABLE does
     * not produce.
     */
    private static byte[] DECODE_TABLE = new byte[255];
    /**
     * Holds the 64 output bytes, indexed by a 6-bit value.
     */
    private static byte[] ENCODE_TABLE = new byte[64];

    static {
        for (int i = 0; i < 255; i++) {
            DECODE_TABLE[i] = -1;
        }
        // Each loop writes the inverse of one ENCODE_TABLE range: 65..90 map to 0..25, 97..122 to
        // 26..51, and 48..57 to 52..61.
        for (int i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }
        for (int i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (byte) ('A' + i);
        int i = 0;
        // i counts the letter offset while j walks the table slot, so slots 26..51 receive
        // 'a'..'z'.
        for (int j = 26; i <= 25; j++) {
            ENCODE_TABLE[j] = (byte) ('a' + i);
            i++;
        }
        i = 0;
        for (int j = 52; i <= 9; j++) {
            ENCODE_TABLE[j] = (byte) ('0' + i);
            i++;
        }
        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }

    public static byte[] encode(byte[] binaryData, boolean isChunked) {
        // The size is computed in bits: for example, 5 input bytes give 40 bits, which is one full
        // triplet plus 16 leftover bits, so the output is (1+1)*4 = 8 bytes.
        int lengthDataBits = binaryData.length * 8;
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        int encodedDataLength;
        if ((fewerThan24bits != 0)) {
            encodedDataLength = (numberTriplets + 1) * 4;
        } else {
            encodedDataLength = numberTriplets * 4;
        }

        int nbrChunks = 0;
        if (isChunked) {
            // One separator is counted per started 76-byte line; 8 encoded bytes give ceil(8/76) =
            // 1, which adds 2 bytes for a total of 10.
            nbrChunks = (CHUNK_SEPARATOR.length == 0) ? 0 : (int) Math.ceil(encodedDataLength / 76.0f);
            encodedDataLength += nbrChunks * CHUNK_SEPARATOR.length;
        }

        byte encodedData[] = new byte[encodedDataLength];

        byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;
        // Marks where the next separator goes in encodedData; each time a separator is written, it
        // moves forward by 76 plus the separator length.
        int nextSeparatorIndex = 76;
        int chunksSoFar = 0;

        for (i = 0; i < numberTriplets; i++) {
            dataIndex = i * 3;
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            b3 = binaryData[dataIndex + 2];

            // l keeps the low 4 bits of b2 and k keeps the low 2 bits of b1; they become the high
            // bits of the third and second characters.
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Bytes are signed, so shifting a negative b1 pulls in 1 bits, and the XOR with 0xc0
            // clears them. For example, b1 = -128 gives -128>>2 = -32, and -32 ^ 0xc0 cast to a
            // byte is 32, the same as 0x80>>2.
            byte val1 = ((b1 & -128) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            // The same sign correction applies to b2 shifted by 4 and to b3 shifted by 6, which
            // leaves 4 and 2 clean high bits.
            byte val2 = ((b2 & -128) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & -128) == 0) ? (byte) (b3 >> 6)
                    : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex] = ENCODE_TABLE[val1];
            // The four characters take b1's top 6 bits, then b1's low 2 bits with b2's top 4, then
            // b2's low 4 bits with b3's top 2, then b3's low 6 bits.
            encodedData[encodedIndex + 1] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex + 2] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex + 3] = ENCODE_TABLE[b3 & 0x3f];

            encodedIndex += 4;

            // An exact equality test is enough, because the index grows by 4 and the distance
            // between separators is 76, a multiple of 4.
            if (isChunked && encodedIndex == nextSeparatorIndex) {
                System.arraycopy(CHUNK_SEPARATOR, 0, encodedData,
                        encodedIndex, CHUNK_SEPARATOR.length);
                chunksSoFar++;
                // After the first separator this gives 76*2 + 1*2 = 154, which is 76 bytes past
                // index 78, where encoding resumes.
                nextSeparatorIndex = (76 * (chunksSoFar + 1)) + (chunksSoFar * CHUNK_SEPARATOR.length);
                encodedIndex += CHUNK_SEPARATOR.length;
            }
        }

        // After the loop i equals numberTriplets, so this index points at the first byte not yet
        // encoded.
        dataIndex = i * 3;

        // One leftover byte gives two characters plus two pad bytes; two leftover bytes give three
        // characters plus one pad byte.
        if (fewerThan24bits == 8) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & -128) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex] = ENCODE_TABLE[val1];
            // k << 4 moves b1's last 2 bits to the top of the 6-bit index and fills the bits below
            // with zeros.
            encodedData[encodedIndex + 1] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex + 2] = 61; // Pad
            encodedData[encodedIndex + 3] = 61; // Pad
        } else if (fewerThan24bits == 16) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & -128) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & -128) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            encodedData[encodedIndex] = ENCODE_TABLE[val1];
            encodedData[encodedIndex + 1] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex + 2] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex + 3] = 61; // Pad
        }

        if (isChunked) {
            // A trailing partial line has no separator yet, so one is written at the very end of
            // the buffer. When the data ends exactly on a 76-byte boundary, the loop has already
            // written it and chunksSoFar equals nbrChunks.
            if (chunksSoFar < nbrChunks) {
                System.arraycopy(CHUNK_SEPARATOR, 0, encodedData,
                        encodedDataLength - CHUNK_SEPARATOR.length, CHUNK_SEPARATOR.length);
            }
        }

        return encodedData;
    }

    public static byte[] encode(byte[] binaryData) {
        // Produces one continuous line with no separators.
        return encode(binaryData, false);
    }
}
