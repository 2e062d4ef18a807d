/*
 * Decodes images for Universal Image Loader the way its base decoder does. When a load carries an
 * extra value for the downloader, the stored bytes are treated as AES-256 JNCryptor data and
 * decrypted as they are read. decode first reads the size and EXIF rotation from the stream, then
 * gets a fresh stream. It decodes with sampling options sized for the target, then scales and
 * rotates the bitmap.
 */
package io.egg.now.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import org.cryptonode.jncryptor.AES256JNCryptorInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EncryptedBitmapDecoder extends BaseImageDecoder {

  public EncryptedBitmapDecoder() {
    // Passing false turns off the base decoder's debug logging.
    super(false);
  }

  @Override
  public final Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
    InputStream imageStream = getImageStream(imageDecodingInfo);
    ImageFileInfo imageInfo;
    Bitmap decodedBitmap;
    try {
      imageInfo = defineImageSizeAndRotation(imageStream, imageDecodingInfo);
      // Reading the header used up part of the stream, so it is reset or reopened before the full
      // decode.
      imageStream = resetStream(imageStream, imageDecodingInfo);
      BitmapFactory.Options decodingOptions = prepareDecodingOptions(imageInfo.imageSize, imageDecodingInfo);
      decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
    } finally {
      IoUtils.closeSilently(imageStream);
    }

    if (decodedBitmap == null) {
      // A null bitmap is only logged with the image key and then returned; no exception is thrown.
      L.e("Image can't be decoded [%s]", imageDecodingInfo.getImageKey());
    } else {
      // Applies the EXIF rotation and horizontal flip read earlier, along with the exact-scale
      // setting of this load.
      decodedBitmap = considerExactScaleAndOrientatiton(decodedBitmap, imageDecodingInfo, imageInfo.exif.rotation, imageInfo.exif.flipHorizontal);
    }

    return decodedBitmap;
  }

  /**
   * The size is read and the image decoded from this stream (resetStream asks for it again), so
   * both see the decrypted bytes.
   */
  @Override
  protected InputStream getImageStream(ImageDecodingInfo imageDecodingInfo) throws IOException {
    InputStream imageStream = super.getImageStream(imageDecodingInfo);
    Object key = imageDecodingInfo.getExtraForDownloader();
    if (key != null && !TextUtils.isEmpty(key.toString())) {
      // Images with a key are stored encrypted and decrypted while decoding.
      String password = KeyUtils.toPassword(key.toString());
      AES256JNCryptorInputStream is = new AES256JNCryptorInputStream(imageStream, password.toCharArray());
      imageStream = new BufferedInputStream(is);
    }
    return imageStream;
  }
}
