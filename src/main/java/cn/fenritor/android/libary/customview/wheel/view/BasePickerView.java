/*
 * Builds a bottom-sheet style picker shell: a dimmed full-screen FrameLayout holding a white
 * container pinned to the bottom, which subclasses fill with their own views. show() attaches that
 * layer to the activity's content frame and dismiss() detaches it, with isShowing() reading the
 * attach state from whether the layer has a parent. A touch anywhere on the dimmed area dismisses
 * the picker when cancelable, while touches inside the container stay there. A dismiss listener is
 * told after each real removal.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the bottom pickers: a dimmed layer over the activity's content with a container at its
 * bottom that the subclass inflates its layout into; show() adds the layer, dismiss() removes it.
 */
public class BasePickerView {

    protected final Context context;
    protected ViewGroup contentContainer;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private boolean cancelable = true;
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    public BasePickerView(Context context) {
        this.context = context;
        // Only an Activity context yields a content frame; for any other context decorView is null
        // and show() silently does nothing.
        decorView = context instanceof Activity
                ? (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)
                : null;
        rootView = new FrameLayout(context);
        // ARGB colour, so the layer is partly transparent black over the screen beneath.
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting on ACTION_DOWN means the dismiss happens as the finger lands, not on
                // release.
                if (event.getAction() == MotionEvent.ACTION_DOWN && cancelable) {
                    dismiss();
                }
                // Returning true consumes every touch, even when not cancelable, so views under
                // the layer never receive them.
                return true;
            }
        });
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(0xffffffff);
        // Clickable makes the container consume its own touches, so taps inside the panel never
        // reach rootView's dismiss listener.
        container.setClickable(true);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = container;
    }

    public void show() {
        // The isShowing check stops a second addView of the same layer, which already has a parent
        // and would be rejected by the framework.
        if (isShowing() || decorView == null) {
            return;
        }
        decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // Repeated dismiss calls are no-ops, so the listener fires once per show.
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public BasePickerView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Searches only the bottom container, so it finds nothing until the subclass has inflated its
     * layout into contentContainer.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
