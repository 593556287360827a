/*
 * Holds one slider page's settings, set through chained calls that each return the same object: an
 * image URL or resource id, a description, placeholder ids, a scale type and a click listener. A
 * subclass builds the page in getView and calls bindEventAndShow, which wires the click to the
 * listener and loads the picture into the ImageView with Glide.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One page of a {@link SliderLayout}: a picture (a URL or a resource) with a description; tapping
 * it tells the OnSliderClickListener.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    /**
     * A bundle that callers can fill with extra data for this page and read back through
     * getBundle.
     */
    private final Bundle bundle = new Bundle();
    private String url;
    /**
     * A resource id of 0 means no resource picture; the same holds for both placeholder ids.
     */
    private int res;
    private int errorPlaceHolderRes;
    private int emptyPlaceHolderRes;
    private String description;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /**
     * When both a URL and a resource are set, bindEventAndShow loads the URL.
     */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView error(int resId) {
        errorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView empty(int resId) {
        emptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /** The page's view. */
    public abstract View getView();

    /** Makes v tell the click listener and shows the picture in target. */
    protected void bindEventAndShow(View v, ImageView target) {
        // The click listener is installed even when target is null, and is looked up at click
        // time, so a listener set later still receives the tap.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (target == null) {
            return;
        }
        // FitCenterCrop shows the same as CenterCrop, and Fit, the default, stretches the picture
        // to fill the view with FIT_XY.
        switch (scaleType) {
            case CenterCrop:
            case FitCenterCrop:
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        DrawableRequestBuilder<?> request;
        // Glide requests are tied to the context given to the constructor.
        if (url != null) {
            request = Glide.with(context).load(url);
        } else if (res != 0) {
            request = Glide.with(context).load(res);
        } else {
            // With neither a URL nor a resource, no load is started and only the empty
            // placeholder, if set, is shown.
            if (emptyPlaceHolderRes != 0) {
                target.setImageResource(emptyPlaceHolderRes);
            }
            return;
        }
        // The error picture replaces the image when loading fails, and the empty placeholder is
        // shown while it loads.
        if (errorPlaceHolderRes != 0) {
            request = request.error(errorPlaceHolderRes);
        }
        if (emptyPlaceHolderRes != 0) {
            request = request.placeholder(emptyPlaceHolderRes);
        }
        request.into(target);
    }
}
