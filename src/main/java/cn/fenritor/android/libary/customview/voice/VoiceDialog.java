/*
 * Shows a full-screen voice search dialog whose start button toggles a speech-understanding
 * session; the JSON result is parsed according to the jump type passed to the constructor. When a
 * flight, hotel or train reply has no semantic slots, the recognised text gets a type word
 * appended and is sent once through text understanding, whose listener parses it again without
 * retrying. handleResult then either passes the VoiceResult to the VoiceResultListener or appends
 * example phrases to the scroll area through addRule. The constructor creates both understanders
 * before init wires the buttons, so the click handler can always use them.
 */
package cn.fenritor.android.libary.customview.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.libary.customview.voice.response.FlightVoiceResponse;
import cn.fenritor.android.libary.customview.voice.response.HotelVoiceResponse;
import cn.fenritor.android.libary.customview.voice.response.TrainVoiceResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 语音搜索dialog
 */
public class VoiceDialog extends Dialog {

    private SpeechUnderstander mSpeechUnderstander;// 语音理解
    private TextUnderstander mTextUnderstander;// 文本理解
    ImageView btn_help_left;
    ImageView voice_cancel;
    /**
     * Its background switches to the coloured icon while listening and back to the gray icon on
     * every stop path: result, end of speech, error and a second tap.
     */
    Button start;
    /**
     * 1, 3 and 5 reach listen.onSuccess only with departure code, arrival code and date; 2 and 4
     * are handed on as parsed.
     */
    int type;// 跳转的类别（1：机票，2：酒店，3：火车票，4：地点，5：航班动态）
    private ImageView voice_start_anim_iv;// 声音开始动画
    private AnimationDrawable anim;// 声音动画
    /**
     * addRule appends one hint TextView here per call and never removes any, so repeated failures
     * stack several hint blocks.
     */
    LinearLayout scroll_line;
    /**
     * Set by the last text-understanding request, so its results only parse when that request
     * returned 0; otherwise they fall through to addRule.
     */
    int ret = -1;// 返回结果，成功为0

