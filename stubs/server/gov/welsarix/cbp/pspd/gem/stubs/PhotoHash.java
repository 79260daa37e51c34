package gov.welsarix.cbp.pspd.gem.stubs;

import java.awt.image.BufferedImage;

/**
 * Part of the stand-in for the program's server (see GeServer): a perceptual hash of a photo, so
 * that a re-encoded, scaled copy of a traveler's reference photo is still recognised.
 * Difference hash: the grayscale image is averaged into 9x8 cells, and each bit tells whether a
 * cell is brighter than its right neighbour.
 */
public final class PhotoHash {
    /** Largest Hamming distance (of 64 bits) still taken as the same photo. */
    public static final int MATCH_THRESHOLD = 10;

    private PhotoHash() {
    }

    public static long of(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        double[][] sum = new double[8][9];
        int[][] count = new int[8][9];
        for (int y = 0; y < height; y++) {
            int row = y * 8 / height;
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                double gray = 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
                int col = x * 9 / width;
                sum[row][col] += gray;
                count[row][col]++;
            }
        }
        long hash = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                double left = sum[row][col] / Math.max(1, count[row][col]);
                double right = sum[row][col + 1] / Math.max(1, count[row][col + 1]);
                hash = (hash << 1) | (left > right ? 1 : 0);
            }
        }
        return hash;
    }

    public static int distance(long a, long b) {
        return Long.bitCount(a ^ b);
    }
}
