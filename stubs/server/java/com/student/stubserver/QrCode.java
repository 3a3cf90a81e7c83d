// Stand-in for the app's backend server, which can't be had here: the QR code image of a group
// (byte mode, error correction level L, versions 1 to 5, mask 0), as a base64 PNG.
package com.student.stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class QrCode {
    private QrCode() {
    }

    /** Data and error correction codewords per version (index 1 to 5) at level L, one block each. */
    private static final int[] DATA = {0, 19, 34, 55, 80, 108};
    private static final int[] ECC = {0, 7, 10, 15, 20, 26};

    static String pngBase64(String text) {
        boolean[][] m = encode(text.getBytes(StandardCharsets.UTF_8));
        int scale = 8, quiet = 4, size = (m.length + 2 * quiet) * scale;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int my = y / scale - quiet, mx = x / scale - quiet;
                boolean dark = my >= 0 && mx >= 0 && my < m.length && mx < m.length && m[my][mx];
                img.setRGB(x, y, dark ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static boolean[][] encode(byte[] data) {
        int version = 1;
        while (version < 5 && data.length + 2 > DATA[version]) version++;
        // Only versions 1 to 5 are built here, unlike the QR standard, which goes up to version
        // 40. The mode and count take two codewords, so the text can be at most 106 UTF-8 bytes
        // (108 data codewords at version 5, minus 2); longer text throws instead of moving to a
        // larger version.
        if (data.length + 2 > DATA[version]) throw new IllegalArgumentException("text too long for a QR code here");
        int capacity = DATA[version];
        // Mode 0100 (byte), 8-bit count, the bytes, a terminator, then the pad bytes.
        int[] bits = new int[capacity * 8];
        int n = 0;
        n = put(bits, n, 0b0100, 4);
        n = put(bits, n, data.length, 8);
        for (byte b : data) n = put(bits, n, b & 0xFF, 8);
        n = Math.min(capacity * 8, n + 4);
        n = (n + 7) / 8 * 8;
        for (int pad = 0xEC; n < capacity * 8; pad ^= 0xEC ^ 0x11) n = put(bits, n, pad, 8);
        int[] codewords = new int[capacity + ECC[version]];
        for (int i = 0; i < capacity * 8; i++) codewords[i / 8] |= bits[i] << (7 - i % 8);
        int[] ecc = remainder(codewords, capacity, divisor(ECC[version]));
        System.arraycopy(ecc, 0, codewords, capacity, ecc.length);

        int size = 17 + 4 * version;
        boolean[][] m = new boolean[size][size], fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(m, fixed, 6, i, i % 2 == 0);
            set(m, fixed, i, 6, i % 2 == 0);
        }
        for (int[] c : new int[][]{{3, 3}, {size - 4, 3}, {3, size - 4}}) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = c[0] + dx, y = c[1] + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x >= 0 && y >= 0 && x < size && y < size) set(m, fixed, x, y, d != 2 && d != 4);
                }
            }
        }
        if (version > 1) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) set(m, fixed, size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
            }
        }
        format(m, fixed, size);
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fixed[y][x] && i < codewords.length * 8) {
                        m[y][x] = ((codewords[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                    }
                    if (!fixed[y][x] && (x + y) % 2 == 0) m[y][x] = !m[y][x];
                }
            }
        }
        return m;
    }

    private static int put(int[] bits, int at, int value, int len) {
        for (int i = len - 1; i >= 0; i--) bits[at++] = (value >>> i) & 1;
        return at;
    }

    private static void set(boolean[][] m, boolean[][] fixed, int x, int y, boolean dark) {
        m[y][x] = dark;
        fixed[y][x] = true;
    }

    /** The format bits of level L with mask 0, in both copies, and the dark module. */
    private static void format(boolean[][] m, boolean[][] fixed, int size) {
        int data = 1 << 3, rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(m, fixed, 8, i, bit(bits, i));
        set(m, fixed, 8, 7, bit(bits, 6));
        set(m, fixed, 8, 8, bit(bits, 7));
        set(m, fixed, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(m, fixed, 14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(m, fixed, size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(m, fixed, 8, size - 15 + i, bit(bits, i));
        set(m, fixed, 8, size - 8, true);
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private static int[] divisor(int degree) {
        int[] result = new int[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = multiply(result[j], root);
                if (j + 1 < degree) result[j] ^= result[j + 1];
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static int[] remainder(int[] data, int len, int[] divisor) {
        int[] result = new int[divisor.length];
        for (int k = 0; k < len; k++) {
            int factor = data[k] ^ result[0];
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) result[i] ^= multiply(divisor[i], factor);
        }
        return result;
    }
}