    /**
     * A non-zero init code from the speech understander is shown as a toast with the code; every
     * code is also logged.
     */
    private InitListener mSpeechUdrInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            LogUtils.d("speechUnderstanderListener init() code = "
                    + code);
            if (code != 0) {
                ToastUtils.Toast_default("初始化失败,错误码："
                        + code);
            }
        }
    };

    /**
     * Applies the same non-zero check to the text understander, without logging.
     */
    private InitListener mTextUdrInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastUtils.Toast_default("初始化失败,错误码："
                        + code);
            }
        }
    };

    /**
     * A single listener serves the start, help and cancel views and dispatches on the view id; ids
     * it does not know do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            MethodInfo.onClickEventEnter(view, VoiceDialog.class);
            switch (view.getId()) {
                case R.id.voice_start:
                    // When checkConnect reports no connection, the tap does nothing here.
                    if (NetWorkUtils.checkConnect(getContext())) {
                        // Parameters are applied again on every tap, whether the tap starts or
                        // stops a session.
                        setParam();
                        // The same button toggles: a tap while a session runs stops it and resets
                        // the animation, the image and the gray icon.
                        if (mSpeechUnderstander.isUnderstanding()) {// 开始前检查状态
                            mSpeechUnderstander.stopUnderstanding();
                            anim.stop();
                            voice_start_anim_iv.setVisibility(View.GONE);
                            start.setBackgroundResource(R.mipmap.voice_btn_gray);
                        } else {
                            anim.start();
                            voice_start_anim_iv.setVisibility(View.VISIBLE);
                            start.setBackgroundResource(R.mipmap.voice_btn);
                            // A return code of 0 means the session started; any other code is
                            // shown in the toast.
                            int code = mSpeechUnderstander.startUnderstanding(mSpeechUnderstanderListener);
                            if (code != 0) {
                                ToastUtils.Toast_default("语义理解失败,错误码:"
                                        + code);
                            } else {
                                ToastUtils.Toast_default("开始");
                            }
                        }
                    }
                    break;
                case R.id.btn_help_left:
                    // Shows example phrases for the dialog's current type; each tap appends
                    // another block.
                    addRule(type);
                    break;
                case R.id.voice_cancel:
                    VoiceDialog.this.dismiss();
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            MethodInfo.onClickEventEnd();
        }
    };

    // 识别监听器
    private SpeechUnderstanderListener mSpeechUnderstanderListener = new SpeechUnderstanderListener() {

        // Resets the visual state first, then parses with is=true, so a reply without slots may
        // trigger one text-understanding retry. Exceptions from parsing or from the callback are
        // printed and not rethrown.
        @Override
        public void onResult(UnderstanderResult result) {
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.mipmap.voice_btn_gray);
            if (null != result) {
                String text = result.getResultString();
                if (!TextUtils.isEmpty(text)) {
                    try {
                        VoiceResult resultData = parseData(text, true);
                        if (resultData != null) {
                            handleResult(resultData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtils.Toast_default("识别结果不正确。");
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Logs only the size of each audio buffer delivered with the volume update.
            LogUtils.d(data.length
                    + "");
        }

        @Override
        public void onEndOfSpeech() {
            ToastUtils.Toast_default("结束说话");
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.mipmap.voice_btn_gray);
        }

        @Override
        public void onBeginOfSpeech() {
            ToastUtils.Toast_default("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            anim.stop();
            voice_start_anim_iv.setVisibility(View.GONE);
            start.setBackgroundResource(R.mipmap.voice_btn_gray);
            ToastUtils.Toast_default(error.getPlainDescription(true));
        }

        // Other understander events are ignored.
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    // 文本理解监听器
    private TextUnderstanderListener mTextUnderstanderListener = new TextUnderstanderListener() {

        @Override
        public void onResult(UnderstanderResult result) {
            if (null != result) {
                String text = result.getResultString();
                if (!TextUtils.isEmpty(text) && ret == 0) {
                    handleResult(parseData(text, false));
                } else {
                    addRule(type);
                }
            } else {
                ToastUtils.Toast_default("识别结果不正确。");
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Text-understanding failures show only the numeric error code.
            ToastUtils.Toast_default("onError Code："
                    + error.getErrorCode());
        }
    };

    /**
     * May be null; handleResult checks it before each call.
     */
    private VoiceResultListener<VoiceResult> listen;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param type    语音搜索跳转的类型（1：机票，2：酒店，3：火车，4，地点，5；航班动态）
     * @param listen  语音搜索的回调
     */
    public VoiceDialog(Context context, int type, VoiceResultListener<VoiceResult> listen) {
        super(context, R.style.CustomDialog);
        this.type = type;
        this.listen = listen;
        // 初始化识别无UI识别对象
        // 使用SpeechUnderstander对象，可根据回调消息自定义界面；
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");// 初始化
        // Both understanders are created after the utility call and before init, so the click
        // listener set up in init always finds them.
        mSpeechUnderstander = SpeechUnderstander.createUnderstander(context, mSpeechUdrInitListener);
        // 初始化语义理解对象
        mTextUnderstander = TextUnderstander.createTextUnderstander(context, mTextUdrInitListener);
        init(type);

    }

    /**
     * 根据跳转的类型，初始化视图
     *
     * @param type 跳转的类型（1：机票，2：酒店，3：火车，4，地点，5；航班动态）
     */
    private void init(int type) {
        // The view is inflated with no parent and set as content only at the end of init; all
        // lookups run against this inflated tree.
        View view = getLayoutInflater().inflate(R.layout.voice_dialog_layout, null);
        voice_start_anim_iv = (ImageView) view.findViewById(R.id.voice_start_anim_iv);
        start = (Button) view.findViewById(R.id.voice_start);
        btn_help_left = (ImageView) view.findViewById(R.id.btn_help_left);
        voice_cancel = (ImageView) view.findViewById(R.id.voice_cancel);
        scroll_line = (LinearLayout) view.findViewById(R.id.scroll_line);
        TextView voice_msg = (TextView) view.findViewById(R.id.voice_msg);
        // Types 1, 2, 3 and 5 each get their own example prompt; type 4 and any other value leave
        // voice_msg unchanged.
        if (1 == type) {
            SetViewUtils
                    .setView(voice_msg,
                            "订机票?试试说：\n1.4月28号上海到南昌的机票\n\n2.明天从北京飞上海的航班\n\n*仅支持搜索国内单程机票");
        } else if (2 == type) {
            SetViewUtils
                    .setView(voice_msg,
                            "订酒店?试试说：\n1.找一下我附近的宾馆\n\n2.预订一间什刹海紫檀文化酒店的房间\n\n*仅支持搜索国内酒店");
        } else if (3 == type) {
            SetViewUtils.setView(voice_msg, "订火车票?试试说：\n1.合肥到上海动车余票");
        } else if (5 == type) {
            SetViewUtils.setView(voice_msg, "航班动态?试试说：\n1.明天从北京飞上海的航班");
        }
        // The cast requires the background of the animation image to be an AnimationDrawable; the
        // listeners start and stop this same object.
        anim = (AnimationDrawable) voice_start_anim_iv.getBackground();
        start.setOnClickListener(onClickListener);
        btn_help_left.setOnClickListener(onClickListener);
        voice_cancel.setOnClickListener(onClickListener);
        setContentView(view);
        AnimatorUtils.rotationScaleXY(voice_msg, 900);


    }

    /**
     * Sets Mandarin Chinese, silence timeouts of 4000 ms before speech begins and 1000 ms after it
     * ends, and WAV recording to the msc folder on external storage.
     */
    public void setParam() {
        mSpeechUnderstander.setParameter("language", "zh_cn");
        mSpeechUnderstander.setParameter("accent", "mandarin");
        mSpeechUnderstander.setParameter("vad_bos", "4000");// 整句静音超时
        mSpeechUnderstander.setParameter("vad_eos", "1000");
        mSpeechUnderstander.setParameter("asr_ptt", "1");
        mSpeechUnderstander.setParameter("audio_format", "wav");
        mSpeechUnderstander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/sud.wav");
    }

    /**
     * 根据跳转的类型，为布局文件添加语音规则详情
     *
     * @param type 跳转的类型（1：机票，2：酒店，3：火车，4，地点，5；航班动态）
     */
    public void addRule(int type) {
        // Each call appends one white, left-aligned hint view built by addVoiceView; types outside
        // 1 to 5 add nothing. Type 4 asks for a hotel name or destination instead of giving
        // examples.
        switch (type) {
            case 1:
                scroll_line
                        .addView(addVoiceView(
                                "试试说：\n1.4月28号上海到南昌的机票\n2.明天从北京飞上海的航班\n*仅支持搜索国内单程机票",
                                0));
                break;
            case 2:
                scroll_line
                        .addView(addVoiceView(
                                "试试说：\n1.找一下我附近的宾馆\n2.预订一间什刹海紫檀文化酒店的房间\n*仅支持搜索国内酒店",
                                0));
                break;
            case 3:
                scroll_line.addView(addVoiceView("试试说：\n1.合肥到上海的火车票", 0));
                break;
            case 5:
                scroll_line.addView(addVoiceView("试试说：\n1.今天从北京飞上海的航班", 0));
                break;
            case 4:
                scroll_line.addView(addVoiceView("请说出酒店名/目的地", 0));
                break;
            default:
                break;
        }
    }

    /**
     * 创建基本布局文件
     *
     * @param content 显示的内容
     * @param type    显示的位置
     * @return View
     */
    public View addVoiceView(String content, int type) {
        // A type of 0 gives white text placed left; any other value gives black text placed right.
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, while padding is converted from dp below.
        param.setMargins(10, 10, 10, 10);
        if (type == 0) {
            tv.setTextColor(Color.WHITE);
            param.gravity = Gravity.LEFT;
        } else {
            tv.setTextColor(Color.BLACK);
            param.gravity = Gravity.RIGHT;
        }
        // Converts 15 dp to pixels, e.g. 45 px on a screen with density 3, and uses the result for
        // all four padding sides.
        int dimension = ScreenUtils.dip2px(getContext(), 15);
        tv.setPadding(dimension, dimension, dimension, dimension);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(content);
        tv.setLayoutParams(param);
        return tv;
    }

    public void showVoiceDialog() {
        // The size, bottom gravity and window animation are set on the window before show(), so
        // the dialog opens full screen with the dialogWindowAnim animation.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }

    /**
     * 解析语音识别的数据
     *
     * @param text 数据
     * @param is   是否要进行二次语音识别
     * @return 解析的实体
     */
    private VoiceResult parseData(String text, boolean is) {
        // Always returns a fresh VoiceResult, even when nothing was filled in. The outcome of a
        // text-understanding retry arrives later through mTextUnderstanderListener and is not part
        // of this return value.
        Gson gs = new Gson();
        VoiceResult result = new VoiceResult();// 返回的结果实体
        LogUtils.e(text);
        String content;
        // Flight booking and flight status share one response format and one retry suffix.
        if (1 == type || 5 == type) {
            FlightVoiceResponse resp = gs
                    .fromJson(text, FlightVoiceResponse.class);
            result.setText(resp.getText());
            if (resp.getSemantic() != null
                    && resp.getSemantic().getSlots() != null) {
                result.setVoiceDatas(resp.formatToVoiceData());
            } else {
                if (is) {
                    // The recognised text gets a flight suffix, e.g. "X" becomes "X的航班". The
                    // request code goes into ret for the text listener to check.
                    content = new StringBuilder(resp.getText())
                            .append("的航班").toString();
                    ret = mTextUnderstander.understandText(content,
                            mTextUnderstanderListener);
                } else {
                    addRule(type);
                }
            }
        } else if (2 == type) {
            HotelVoiceResponse resp = gs.fromJson(text,
                    HotelVoiceResponse.class);
            // Hotel parsing behaves differently: with is=false the reply is accepted without a
            // slot check. Any accepted hotel result closes the dialog here rather than in
            // handleResult.
            if (is) {
                if (resp.getSemantic() != null
                        && resp.getSemantic().getSlots() != null) {
                    result.setText(resp.getText());
                    result.setVoiceDatas(resp.formatToVoiceData());
                    dismiss();
                } else {
                    // Same retry as the flight case, with a hotel suffix appended instead.
                    content = new StringBuilder(resp.getText()).append("的酒店")
                            .toString();
                    ret = mTextUnderstander.understandText(content,
                            mTextUnderstanderListener);
                }
            } else {
                result.setText(resp.getText());
                result.setVoiceDatas(resp.formatToVoiceData());
                dismiss();
            }
        } else if (3 == type) {
            TrainVoiceResponse resp = gs.fromJson(text,
                    TrainVoiceResponse.class);
            if (resp.getSemantic() != null
                    && resp.getSemantic().getSlots() != null) {
                result.setText(resp.getText());
                result.setVoiceDatas(resp.formatToVoiceData());
            } else {
                if (is) {
                    // Train retries append a train suffix; a second reply without slots shows the
                    // hints.
                    content = new StringBuilder(resp.getText())
                            .append("的火车").toString();
                    ret = mTextUnderstander.understandText(content,
                            mTextUnderstanderListener);
                } else {
                    addRule(type);
                }
            }
        } else if (4 == type) {
            HotelVoiceResponse resp = gs.fromJson(text,
                    HotelVoiceResponse.class);
            // A place lookup keeps only the recognised text and sets no voice data.
            result.setText(resp.getText());
        }
        return result;
    }

    /**
     * 将解析的实体交给回调
     *
     * @param resultData 解析的实体
     */
    private void handleResult(VoiceResult resultData) {
        // For types 1, 3 and 5, the first entry must have non-blank departure code, arrival code
        // and date. Only then does the dialog close and listen get called; otherwise hints are
        // shown. A null or empty list does nothing.
        if (1 == type || 3 == type || 5 == type) {
            ArrayList<VoiceData> voiceDatas = resultData.getVoiceDatas();
            if (voiceDatas != null && !voiceDatas.isEmpty()) {
                VoiceData voiceData = voiceDatas.get(0);
                if (StringUtils.isNotBlank(voiceData.getDepCode())
                        && StringUtils.isNotBlank(voiceData.getArrCode())
                        && StringUtils.isNotBlank(voiceData.getDate())) {
                    dismiss();
                    if (listen != null) {
                        listen.onSuccess(resultData);
                    }
                } else {
                    addRule(type);
                }
            }
        } else if (listen != null && (4 == type || resultData.getVoiceDatas() != null)) {
            listen.onSuccess(resultData);
        }
    }

    /**
     * Receives a VoiceResult only after handleResult accepts it; errors appear as toasts or hint
     * text instead.
     */
    public interface VoiceResultListener<T> {
        /**
         * 请求成功，数据处理在这个回调实现
         *
         * @param data 请求返回的数据
         */
        void onSuccess(T data);
    }
}
