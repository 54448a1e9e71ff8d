package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * <p>Implements decoding of the UPC-A format.</p>
 * <p/>
 * <p>This class implements decoding for the 12-digit UPC-A format. Because the format is essentially
 * identical to EAN-13, it delegates to {@link Ean13Reader} to do the work and drops the leading zero.</p>
 */
public final class UpcAReader extends UpcEanReader {

  private final UpcEanReader ean13Reader = new Ean13Reader();

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    return maybeReturnResult(ean13Reader.decode(image, hints));
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, hints));
  }

  @Override
  public Result decodeRow(int rowNumber,
                          BitArray row,
                          int[] startGuardPattern,
                          Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, startGuardPattern, hints));
  }

  @Override
  protected int decodeMiddle(BitArray row,
                             int[] startGuardRange,
                             StringBuilder resultString)
      throws NotFoundException {
    return ean13Reader.decodeMiddle(row, startGuardRange, resultString);
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }

  private static Result maybeReturnResult(Result result)
      throws FormatException {
    String rawText = result.getText();
    if (rawText.charAt(0) == '0') {
      Result upcaResult = new Result(rawText.substring(1), null, result.getResultPoints(), BarcodeFormat.UPC_A);
      if (result.getResultMetadata() != null) {
        upcaResult.putAllMetadata(result.getResultMetadata());
      }
      return upcaResult;
    } else {
      throw FormatException.getFormatInstance();
    }
  }

}
