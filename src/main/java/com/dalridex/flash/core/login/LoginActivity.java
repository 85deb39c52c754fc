/*
 * Runs the phone-number and verification-code sign-in screen as the view side of LoginContract.
 * Two text watchers keep tvLogin clickable and orange only while both fields hold text. Taps on
 * send and login hand an action string to LoginPresenter. The presenter reads the input back
 * through getMobile and getCode, then answers through the validation toasts or getLoginSuccess. On
 * success the token and user id go into MyApplication, MainActivity starts and this activity
 * finishes.
 */
package com.dalridex.flash.core.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.lib_common.base.BaseMvpActivity;

public class LoginActivity extends BaseMvpActivity<LoginContract.IView, LoginPresenter> implements LoginContract.IView {

    @BindView(R.id.iv_login_bg)
    ImageView ivLoginBg;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.rl_phone_number)
    RelativeLayout rlPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding assigns the @BindView fields and wires the @OnClick handler; any use of those
        // fields before this call sees null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
        // The two watchers mirror each other. Each checks its own field through the editable and
        // the other field directly, so editing either one re-applies the same both-filled rule.
        // Until the first edit, the button keeps whatever state the layout gives it.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                // Login is only enabled once both phone number and code are filled in
                if (editable.length() > 0 && etCode.getText().toString().length() > 0) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.border_orange_white_all));
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.border_grey_white_all));
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && etPhoneNumber.getText().toString().length() > 0) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.border_orange_white_all));
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.border_grey_white_all));
                }
            }
        });
    }

    @Override
    protected void requestServer() {

    }

    @Override
    @OnClick({R.id.et_phone_number, R.id.et_code, R.id.tv_send, R.id.tv_login})
    public void onClick(View view) {
        // The two edit-text branches do nothing. The action strings passed below must equal the
        // case labels in LoginPresenter's success switch; otherwise a 200 response reaches no
        // callback.
        switch (view.getId()) {
            case R.id.et_phone_number:

                break;
            case R.id.et_code:

                break;
            case R.id.tv_send:
                mPresenter.getSendCodeData("getSendCodeData");
                break;
            case R.id.tv_login:
                mPresenter.getLoginData("getLoginData");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getSendCodeSuccess(LoginBean bean) {
    }

    /**
     * The three validation callbacks only toast; by the time they run, the presenter has already
     * returned without sending a request.
     */
    @Override
    public void mobileIsNull() {
        showToast(getResources().getString(R.string.phone_hint));
    }

    @Override
    public void inputRightMobile() {
        showToast(getResources().getString(R.string.valid_phone));
    }

    @Override
    public void codeIsNull() {
        showToast(getResources().getString(R.string.psw_hint));
    }

    @Override
    public void getLoginSuccess(LoginBean bean) {
        // Expects bean.getData() to be non-null on a 200 response. Token and user id are stored
        // before MainActivity starts, and finish takes login off the back stack.
        MyApplication.getInstance().setToken(bean.getData().getToken());
        MyApplication.getInstance().setUserId(bean.getData().getUserid());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public String getMobile() {
        // Both getters trim, so the presenter validates and sends trimmed text; for example, a
        // code typed as " 1234 " is sent as "1234".
        return etPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }
}
