/*
 * JSON description of a media post with overlaid text: media type and source, the text, its
 * position and alignment, font, colour, and the canvas, text and media sizes. The full constructor
 * takes sizes measured on screen and divides them by a scale factor before they are serialized.
 * The setters adjust source, colour, text, alignment and type afterwards.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

import io.egg.now.util.FontHolder;

public class NowMediaMeta extends AbstractJsonObject {

    public static String MEDIA_TYPE_VIDEO = "video";
    public static String MEDIA_TYPE_IMAGE = "image";

    @Key("media_type")
    String mediaType;

    @Key("media_source")
    String mediaSource;

    @Key("text")
    String text;

    @Key("text_positionx")
    int textPositionX;

    @Key("text_positiony")
    int textPositionY;

    @Key("text_alignment")
    String textAlignment;

    @Key("font_size")
    int fontSize;


    @Key("font_name")
    String fontName;

    @Key("color")
    String color;

    @Key("canvas_height")
    int canvasHeight;

    @Key("canvas_width")
    int canvasWidth;

    @Key("text_height")
    int textHeight;

    @Key("text_width")
    int textWidth;

    @Key("media_height")
    int mediaHeight;

    @Key("media_width")
    int mediaWidth;

    public NowMediaMeta() {
    }

    /**
     * Sets only type, source, text and the default font name; numeric fields stay 0, and alignment
     * and colour stay null.
     */
    public NowMediaMeta(String mediaType, String mediaSource, String text) {
        this.mediaType = mediaType;
        this.mediaSource = mediaSource;
        this.text = text;
        this.fontName = ".HelveticaNeueInterface-MediumP4";
    }

    // Positions and sizes are divided by scale; media size is kept as given
    public NowMediaMeta(final String mediaType, final String mediaSource, final String text,
                        final int[] textPos, final String alignment,
                        final int fontSize, final int canvasHeight, final int canvasWidth,
                        final int textHeight, final int textWidth, final float scale,
                        final FontHolder font) {
        this.mediaType = mediaType;
        this.mediaSource = mediaSource;
        this.text = text;
        // textPos must hold at least two values, x then y. Example: {300, 450} with scale 1.5
        // gives 200 and 300. With a scale of 0 the float quotient is infinite, and Math.round
        // turns it into Integer.MAX_VALUE.
        this.textPositionX = Math.round(textPos[0] / scale);
        this.textPositionY = Math.round(textPos[1] / scale);
        this.textAlignment = "center";
        this.fontSize = fontSize;
        // Without a FontHolder, the same default name as the short constructor is used.
        if (font == null) this.fontName = ".HelveticaNeueInterface-MediumP4";
        else this.fontName = font.fileName;

        // Each division is done in float and rounded to the nearest int; for example, 1080 / 1.5
        // gives 720.
        this.canvasHeight = Math.round(canvasHeight / scale);
        this.canvasWidth = Math.round(canvasWidth /scale);
        this.textHeight = Math.round(textHeight / scale);
        this.textWidth = Math.round(textWidth / scale);

        this.mediaHeight = canvasHeight;
        this.mediaWidth = canvasWidth;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }


    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
