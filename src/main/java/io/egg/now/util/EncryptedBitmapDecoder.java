package io.egg.now.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.InputStream;

/**
 * Decodes images, decrypting them first with a password derived from the image's key. Images
 * without a key decode as plain streams.
 */
public final class EncryptedBitmapDecoder extends com.e.a.b.b.a_2 {

  public EncryptedBitmapDecoder() {
    super(false);
  }

  @Override
  public final Bitmap a(com.e.a.b.b.e imageDecodingInfo) {
    InputStream imageStream = b(imageDecodingInfo);
    com.e.a.b.b.c_2 imageInfo;
    Bitmap decodedBitmap;
    try {
      imageInfo = a(imageStream, imageDecodingInfo);
      imageStream = b(imageStream, imageDecodingInfo);
      BitmapFactory.Options decodingOptions = a(imageInfo.a, imageDecodingInfo);
      // A null key or an empty key string means the stream is not encrypted.
      Object key = imageDecodingInfo.g;
      if (key != null && !TextUtils.isEmpty(key.toString())) {
        // Images with a key are stored encrypted and decrypted while decoding.
        String salt = KeyUtils.toPassword(key.toString());
        b.c.a.f is = new b.c.a.f(imageStream, salt.toCharArray());
        BufferedInputStream bis = new BufferedInputStream(is);
        decodedBitmap = BitmapFactory.decodeStream(bis, null, decodingOptions);
      } else {
        decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
      }
    } finally {
      // The source stream is closed whether decoding succeeds or throws.
      com.e.a.c.c_2.a((Closeable) imageStream);
    }

    // Undecodable data yields null, which is logged and returned as is.
    if (decodedBitmap == null) {
      com.e.a.c.e.d("Image can't be decoded [%s]", imageDecodingInfo.a);
    } else {
      decodedBitmap = a(decodedBitmap, imageDecodingInfo, imageInfo.b.a, imageInfo.b.b);
    }

    return decodedBitmap;
  }
}
