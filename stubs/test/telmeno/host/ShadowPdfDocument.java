/*
 * Keeps only the width and height of each finished page and writes them as blank pages, so
 * anything drawn on a page is lost, whereas the real PdfDocument writes the drawn content into the
 * file.
 */
package telmeno.host;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native side of android.graphics.pdf.PdfDocument (Skia's PDF back end), which
 * Robolectric's host runtime lacks: a page is drawn on a host canvas, and writeTo writes a plain
 * PDF 1.4 file with one empty page of the given size per finished page. Use with
 * {@code @Config(shadows = ShadowPdfDocument.class)}.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // Returns a fixed handle, where the real call returns a new native document.
        return 1L;
    }

    /** The page begun by nativeStartPage (static there): its canvas, kept alive while drawn on, and its size. */
    private static final ThreadLocal<Object[]> OPEN = new ThreadLocal<>();

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right,
                                          int bottom) {
        Canvas canvas = new Canvas();
        long pointer = ReflectionHelpers.getField(canvas, "mNativeCanvasWrapper");
        OPEN.set(new Object[] {canvas, new int[] {width, height}});
        return pointer;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add((int[]) OPEN.get()[1]);
        OPEN.remove();
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        int count = pages.size();
        offsets.add(pdf.length());
        pdf.append("1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.length());
        pdf.append("2 0 obj << /Type /Pages /Count ").append(count).append(" /Kids [");
        for (int i = 0; i < count; i++) {
            pdf.append(' ').append(3 + i).append(" 0 R");
        }
        pdf.append(" ] >> endobj\n");
        for (int i = 0; i < count; i++) {
            offsets.add(pdf.length());
            pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages.get(i)[0]).append(' ').append(pages.get(i)[1]).append("] >> endobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer << /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    @Implementation
    protected void nativeClose(long document) {
        pages.clear();
    }
}
