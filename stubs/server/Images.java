/*
 * Part of the stand-in for the app's news backend (see StubServer): draws the pictures it serves,
 * a coloured placeholder for any /static/<name>.png and the image captcha, in code with no files.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Images {

    /** Digits 0-9 in a 3x5 pixel font, rows top to bottom. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    private Images() {
    }

    /** A 160x90 picture whose colours follow from the name, with a diagonal band. */
    static byte[] picture(String name) {
        int h = name.hashCode();
        int a = 0x404040 | (h & 0xBFBFBF), b = 0xFFFFFF - a;
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                img.setRGB(x, y, Math.abs(x - y * 16 / 9 - 20) < 12 ? b : a);
            }
        }
        return png(img);
    }

    /** The captcha text drawn large on a light background with noise dots. */
    static byte[] captcha(String text) {
        int scale = 6, w = text.length() * 4 * scale + scale * 2;
        BufferedImage img = new BufferedImage(w, 7 * scale, BufferedImage.TYPE_INT_RGB);
        Random random = new Random();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, random.nextInt(12) == 0 ? 0x9090B0 : 0xF2F2F2);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = DIGITS[text.charAt(i) - '0'];
            int left = scale + i * 4 * scale, top = scale + random.nextInt(scale / 2);
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) != '1') continue;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        img.setRGB(left + (p % 3) * scale + dx, top + (p / 3) * scale + dy, 0x203060);
                    }
                }
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
