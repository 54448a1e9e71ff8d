package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Decodes 2-digit UPC/EAN extensions.</p>
 */
final class UpcEanExtension2Decoder {
  
  private final int[] counters = new int[4];
  private final StringBuilder resultBuilder = new StringBuilder();

  private static Map<ResultMetadataType,Object> issueNumberMetadata(String s) {
    if (s.length() != 2){
      return null;
    }
    Map<ResultMetadataType,Object> ret = new EnumMap<ResultMetadataType, Object>(ResultMetadataType.class);
    ret.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(s));
    return ret;
  }

  int decodeTwoDigits(com.google.zxing.common.BitArray row,
                      int[] startGuardRange,
                      StringBuilder resultString)
      throws NotFoundException {
    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startGuardRange[1];

    int checkParity = 0;

    for (int x = 0; x < 2 && rowOffset < end; x++) {
      int bestMatch = UpcEanDigitReader.decodeDigit(row, counters, rowOffset, UpcEanDigitReader.L_AND_G_PATTERNS);
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        checkParity |= 1 << 1 - x;
      }
      if (x != 1) {
        // Read off separator if not last
        rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
      }
    }

    if (resultString.length() != 2) {
      throw NotFoundException.getNotFoundInstance();
    }

    int value = Integer.parseInt(resultString.toString());
    if (value % 4 != checkParity) {
      throw NotFoundException.getNotFoundInstance();
    }

    return rowOffset;
  }

  com.google.zxing.Result decodeRow(int rowNumber,
                            com.google.zxing.common.BitArray row,
                            int[] extensionStartRange) throws NotFoundException {

    StringBuilder result = resultBuilder;
    result.setLength(0);
    int end = decodeTwoDigits(row, extensionStartRange, result);

    String resultString = result.toString();
    Map<ResultMetadataType,Object> extensionData = issueNumberMetadata(resultString);

    float left = (extensionStartRange[0] + extensionStartRange[1]) / 2.0f;
    float right = end;
    com.google.zxing.ResultPoint resultPointLeft = new com.google.zxing.ResultPoint(left, rowNumber);
    com.google.zxing.ResultPoint resultPointRight = new com.google.zxing.ResultPoint(right, rowNumber);

    com.google.zxing.Result extensionResult =
        new com.google.zxing.Result(resultString,
                                  null,
                                  new com.google.zxing.ResultPoint[] { resultPointLeft, resultPointRight },
                                  BarcodeFormat.UPC_EAN_EXTENSION);
    if (extensionData != null) {
      extensionResult.putAllMetadata(extensionData);
    }

    return extensionResult;
  }

}
