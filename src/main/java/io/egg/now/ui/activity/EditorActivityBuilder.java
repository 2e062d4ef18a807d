/*
 * Builds the Intent that opens EditorActivity_; each setter stores one extra and returns the
 * builder for chaining.
 */
package io.egg.now.ui.activity;

import android.content.Context;

/**
 * Builder for EditorActivity_. Each setter stores its value under the key EditorActivity_ reads,
 * so "mReceiverId" keeps its prefix.
 */
public final class EditorActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditorActivityBuilder>
{

    public EditorActivityBuilder(Context context) {
        super(context, EditorActivity_.class);
    }

    /**
     * Several setter names differ from their keys: videoPosition goes under "time", mode under
     * "editorMode", notVideo under "needEncode" and mediaId under "payloadId".
     */
    public final EditorActivityBuilder videoPosition(int value) {
        return super.extra("time", value);
    }

    public final EditorActivityBuilder mode(int value) {
        return super.extra("editorMode", value);
    }

    public final EditorActivityBuilder mediaUrl(String value) {
        return super.extra("mediaUrl", value);
    }

    public final EditorActivityBuilder notVideo(Boolean value) {
        return super.extra("needEncode", value);
    }

    public final EditorActivityBuilder mReceiverId(String value) {
        return super.extra("mReceiverId", value);
    }

    public final EditorActivityBuilder mediaId(String value) {
        return super.extra("payloadId", value);
    }
}
