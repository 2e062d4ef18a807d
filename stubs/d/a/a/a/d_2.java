package d.a.a.a;

/**
 * Stands in for PhotoView's PhotoViewAttacher (obfuscated d.a.a.a.d), the type of an
 * ImageEditActivity field that is never used.
 */
public class d_2 {
}
