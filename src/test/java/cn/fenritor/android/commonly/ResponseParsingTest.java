/*
 * Exercises PraseUtils.parseJson, the reader of backend answers, in its two forms: one returns a
 * BaseResponse, the other reports through a PraseJsonImp callback. Both unwrap the res node
 * whether it is spelled res or Res, count sts 0 and 1 as success, and turn unreadable text into a
 * result rather than an exception. It runs as plain JUnit, as none of this needs Android.
 */
package cn.fenritor.android.commonly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How every job reads the backend's answer: the "res" node, its success flag and the malformed-answer error. */
public class ResponseParsingTest {

    @Test
    public void theResNodeIsUnwrappedWhateverItsCase() {
        // The node name is matched whatever its capital, and sts 1 counts as success as well as 0.
        BaseResponse lower = PraseUtils.parseJson("{\"res\":{\"sts\":\"0\",\"rtp\":\"好\"}}", BaseResponse.class);
        BaseResponse upper = PraseUtils.parseJson("{\"Res\":{\"sts\":\"1\"}}", BaseResponse.class);
        assertEquals("好", lower.getRtp());
        assertTrue(lower.isSuccess());
        assertTrue(upper.isSuccess());
    }

    @Test
    public void aMalformedAnswerBecomesAnErrorResponse() {
        // Broken JSON yields a response with sts -1 instead of throwing, so callers always get an
        // object to test.
        BaseResponse response = PraseUtils.parseJson("{\"res\": not json", BaseResponse.class);
        assertEquals("-1", response.getSts());
        assertFalse(response.isSuccess());
    }

    @Test
    public void onlyStatusZeroOrOneIsASuccessAndTheMessageFallsBackToEmg() {
        // A blank rtp falls back to emg, so a refusal still carries a message.
        BaseResponse response = PraseUtils.parseJson("{\"res\":{\"sts\":\"2\",\"rtp\":\" \",\"emg\":\"余额不足\"}}", BaseResponse.class);
        assertFalse(response.isSuccess());
        assertEquals("余额不足", response.getRtp());
        // A new response with no status is not a success either.
        assertFalse(new BaseResponse().isSuccess());
    }

    @Test
    public void theCallbackFormTellsSuccessRefusalAndUnreadableAnswersApart() {
        final List<String> outcomes = new ArrayList<>();
        // Each callback records its outcome, so the final list shows which branch every answer
        // took and in what order.
        PraseUtils.PraseJsonImp<BaseResponse> imp = new PraseUtils.PraseJsonImp<BaseResponse>() {
            public void requestSuccess(BaseResponse r) { outcomes.add("success " + r.getSts()); }
            public void requestError(BaseResponse r) { outcomes.add("error " + r.getSts()); }
            public void parseError(String msg) { outcomes.add("parse"); }
        };
        PraseUtils.parseJson("{\"res\":{\"sts\":\"0\"}}", BaseResponse.class, imp);
        PraseUtils.parseJson("{\"Res\":{\"sts\":\"3\"}}", BaseResponse.class, imp);
        // In the callback form an answer without a res node is a parse error, just like non-JSON
        // text; only a readable res node reaches success or error.
        PraseUtils.parseJson("{\"sts\":\"0\"}", BaseResponse.class, imp);
        PraseUtils.parseJson("<html>", BaseResponse.class, imp);
        assertEquals("[success 0, error 3, parse, parse]", outcomes.toString());
    }
}
