/*
 * Common base for parsed speech-understanding answers. It keeps the recognised text, the answer
 * code and the service name. Each subclass maps its own slots into a single VoiceData through
 * formatToVoiceData, so callers can treat every answer type the same way after parsing.
 */
package cn.fenritor.android.libary.customview.voice.response;

import java.io.Serializable;

import cn.fenritor.android.libary.customview.voice.entity.VoiceData;

/** Base of the speech-understanding answers: the recognised text, and the search it means. */
public abstract class VoiceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Recognised text */
    private String text;
    /** Answer code, 0 when understood */
    private int rc;
    /** Service the sentence was understood as (flight, train, hotel) */
    private String service;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /** The search the sentence asks for. */
    public abstract VoiceData formatToVoiceData();
}
