/*
 * Lets the user log in to a 12306 account or log out of the saved one, depending on the
 * "RegisterState" extra. initWidget reads that mode and initView fills the form from the account
 * saved under "12306ACCOUNT". If nothing is saved, the login mode asks the server for an account
 * tied to the first cached contact and prefills the form from the reply. The submit button runs
 * dengru12306, which validates with yz. In login mode it then sends the encrypted credentials and,
 * on success, saves the account and finishes with result 100 and "State" 1. In logout mode it
 * clears the saved account, returns result 100 with "State" 0 and redraws the screen in login
 * mode.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.TrainPerson;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.QueryTrainLxrReqest;
import cn.fenritor.android.commonly.response.QueryTrainLxrResponse;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.PassengerToreturn;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.request.GetTrainAccountRequest;
import cn.fenritor.android.train.response.b2gresponse.GetTrainAccountResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加12306帐号
 *
 */
@ContentView(R.layout.act_add_account_12306)
public class TrainAdd12306AccountActivity extends BaseActivity {
    @ViewInject(R.id.addAccount)
    TopView addAccount;

    @ViewInject(R.id.train_12306_submit)
    SubmitButton train_12306_submit;

    @ViewInject(R.id.account_12306)
    ClearEditText account_12306;

    @ViewInject(R.id.password_12306)
    ClearEditText password_12306;

    @ViewInject(R.id.agree_clause_layout)
    LinearLayout agree_clause_layout;

    @ViewInject(R.id.agree_clause_content_tv)
    TextView agree_clause_content_tv;

    @ViewInject(R.id.agree_clause_check_box)
    CheckBox agree_clause_check_box;

    /**
     * Screen mode: 0 is login, 1 is logout. It is read once from the intent and set back to 0
     * after a logout.
     */
    int state;

    @Override
    public void initWidget() {
        // A missing extra gives 0, so the screen opens in login mode by default.
        state = getIntent().getIntExtra("RegisterState", 0);
        initView();
    }

