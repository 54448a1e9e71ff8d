package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * EAN-13: six left digits in L or G encoding, whose parity mix gives the hidden first digit, then six right digits.
 */
public final class Ean13Reader extends UpcEanReader {

  /** Parity mix of the left six digits (bit set = G) for each first digit. */
  private static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  /**
   * Reused on every call, so one reader must not decode two rows at once.
   */
  private final int[] decodeMiddleCounters = new int[4];

  @Override
  protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
      throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    int end = row.getSize();
    int rowOffset = startRange[1];
    int lgPatternFound = 0;
    // bestMatch 0-9 is an L digit and 10-19 the same digit in G. A G digit sets bit 5-x, so L G L
    // L G G sets bits 4, 1 and 0.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }
    int firstDigit = 0;
    while (firstDigit < 10 && FIRST_DIGIT_ENCODINGS[firstDigit] != lgPatternFound) {
      firstDigit++;
    }
    // No parity mix matched, so this row is not EAN-13.
    if (firstDigit == 10) {
      throw NotFoundException.getNotFoundInstance();
    }
    // The first digit is put in front, giving 13 characters once the right half is read.
    resultString.insert(0, (char) ('0' + firstDigit));

    // The right half starts after the middle guard, and its digits use DIGIT_PATTERNS only.
    rowOffset = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN)[1];
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      resultString.append((char) ('0' + decodeDigit(row, counters, rowOffset, DIGIT_PATTERNS)));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }
    return rowOffset;
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_13;
  }
}
