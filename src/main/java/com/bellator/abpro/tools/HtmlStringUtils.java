package com.bellator.abpro.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits article HTML into text and images.
 */
public class HtmlStringUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    /**
     * isImage true: the src of every image, in order. isImage false: the text runs between the
     * tags, tags removed, in order (blank runs skipped).
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean isImage) {
        ArrayList<String> result = new ArrayList<>();
        if (isImage) {
            Matcher tags = IMG_TAG.matcher(html);
            while (tags.find()) {
                String src = getImgSrc(tags.group());
                if (src != null) {
                    result.add(src);
                }
            }
        } else {
            for (String run : TAG.split(html)) {
                if (!run.trim().isEmpty()) {
                    result.add(run);
                }
            }
        }
        return result;
    }

    /**
     * The HTML cut so that each img tag is a segment of its own, with the text between the images
     * as the other segments, in document order (empty segments left out).
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> segments = new ArrayList<>();
        Matcher tags = IMG_TAG.matcher(html);
        int last = 0;
        while (tags.find()) {
            if (tags.start() > last) {
                segments.add(html.substring(last, tags.start()));
            }
            segments.add(tags.group());
            last = tags.end();
        }
        if (last < html.length()) {
            segments.add(html.substring(last));
        }
        return segments;
    }

    /**
     * The src address of an img tag, or null when it has none.
     */
    public static String getImgSrc(String imgTag) {
        Matcher src = IMG_SRC.matcher(imgTag);
        return src.find() ? src.group(1) : null;
    }
}
