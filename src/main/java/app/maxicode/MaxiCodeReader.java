package app.maxicode;

import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

/**
 * Reads a MaxiCode only when the caller marks the image as a pure barcode. The result never
 * carries result points.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * One shared empty array is used as the points of every result, so no result allocates its
     * own.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * The sampled grid is 30 modules wide and 33 rows high, and extractBits writes one bit per
     * cell.
     */
    private static final int MATRIX_WIDTH = 30;
    private static final int MATRIX_HEIGHT = 33;

    /**
     * Each reader holds its own decoder, and reset has nothing to clear.
     */
    private final Decoder decoder = new Decoder();

    /**
     * Decodes without hints; as PURE_BARCODE is required, this always throws NotFoundException.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        // Only the presence of the PURE_BARCODE key matters; its value is never read. A null hint
        // map fails the same way.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix bits = extractBits(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);

        // The error-correction level metadata is added only when a value is present.
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    private static BitMatrix extractBits(BitMatrix image) throws NotFoundException {

        int[] bottomLeft = image.getEnclosingRectangle();
        // The array is read as left, bottom, width and height. Null means no symbol and yields
        // NotFoundException.
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = bottomLeft[0];
        int bottom = bottomLeft[1];
        int width = bottomLeft[2];
        int height = bottomLeft[3];

        BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            // This samples the middle of each row band, with integer truncation. With height 66,
            // row 0 reads bottom+1 and row 1 reads bottom+3.
            int iy = bottom + (y * height + height / 2) / MATRIX_HEIGHT;
            // With width 60, column 0 reads left+1 on even rows and left+2 on odd rows.
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // odd rows are offset by half a module
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