    private void initView() {
        addAccount.setTitle(getResources().getString(R.string._12306dengru));
        SetViewUtils.setView(agree_clause_content_tv, "《账户授权协议》");
        agree_clause_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TrainAdd12306AccountActivity.this, TrainServiceInfoActivity.class)
                        .putExtra("TITLE", "账户授权协议").putExtra("TYPE", 2));
            }
        });
        // Masks the password field in both modes.
        password_12306.setPasswordModel(true);
        // Read on every initView call, so after a logout this read sees whatever the cleared key
        // now returns.
        Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
        if (state == 0) {
            SetViewUtils.setView(train_12306_submit, "登录12306");
            SetViewUtils.setVisible(agree_clause_layout, true);
            if (account != null) {
                SetViewUtils.setView(account_12306, account.getAccount());
                SetViewUtils.setView(password_12306, account.getPassword());
            } else {
                // Lookup only runs when a cached contact exists and its getZjjh list is non-empty.
                // If getUseZJDX returns null, the request still goes out with only the name set.
                Contact contact = CacheData.getVipContact(0);
                if (contact != null && contact.getZjjh() != null && !contact.getZjjh().isEmpty()) {
                    GetTrainAccountRequest getTrainAccount = new GetTrainAccountRequest();
                    getTrainAccount.setCkmc(contact.getName());
                    ZJDX zjdx = TrainBookLogic.getUseZJDX(contact);
                    if (zjdx != null) {
                        String zjhm = zjdx.getZjhm();
                        getTrainAccount.setZjlx(OrderLogic.formatCardTypeByNew(zjdx.getZjlx()));
                        getTrainAccount.setZjhm(zjhm);
                    }
                    getTrainAccount(getTrainAccount);
                }
            }
        } else if (1 == state) {
            SetViewUtils.setView(train_12306_submit, "注销");
            SetViewUtils.setVisible(agree_clause_layout, false);
            if (account != null) {
                SetViewUtils.setView(account_12306, account.getAccount());
                SetViewUtils.setView(password_12306, account.getPassword());
            } else {
                SetViewUtils.setView(account_12306, "");
                SetViewUtils.setView(password_12306, "");
            }
        }

        // setOnClickListener replaces any earlier listener, so calling initView again after logout
        // does not stack handlers.
        train_12306_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dengru12306();
            }
        });
    }

    /**
     * 登录12306
     */
    public void dengru12306() {
        // Nothing happens in either mode unless all yz checks pass.
        if (yz()) {
            if (state == 0) {
                QueryTrainLxrReqest queryTrainLxr = new QueryTrainLxrReqest();
                queryTrainLxr.setGwzh(account_12306.getTextTrim());
                // Only the request carries the DesEncode-encrypted password. The Account saved on
                // success keeps the trimmed text as typed.
                queryTrainLxr.setGwmm(DesEncode.encryptBase64(password_12306.getTextTrim()));
                trainAdd12306Request(queryTrainLxr);
            } else if (1 == state) {
                // Order matters: state is set to 0 before initView so the redraw takes the login
                // branch and shows the agreement row again. The activity stays open instead of
                // finishing.
                SharedPreferencesUtils.putObject("12306ACCOUNT", null);
                setResult(100, new Intent().putExtra("State", 0));
                state = 0;
                initView();
            }
        }
    }

    /**
     * 效验输入信息合法性
     */
    public boolean yz() {
        // Checks run in order: account, password, then the agreement box (login mode only). The
        // first failure shows its toast and returns false, so only one message appears.
        if (StringUtils.isBlank(account_12306.getTextTrim())) {
            ToastUtils.Toast_default(getString(R.string.zhanghaobuweikong));
            return false;
        }
        if (StringUtils.isBlank(password_12306.getTextTrim())) {
            ToastUtils.Toast_default(getString(R.string.mimabunengweikong));
            return false;
        }
        if (state == 0 && !agree_clause_check_box.isChecked()) {
            ToastUtils.Toast_default("请同意账户授权协议");
            return false;
        }
        return true;
    }

    /**
     * 登录12306并查询常旅客
     */
    public void trainAdd12306Request(final QueryTrainLxrReqest queryTrainLxr) {

        new ProgressDialog(this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).queryTrainLxr(queryTrainLxr.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        QueryTrainLxrResponse response = PraseUtils.parseJson(result, QueryTrainLxrResponse.class);
                        // A success reply with a null or empty getCkjh list does nothing here: no
                        // toast, no save, and the screen stays open.
                        if (response.isSuccess()) {
                            if (response.getCkjh() != null && !response.getCkjh().isEmpty()) {
                                ToastUtils.Toast_default("登陆成功");
                                Account account = new Account();
                                account.setAccount(account_12306.getTextTrim());
                                account.setPassword(password_12306.getTextTrim());
                                // The name comes from the entry whose getSfbr is "1". If several
                                // match, the last one wins; if none match, the name stays unset.
                                for (TrainPerson trainPerson : response.getCkjh()) {
                                    if ("1".equals(trainPerson.getSfbr())) {
                                        account.setName(trainPerson.getCkmc());
                                    }
                                }
                                // Saving here is what lets a later visit prefill both fields from
                                // "12306ACCOUNT" without a server lookup.
                                SharedPreferencesUtils.putObject("12306ACCOUNT", account);
                                Intent data = new Intent();
                                data.putExtra("State", 1);
                                // Result code 100 with "State" 1 tells the caller the login
                                // succeeded. Logout sends the same code with "State" 0.
                                setResult(100, data);
                                finish();
                            }
                        } else {
                            // A failed login shows the server's getRtp text and keeps the entered
                            // values so the user can retry.
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException ex, String msg, ProgressDialog dialog) {
                        // Network failure only shows the message; the form and saved account are
                        // untouched.
                        ToastUtils.Toast_default(msg);
                    }
                });
    }

    /**
     * Prefills the login form from the server's account list for the cached contact. Every outcome
     * other than a success reply with a non-empty list clears both fields, so stale text never
     * remains.
     */
    private void getTrainAccount(GetTrainAccountRequest req) {
        new ProgressDialog(this, true)
                .startNetWork(
                        new RequestForJson(VeApplication.getAppTravelType()).getTrainAccount(req
                                .toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String result) {
                                GetTrainAccountResponse response = PraseUtils.parseJson(result,
                                        GetTrainAccountResponse.class);
                                if (response.isSuccess()) {
                                    if (response.getCkjh() == null || response.getCkjh().isEmpty()) {
                                        SetViewUtils.setView(account_12306, "");
                                        SetViewUtils.setView(password_12306, "");
                                    } else {
                                        List<PassengerToreturn> guest = response.getCkjh();
                                        // Only the first returned entry is used. Its getYhm fills
                                        // the account and its getMm is decrypted with
                                        // DesEncode.decryptBase64 before filling the password.
                                        SetViewUtils.setView(account_12306, guest.get(0).getYhm());
                                        SetViewUtils.setView(password_12306,
                                                DesEncode.decryptBase64(guest.get(0).getMm()));
                                    }
                                } else {
                                    SetViewUtils.setView(account_12306, "");
                                    SetViewUtils.setView(password_12306, "");
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException ex, String msg, ProgressDialog dialog) {
                                // Failure clears the fields just like a non-success reply, so the
                                // user types the account by hand.
                                SetViewUtils.setView(account_12306, "");
                                SetViewUtils.setView(password_12306, "");
                            }
                        });
    }
}
