package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

/**
 * Digit and guard-pattern matching shared by the UPC/EAN readers: the digit width tables and the
 * searches that measure bars against them.
 */
abstract class UpcEanDigitReader extends OneDReader {

  /**
   * Match limits: the average variance must stay under 0.48, and no single bar may be off by more
   * than 0.7.
   */
  private static final float MAX_AVG_VARIANCE = 0.48f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

  /** Bar/space widths of the 10 digits in L (odd parity) encoding. */
  static final int[][] DIGIT_PATTERNS = {
      {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
      {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
  };

  /** The L patterns followed by the G (even parity) patterns, which are the L ones reversed: 20 in all. */
  static final int[][] L_AND_G_PATTERNS = new int[20][];

  static {
    // Index i holds the L pattern of digit i and index i+10 its G pattern. For example, digit 0
    // {3,2,1,1} puts {1,1,2,3} at index 10.
    for (int i = 0; i < 10; i++) {
      int[] widths = DIGIT_PATTERNS[i];
      int[] reversed = new int[widths.length];
      for (int j = 0; j < widths.length; j++) {
        reversed[j] = widths[widths.length - j - 1];
      }
      L_AND_G_PATTERNS[i] = widths;
      L_AND_G_PATTERNS[i + 10] = reversed;
    }
  }

  /** Returns the index in {@code patterns} of the digit that starts at {@code rowOffset}; {@code counters} gets its widths. */
  static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
      throws NotFoundException {
    // Fills counters with the run widths found at rowOffset, and throws NotFoundException if the
    // row ends first.
    recordPattern(row, rowOffset, counters);
    // Starting from the average limit means a pattern must beat 0.48 to count. On a tie the
    // earlier index is kept.
    float bestVariance = MAX_AVG_VARIANCE;
    int bestMatch = -1;
    for (int i = 0; i < patterns.length; i++) {
      float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
      if (variance < bestVariance) {
        bestVariance = variance;
        bestMatch = i;
      }
    }
    // No pattern came under the limit, so these bars are not a digit.
    if (bestMatch < 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return bestMatch;
  }

  /** Finds {@code pattern} from {@code rowOffset} on; returns its start and end. */
  static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
      throws NotFoundException {
    int[] counters = new int[pattern.length];
    int width = row.getSize();
    // Skips to the first pixel of the pattern's opening colour: white if whiteFirst, otherwise
    // black.
    rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
    int counterPosition = 0;
    int patternStart = rowOffset;
    boolean isWhite = whiteFirst;
    for (int x = rowOffset; x < width; x++) {
      // Counts run lengths, moving to the next counter at each colour change.
      if (row.get(x) != isWhite) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == pattern.length - 1) {
          if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[] {patternStart, x};
          }
          // No match: drop the first bar and space and shift the rest two places left. The window
          // then still starts on the same colour, one pair later.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    // The row ended before the pattern was found.
    throw NotFoundException.getNotFoundInstance();
  }
}
