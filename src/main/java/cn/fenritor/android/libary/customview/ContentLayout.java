/*
 * Stacks a content view and an overlay panel for errors and short info hints inside one
 * FrameLayout. The panel is added after the content, so it draws on top and can cover it.
 * setDefaultErrorView inflates the panel and caches its child views, and every show or hide method
 * works through those cached fields. The error methods make the panel clickable so it takes
 * touches meant for the content. showInfoMessage slides a hint in, and the handler slides it back
 * out 1500 ms later. hideErrorView returns to the plain content.
 */
package cn.fenritor.android.libary.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.shgm.R;

public class ContentLayout extends FrameLayout {

    
    View contentView;
    View errorView;

    View hint_err;
    TextView hint_info;
	
    TextView network_error_title;
    TextView network_error_desc;
    SubmitButton submit;
    
    
    public ContentLayout(Context context, View contentView) {
        super(context);
        this.contentView=contentView;
        init();
        
    }
    public ContentLayout(Context context, View contentView,View errorView) {
        super(context);
        this.contentView=contentView;
        this.errorView=errorView;
        init();
        
    }
    
	/**
	 * When built from XML, contentView is null, so only the panel is added until init(View)
	 * supplies content.
	 */
	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
    private void init(){
		// Only the default panel fills hint_err, hint_info, submit and the other cached child
		// fields; a panel passed in is added as it is.
		if(errorView==null){
			setDefaultErrorView();
		}
		if(contentView!=null){
			addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// The panel is added second so it sits above the content in the FrameLayout's drawing
		// order.
		addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }
    
    /**
     * Rebuilds all children: it clears them, inflates a fresh default panel (replacing any earlier
     * panel and its cached children), then adds the new content beneath it.
     */
    public void init(View contentView){
    	removeAllViews();
    	setDefaultErrorView();
		addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }
    
    /**
     * Type 0 rebuilds the children through init(View). Any other value only records the view as
     * contentView without adding it, so later visibility calls act on a view this layout does not
     * hold.
     */
    public void init(View view, int contentType) {
	if (contentType == 0) {
	    init(view);
	} else {
	    this.contentView = view;
	}
    }
    
    protected void setDefaultErrorView(){
        errorView=LayoutInflater.from(getContext()).inflate(R.layout.list_err_layout, null);
        hint_err = errorView.findViewById(R.id.hint_err_layout);
        hint_info = (TextView) errorView.findViewById(R.id.list_err_hint_info);
        
        network_error_title=((TextView) errorView.findViewById(R.id.list_err_title));
        network_error_desc=((TextView) errorView.findViewById(R.id.list_err_desc));
        submit=((SubmitButton) errorView.findViewById(R.id.list_err_submit));
    }
    
    public void showErrorMessage(String message){
    	showErrorMessage(message, true);
    }
    /**
     * With show true the submit button is hidden, with false it is shown, so the one-argument form
     * hides it. The content stays visible under the panel.
     */
    public void showErrorMessage(String message,boolean show){
    	lockContentView();
	SetViewUtils.setVisible(errorView, true);
	hint_err.setVisibility(View.VISIBLE);
	hint_info.setVisibility(View.GONE);
    	if(show){
    	    submit.setVisibility(View.GONE);
    	}else{
        	submit.setVisibility(View.VISIBLE);
    	}
        network_error_title.setText(message);
    }
    /**
     * Unlike the other forms, this hides the content. It also gives the button the caller's id, so
     * one shared listener can tell buttons apart by id.
     */
    public void showErrorMessage(String message,int submitId,String submitTitle) {
    	lockContentView();
	SetViewUtils.setVisible(contentView, false);
	SetViewUtils.setVisible(errorView, true);
	hint_err.setVisibility(View.VISIBLE);
	hint_info.setVisibility(View.GONE);
	submit.setVisibility(View.VISIBLE);
	submit.setId(submitId);
	submit.setText(submitTitle);
	network_error_title.setText(message);
    }
	@Override
	public void setOnClickListener(OnClickListener l) {
		if(submit!=null){
			submit.setOnClickListener(l);
		}
	}

	/**
	 * The panel is made non-clickable so touches still reach the content. The hint slides from y =
	 * -height to 0; for example, a 40 px hint moves from -40 to 0. Before the first layout pass
	 * getHeight() returns 0, so the slide then covers no distance.
	 */
	@SuppressLint("NewApi")
	public void showInfoMessage(String message) {
	unLockContentView();
	SetViewUtils.setVisible(errorView, true);
	hint_err.setVisibility(View.GONE);
	hint_info.setVisibility(View.VISIBLE);
	hint_info.setText(message);

	ObjectAnimator.ofFloat(hint_info, "y", -hint_info.getHeight(), 0F)
		.start();
	// Message 0 is the handler's cue to slide the hint back up after 1.5 s.
	handler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * The same hint with no slide and no timed slide-out, and the content is hidden as well.
     */
    public void showInfoMessageNoAn(String message) {
	unLockContentView();
	SetViewUtils.setVisible(contentView, false);
	SetViewUtils.setVisible(errorView, true);
	errorView.setVisibility(View.VISIBLE);
	hint_err.setVisibility(View.GONE);
	hint_info.setVisibility(View.VISIBLE);
	hint_info.setText(message);
    }
    @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
		    if (msg.what == 0) {
			ObjectAnimator.ofFloat(hint_info, "y", 0F, -hint_info.getHeight())
			.start();
		    }
		}
	    };
    /**
     * network_error_desc is only ever hidden, and only here. The lock is released last, so the
     * hidden panel no longer holds clicks.
     */
    public void hideErrorView(){
		errorView.setVisibility(View.GONE);
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.GONE);
		network_error_desc.setVisibility(View.GONE);
    	
	SetViewUtils.setVisible(contentView, true);
	SetViewUtils.setVisible(errorView, false);
	unLockContentView();
    }
    /**
     * Only hides the panel. Unlike hideErrorView, it neither re-shows the content nor clears the
     * click lock.
     */
    public void showContentView(){
    	errorView.setVisibility(View.GONE);
    }


    
    /**
     * A clickable panel consumes touches, so the content under it cannot be tapped while an error
     * shows.
     */
    public void lockContentView(){
    	errorView.setClickable(true);
    }
    public void unLockContentView(){
    	errorView.setClickable(false);
    }


}
