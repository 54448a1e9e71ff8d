/*
 * Decodes one barcode row for the UPC/EAN family. It finds a start guard with a white quiet zone
 * before it, lets the subclass read the middle digits into a shared buffer, then finds the end
 * guard and its quiet zone. It checks the length and the check digit before building the result,
 * then tries to read a 2-digit add-on after the end guard and, if one is found, attaches its text,
 * metadata and points. Subclasses supply getBarcodeFormat and decodeMiddle, which must return
 * where the end guard search starts.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * Common row decoding of the UPC/EAN family: start guard, the subclass's middle digits, end guard, quiet zone,
 * check digit, then an optional 2-digit add-on read by {@link UpcEanExtension2Decoder}.
 */
public abstract class UpcEanReader extends UpcEanDigitReader {

  static final int[] START_END_PATTERN = {1, 1, 1};
  static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
  private static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

  /**
   * Reused on every decode and cleared first, so one reader holds the text of one row at a time.
   */
  private final StringBuilder decodeRowStringBuffer = new StringBuilder(20);
  private final UpcEanExtension2Decoder extensionReader = new UpcEanExtension2Decoder();

  static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
    int nextStart = 0;
    while (true) {
      int[] startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN);
      int start = startRange[0];
      nextStart = startRange[1];
      // The quiet zone must be as wide as the guard: a guard at 10..13 needs 7..10 to be white.
      // Otherwise the search resumes after this guard, and the loop ends only on success or on a
      // NotFoundException.
      int quietStart = start - (nextStart - start);
      if (quietStart >= 0 && row.isRange(quietStart, start, false)) {
        return startRange;
      }
    }
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    return decodeRow(rowNumber, row, findStartGuardPattern(row), hints);
  }

  public Result decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    StringBuilder result = decodeRowStringBuffer;
    result.setLength(0);
    int endStart = decodeMiddle(row, startGuardRange, result);
    int[] endRange = findGuardPattern(row, endStart, false, START_END_PATTERN);

    int end = endRange[1];
    // The same rule applies after the end guard: the white run must be as wide as the guard and
    // lie fully inside the row.
    int quietEnd = end + (end - endRange[0]);
    if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
      throw NotFoundException.getNotFoundInstance();
    }
    String resultString = result.toString();
    // Results shorter than 8 characters are rejected as a format error.
    if (resultString.length() < 8) {
      throw FormatException.getFormatInstance();
    }
    if (!checkStandardChecksum(resultString)) {
      throw ChecksumException.getChecksumInstance();
    }

    // The result points are the midpoints of the start and end guards on this row.
    float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
    float right = (endRange[1] + endRange[0]) / 2.0f;
    Result decodeResult = new Result(resultString, null,
        new ResultPoint[] {new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)},
        getBarcodeFormat());
    // Any ReaderException from the add-on search leaves the main result as it is.
    try {
      int[] extensionStartRange = findGuardPattern(row, end, false, EXTENSION_START_PATTERN);
      Result extensionResult = extensionReader.decodeRow(rowNumber, row, extensionStartRange);
      decodeResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extensionResult.getText());
      decodeResult.putAllMetadata(extensionResult.getResultMetadata());
      decodeResult.addResultPoints(extensionResult.getResultPoints());
    } catch (ReaderException noExtension) {
      // the add-on is optional
    }
    return decodeResult;
  }

  private static boolean checkStandardChecksum(String s) throws FormatException {
    int sum = 0;
    // Weights alternate 3, 1, 3 from the digit just before the check digit back to the first. For
    // 036000291452 the sum is 58, and (1000 - 58) % 10 is 2, matching the final digit.
    for (int i = s.length() - 2, weight = 3; i >= 0; i--, weight = 4 - weight) {
      int digit = s.charAt(i) - '0';
      // A non-digit character makes this a format error, not a checksum failure.
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += digit * weight;
    }
    return (1000 - sum) % 10 == s.charAt(s.length() - 1) - '0';
  }

  abstract BarcodeFormat getBarcodeFormat();

  protected abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
      throws NotFoundException;
}
