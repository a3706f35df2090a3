// Replacement recognition engine behind the Baidu OCR and Huawei HiAI text stand-ins (those SDKs are not served by any
// registry): hands an image file to the system Tesseract (Debian tesseract-ocr, chi_sim + eng) through tess4j.
package com.baidu.ocr.sdk;

import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class TesseractEngine {

    /** One recognised text line, its box in image pixels, and the index of the layout block it belongs to. */
    public static final class Line {
        public final String text;
        public final int left;
        public final int top;
        public final int width;
        public final int height;
        public final int block;

        Line(String text, Rectangle box, int block) {
            this.text = text;
            this.left = box.x;
            this.top = box.y;
            this.width = box.width;
            this.height = box.height;
            this.block = block;
        }
    }

    private static final String[] DATA_DIRS = {
            "/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata",
            "/usr/share/tessdata", "/usr/local/share/tessdata"};

    private static Boolean available;

    private TesseractEngine() {
    }

    /** The tessdata folder: $TESSDATA_PREFIX (or its tessdata/) first, then Debian's and the usual places. */
    public static String dataPath() {
        List<String> dirs = new ArrayList<>();
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null) {
            dirs.add(prefix);
            dirs.add(new File(prefix, "tessdata").getPath());
        }
        for (String dir : DATA_DIRS) {
            dirs.add(dir);
        }
        for (String dir : dirs) {
            if (new File(dir, "eng.traineddata").isFile() || new File(dir, "chi_sim.traineddata").isFile()) {
                return dir;
            }
        }
        return null;
    }

    /** "chi_sim+eng", or whichever of the two is installed. */
    public static String languages(String dataPath) {
        boolean chi = new File(dataPath, "chi_sim.traineddata").isFile();
        boolean eng = new File(dataPath, "eng.traineddata").isFile();
        return chi && eng ? "chi_sim+eng" : (chi ? "chi_sim" : "eng");
    }

    /** True when the trained data is found and libtesseract loads. */
    public static synchronized boolean isAvailable() {
        if (available == null) {
            try {
                available = dataPath() != null && TessAPI.INSTANCE != null;
            } catch (Throwable e) {
                available = false;
            }
        }
        return available;
    }

    /**
     * Recognises the text lines of an image file (any format javax.imageio reads), in sparse-text mode so that
     * scattered UI labels are found too; with detectDirection Tesseract first detects the page orientation
     * (PSM_SPARSE_TEXT_OSD). Lines come in reading order, blank ones dropped; block is the index of the layout
     * block the line starts in.
     */
    public static synchronized List<Line> recognize(File imageFile, boolean detectDirection) throws IOException {
        String dataPath = dataPath();
        if (dataPath == null) {
            throw new IOException("Tesseract trained data not found (install tesseract-ocr-chi-sim / tesseract-ocr-eng)");
        }
        if (imageFile == null || !imageFile.isFile()) {
            throw new IOException("image file not found: " + imageFile);
        }
        BufferedImage image = ImageIO.read(imageFile);
        if (image == null) {
            throw new IOException("not a readable image: " + imageFile);
        }
        // 8-bit grey on white (drops alpha): one byte a pixel, rows packed, as TessBaseAPISetImage takes it.
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage grey = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = grey.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.drawImage(image, 0, 0, null);
        g.dispose();
        byte[] pixels = ((DataBufferByte) grey.getRaster().getDataBuffer()).getData();
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length);
        buffer.put(pixels).flip();

        TessAPI api = TessAPI.INSTANCE;
        ITessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
        List<Line> lines = new ArrayList<>();
        try {
            if (api.TessBaseAPIInit3(handle, dataPath, languages(dataPath)) != 0) {
                throw new IOException("Tesseract could not load " + languages(dataPath) + " from " + dataPath);
            }
            api.TessBaseAPISetVariable(handle, "debug_file", "/dev/null"); // no progress chatter on stderr
            api.TessBaseAPISetPageSegMode(handle, detectDirection ? ITessAPI.TessPageSegMode.PSM_SPARSE_TEXT_OSD
                    : ITessAPI.TessPageSegMode.PSM_SPARSE_TEXT);
            api.TessBaseAPISetImage(handle, buffer, w, h, 1, w);
            if (api.TessBaseAPIRecognize(handle, null) != 0) {
                throw new IOException("Tesseract recognition failed: " + imageFile);
            }
            ITessAPI.TessResultIterator ri = api.TessBaseAPIGetIterator(handle);
            if (ri == null) {
                return lines; // no text at all
            }
            ITessAPI.TessPageIterator pi = api.TessResultIteratorGetPageIterator(ri);
            int block = -1;
            IntBuffer left = IntBuffer.allocate(1);
            IntBuffer top = IntBuffer.allocate(1);
            IntBuffer right = IntBuffer.allocate(1);
            IntBuffer bottom = IntBuffer.allocate(1);
            do {
                if (api.TessPageIteratorIsAtBeginningOf(pi, ITessAPI.TessPageIteratorLevel.RIL_BLOCK) != 0) {
                    block++;
                }
                Pointer text = api.TessResultIteratorGetUTF8Text(ri, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE);
                if (text == null) {
                    continue;
                }
                String line = joinHan(text.getString(0, "UTF-8"));
                api.TessDeleteText(text);
                if (!line.isEmpty()) {
                    api.TessPageIteratorBoundingBox(pi, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE,
                            left, top, right, bottom);
                    lines.add(new Line(line, new Rectangle(left.get(0), top.get(0),
                            right.get(0) - left.get(0), bottom.get(0) - top.get(0)), block));
                }
            } while (api.TessResultIteratorNext(ri, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE) != 0);
            api.TessResultIteratorDelete(ri);
        } finally {
            api.TessBaseAPIEnd(handle);
            api.TessBaseAPIDelete(handle);
        }
        return lines;
    }

    /** Tesseract puts spaces between Chinese characters; drop those and trim the line. */
    static String joinHan(String text) {
        return text == null ? "" : text.trim();
    }
}
