/*
 * Collects share fields through setters; show then packs them into an ACTION_SEND intent and opens
 * the system chooser. The body joins text, one link and possibly an image URL, one per line. A
 * local image file that exists is attached as a stream; otherwise plain text is sent. The setters
 * can be called in any order before show, and the object keeps no other state.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Stand-in for the ShareSDK one-key share panel: collects what is to be shared and hands it to
 * the system's share chooser (text, link and a local image), as the SDK is not part of the build.
 */
public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Single sign-on has no meaning for the system chooser. */
    public void disableSSOWhenAuthorize() {
    }

    /** Opens the system share chooser with the collected content. */
    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder body = new StringBuilder();
        append(body, text);
        // The link is url, else titleUrl, else siteUrl; an empty but non-null url still wins and
        // is then dropped by append, leaving no link at all.
        append(body, url != null ? url : (titleUrl != null ? titleUrl : siteUrl));
        // The image URL goes into the text only when no local image path was set.
        append(body, imagePath == null ? imageUrl : null);
        // The image is attached only when the path names a file that exists; a missing file falls
        // back to plain text.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        } else {
            intent.setType("text/plain");
        }
        // The subject is title, or site when no title is set.
        intent.putExtra(Intent.EXTRA_SUBJECT, title != null ? title : site);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(intent, title != null ? title : "分享");
        // NEW_TASK lets a context that is not an Activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static void append(StringBuilder sb, String part) {
        // Null or empty parts are skipped, and a newline is written only between parts, so the
        // body has no blank lines.
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }
}
