/*
 * Sends the profile-editing requests for an edit-data view. Each method takes the view from
 * getView() when called, shows loading, builds a form from the session token plus values read from
 * the view, and posts it through the shared HttpHelper. Each callback first hides loading. On code
 * 200 it passes the parsed EditDataBean to the view method that matches the caller's action
 * string. Any other code shows the server's message, and a transport failure only ends the loading
 * state.
 */
package com.dalridex.flash.core.edit_data;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;
import java.util.Map;

public class EditDataPresenter extends BasePresenter<EditDataContract.IView> implements EditDataContract.IPresenter {

    @Override
    public void uploadPhoto(String action) {
        // The view is read once and captured by the callback, so the response is delivered to the
        // view held at call time.
        EditDataContract.IView mView = getView();
        mView.showLoading();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", MyApplication.getInstance().getToken());
        // The avatar value from the view is sent under the "file" key, next to the token.
        params.put("file", mView.getAvatar());

        HttpHelper.getInstance().post(HttpUtil.UPLOAD, params, EditDataBean.class, new ICallBack<EditDataBean>() {

            @Override
            public void onSuccess(EditDataBean editDataBean) {
                mView.hideLoading();
                if (200 == editDataBean.getCode()) {
                    // Only "getUpload" has a branch, so a successful upload with any other action
                    // string only hides loading.
                    switch (action) {
                        case "getUpload":
                            mView.uploadPhotoSuccess(editDataBean);
                            break;
                    }
                } else {
                    mView.showMsg(editDataBean.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }

        });
    }

    @Override
    public void getEditDataData(String action) {
        EditDataContract.IView mView = getView();
        mView.showLoading();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", MyApplication.getInstance().getToken());
        // The full form, with every profile field, goes to USER_INFO whichever action the caller
        // passes; the action string only picks the success callback below.
        params.put("flag", mView.getFlag());
        params.put("nickname", mView.getNickName());
        params.put("avatar", mView.getAvatar());
        params.put("sex", mView.getSex());
        params.put("introduction", mView.getIntroduction());
        params.put("birthday", mView.getBirthday());
        params.put("district", mView.getDistrict());

        HttpHelper.getInstance().post(HttpUtil.USER_INFO, params, EditDataBean.class, new ICallBack<EditDataBean>() {

            @Override
            public void onSuccess(EditDataBean editDataBean) {
                mView.hideLoading();
                if (200 == editDataBean.getCode()) {
                    // An action matching neither case hides loading and does nothing more, even on
                    // code 200.
                    switch (action) {
                        case "getUserInfo":
                            mView.getEditDataSuccess(editDataBean);
                            break;

                        case "getUpdateUserInfo":
                            mView.getUpdateSuccess(editDataBean);
                            break;
                    }
                } else {
                    mView.showMsg(editDataBean.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }

        });
    }
}
