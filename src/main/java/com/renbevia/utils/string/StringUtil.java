/*
 * Static helpers that format numbers as text, round numbers, join strings with commas, and turn an
 * image downloaded from a URL into Base64 JPEG text.
 */
package com.renbevia.utils.string;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class StringUtil {
    public static String numberWithDots(double n) {
        // Uses English grouping commas and at most three fraction digits, so 1234567.891 becomes
        // "1,234,567.891".
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(n);
    }

    public static double roundNumber(double n) {
        // Rounds to one decimal using DecimalFormat's half-even rule, so 2.36 gives 2.4 and 2.25
        // gives 2.2.
        return Double.parseDouble(
                new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(n)
                        .replace(",", "."));
    }

    public static String concatStringSetListWithComma(Collection<String> set) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Iterator<String> iterator = set.iterator(); iterator.hasNext(); ) {
            // The comma is left off only for the last element, so ["a","b"] gives "a,b" and an
            // empty collection gives "". A null element throws NullPointerException.
            if (index == set.size() - 1) {
                stringBuilder.append(iterator.next().toString());
            } else {
                stringBuilder.append(iterator.next().toString());
                stringBuilder.append(",");
            }
            index++;
        }
        return stringBuilder.toString();
    }

    public static String createTousandSeparator(long amount) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.FRANCE);
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        // Swaps the French grouping character for a comma, so 1234567 becomes "1,234,567".
        return decimalFormat.format(amount).replace(symbols.getGroupingSeparator(), ',');
    }

    public static String getBase64String(String url) throws IOException {
        URL urlObject = new URL(url);
        URLConnection urlConnection = urlObject.openConnection();
        Bitmap bitmap;
        try (InputStream input = urlConnection.getInputStream()) {
            bitmap = BitmapFactory.decodeStream(input);
        }
        // A null result means the downloaded bytes could not be decoded as an image.
        if (bitmap == null) {
            throw new IOException("Not an image: " + url);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes the image as JPEG at quality 80, whatever its source format. DEFAULT Base64
        // output includes line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

}
