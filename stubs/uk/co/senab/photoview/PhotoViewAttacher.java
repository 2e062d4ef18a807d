package uk.co.senab.photoview;

/**
 * Stands in for PhotoView's PhotoViewAttacher, the type of an ImageEditActivity field that is
 * never used.
 */
public class PhotoViewAttacher {
}
