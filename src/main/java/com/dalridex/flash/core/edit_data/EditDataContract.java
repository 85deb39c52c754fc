/*
 * Pairs the profile screen's view and presenter. The view reports the results of photo upload,
 * load and update, and supplies the request flag and pending field values. The presenter offers a
 * photo upload and a data request chosen by a type string.
 */
package com.dalridex.flash.core.edit_data;

import com.dalridex.lib_common.base.BaseView;

public interface EditDataContract {
    interface IView extends BaseView {
        void uploadPhotoSuccess(EditDataBean responseData);

        void getEditDataSuccess(EditDataBean responseData);

        void getUpdateSuccess(EditDataBean responseData);

        String getFlag();

        String getNickName();

        String getAvatar();

        String getSex();

        String getIntroduction();

        String getBirthday();

        String getDistrict();
    }

    interface IPresenter {

        void uploadPhoto(final String action);

        void getEditDataData(String interfaceType);
    }
}
