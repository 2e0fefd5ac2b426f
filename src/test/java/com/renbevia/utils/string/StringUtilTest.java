/*
 * Checks StringUtil's number formatting, rounding, comma joining and image-to-Base64 helpers under
 * Robolectric, which lets android.util.Base64 run on the JVM. The image test writes a real PNG to
 * a temp file, passes its file URL, and decodes the returned Base64 to inspect it with ImageIO.
 */
package com.renbevia.utils.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void numberWithDotsGroupsInEnglish() {
        assertEquals("1,234.5", StringUtil.numberWithDots(1234.5));
    }

    @Test
    public void roundNumberKeepsOneDecimal() {
        // 2.46 must come back as exactly 2.5, because a delta of 0 demands exact double equality.
        assertEquals(2.5, StringUtil.roundNumber(2.46), 0);
    }

    @Test
    public void concatJoinsWithCommasOnlyBetweenItems() {
        assertEquals("a,b,c", StringUtil.concatStringSetListWithComma(Arrays.asList("a", "b", "c")));
        // An empty list gives an empty string, with no stray comma.
        assertEquals("", StringUtil.concatStringSetListWithComma(Collections.<String>emptyList()));
    }

    @Test
    public void createTousandSeparatorUsesCommas() {
        assertEquals("1,234,567", StringUtil.createTousandSeparator(1234567L));
    }

    @Test
    public void getBase64StringReencodesImageAsJpeg() throws Exception {
        File png = File.createTempFile("image", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);

        byte[] jpeg = Base64.decode(StringUtil.getBase64String(png.toURI().toURL().toString()), Base64.DEFAULT);

        // Every JPEG starts with the FF D8 start-of-image marker, so this shows the PNG was
        // re-encoded.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertEquals(7, decoded.getWidth());
        assertEquals(5, decoded.getHeight());
        // On Linux each entry in /proc/self/fd links to a file this process holds open, so no
        // match means the PNG stream was closed.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(png.getCanonicalFile(), fd.getCanonicalFile());
        }
    }

    @Test(expected = IOException.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void getBase64StringRejectsNonImage() throws Exception {
        // A properties file is not an image, so reading it must throw IOException.
        StringUtil.getBase64String(getClass().getResource("/robolectric.properties").toString());
    }
}
