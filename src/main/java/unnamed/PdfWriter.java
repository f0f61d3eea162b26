/*
 * Writes a PDF 1.4 file in memory with one page per ScanPage, each showing the scan image fitted
 * and centred. buildPdf writes its objects through writeObject, which records each object's byte
 * offset in a map before writing it. Those offsets then fill the cross-reference table and trailer
 * at the end. Object 1 is the catalog and object 2 the page tree, and page i uses ids 3+3i, 4+3i
 * and 5+3i for the page, its content stream and its image. The class also holds a file-name helper
 * and animation-spec builders.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class PdfWriter {

    /**
     * The name is skan-, the current local time as yyyyMMdd-HHmmss, an optional -num, then .pdf.
     */
    public static String createFileName(Integer num) {
        String formatted = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        if (num != null) {
            return "skan-" + formatted + "-" + num + ".pdf";
        }
        return StringHelpers.concat("skan-", formatted, ".pdf");
    }

    public static byte[] buildPdf(List<ScanPage> pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HashMap offsets = new HashMap();
        PdfWriter.writeString(out, "%PDF-1.4\n%âãÏÓ\n");

        int pageCount = pages.size();
        ArrayList pageObjIds = new ArrayList(pageCount);
        for (int i = 0; i < pageCount; i++) {
            // Page ids are fixed up front because the page tree, object 2, is written before the
            // pages and has to list them.
            pageObjIds.add(3 + i * 3);
        }

        offsets.put(1, out.size());
        PdfWriter.writeString(out, "1 0 obj\n");
        PdfWriter.writeString(out, "<< /Type /Catalog /Pages 2 0 R >>\n");
        PdfWriter.writeString(out, "endobj\n");

        writeObject(offsets, out, 2, new PagesObjectWriter(pageObjIds, pageCount, out));

        int pageIndex = 0;
        for (Iterator it = pages.iterator(); it.hasNext(); pageIndex++) {
            ScanPage page = (ScanPage) it.next();
            int pageId = ((Number) pageObjIds.get(pageIndex)).intValue();
            int contentId = pageId + 1;
            int imageId = pageId + 2;

            // Square or tall scans get a portrait page of 595.2 × 841.8 points; wider ones swap
            // the two sides.
            boolean portrait = page.height >= page.width;
            final double pageWidth = portrait ? 595.2 : 841.8;
            final double pageHeight = portrait ? 841.8 : 595.2;

            Object[] args = new Object[5];
            double availW = pageWidth - 24.0;
            double availH = pageHeight - 24.0;
            // Fits the image inside a 12-point margin on every side, keeping its aspect ratio; a
            // 1000 × 2000 scan on portrait gives min(571.2/1000, 817.8/2000) = 0.4089, so 408.9 ×
            // 817.8 drawn at x 93.15, y 12.
            double scale = Math.min(availW / page.width, availH / page.height);
            double imgW = page.width * scale;
            double imgH = page.height * scale;
            Locale locale = Locale.US;
            args[0] = imgW;
            args[1] = imgH;
            args[2] = ((availW - imgW) / 2.0) + 12.0;
            args[3] = ((availH - imgH) / 2.0) + 12.0;
            args[4] = pageIndex;
            // The cm matrix scales the unit-square image to imgW × imgH and moves it to the
            // offset, after which the image named /Im plus the page index is drawn.
            String content = String.format(locale, "q %.2f 0 0 %.2f %.2f %.2f cm /Im%d Do Q\n", args);

            writeObject(offsets, out, pageId, new PageObjectWriter(pageWidth, pageHeight, pageIndex, imageId, contentId, out));

            writeObject(offsets, out, contentId, new StreamObjectWriter(15, content, out));
            writeObject(offsets, out, imageId, new StreamObjectWriter(16, page, out));
        }

        int objCount = 3 + pageCount * 3;  // free entry, catalog, page tree and three objects per page
        int xrefStart = out.size();
        // Entry 0 is the required free entry; each later entry is fixed-width, as the
        // cross-reference format demands.
        PdfWriter.writeString(out, "xref\n0 " + objCount + "\n0000000000 65535 f \n");

        for (int i = 1; i < objCount; i++) {
            Integer offset = (Integer) offsets.get(i);
            // An id without a recorded offset is written as 0.
            int offValue = offset != null ? offset.intValue() : 0;
            String line = String.format(Locale.US, "%010d 00000 n \n", offValue);
            PdfWriter.writeString(out, line);
        }

        // startxref holds the byte position where the xref keyword begins.
        String trailer = "trailer\n<< /Size " + objCount + " /Root 1 0 R >>\nstartxref\n" + xrefStart + "\n%%EOF\n";
        PdfWriter.writeString(out, trailer);

        return out.toByteArray();
    }

    public static final void writeObject(HashMap offsets, ByteArrayOutputStream out, int id, Callback content) {
        // The offset is taken before the object header is written, which is where the xref entry
        // has to point.
        offsets.put(id, out.size());
        PdfWriter.writeString(out, id + " 0 obj\n");
        content.invoke();
        PdfWriter.writeString(out, "endobj\n");
    }

    public static final void writeString(ByteArrayOutputStream out, String s) {
        try {
            // Bytes are produced with Encodings.textCharset; out.size() then counts these bytes,
            // and the recorded offsets rely on that count.
            byte[] bytes = s.getBytes(Encodings.textCharset);
            out.write(bytes);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Bits of defaultsMask select the default value for the matching argument.
    public static SpringSpec createSpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold, int defaultsMask) {
        // Unset bits keep the caller's value; e.g. mask 3 replaces damping with 1.0 and stiffness
        // with 1500 but keeps visibilityThreshold.
        if ((defaultsMask & 1) != 0) {
            dampingRatio = 1.0f;
        }
        if ((defaultsMask & 2) != 0) {
            stiffness = 1500.0f;
        }
        if ((defaultsMask & 4) != 0) {
            visibilityThreshold = null;
        }
        return new SpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    // Bits of defaultsMask select the default value for the matching argument.
    public static TweenSpec createTweenSpec(int durationMillis, Easing easing, int defaultsMask) {
        // Bit 2 is not consulted; mask 5 gives 300 ms with fastOutSlowIn.
        if ((defaultsMask & 1) != 0) {
            durationMillis = 300;
        }
        if ((defaultsMask & 4) != 0) {
            easing = Easings.fastOutSlowIn;
        }
        return new TweenSpec(durationMillis, easing);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
