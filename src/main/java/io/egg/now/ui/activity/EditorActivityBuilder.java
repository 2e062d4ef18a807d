package io.egg.now.ui.activity;

import android.content.Context;

/**
 * Builder for EditorActivity_. Each setter stores its value under a key equal to its own name, so
 * "mReceiverId" keeps its prefix, and the receiving side must read those exact keys.
 */
public final class EditorActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditorActivityBuilder>
{

    public EditorActivityBuilder(Context context) {
        super(context, EditorActivity_.class);
    }

    public final EditorActivityBuilder time(int value) {
        return super.extra("time", value);
    }

    public final EditorActivityBuilder editorMode(int value) {
        return super.extra("editorMode", value);
    }

    public final EditorActivityBuilder mediaUrl(String value) {
        return super.extra("mediaUrl", value);
    }

    public final EditorActivityBuilder needEncode(Boolean value) {
        return super.extra("needEncode", value);
    }

    public final EditorActivityBuilder mReceiverId(String value) {
        return super.extra("mReceiverId", value);
    }

    public final EditorActivityBuilder payloadId(String value) {
        return super.extra("payloadId", value);
    }
}
