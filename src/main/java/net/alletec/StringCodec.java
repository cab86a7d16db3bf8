/*
 * Percent-decodes UTF-8 values. A malformed escape such as "50%" makes URLDecoder throw, and that
 * text comes back unchanged; a '+' turns into a space.
 */
package net.alletec;

import java.net.URLDecoder;

/**
 * 探测信息中的值以 URL 编码传入，上报前解码
 */
public final class StringCodec {

    /** The percent-decoded text; a value that isn't percent-encoded comes back as it is. */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
