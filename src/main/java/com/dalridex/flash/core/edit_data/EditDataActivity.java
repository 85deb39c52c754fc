/*
 * Lets the user view and edit a profile: it loads the user record, shows it in labelled rows and
 * sends changes back through the presenter. Each edit writes one pending field (nickname, avatar,
 * sex, introduction, birthday or district), sets mFlag to "post" and calls
 * getEditDataData("getUpdateUserInfo"). getUpdateSuccess then sets mFlag back to "get" and reloads
 * with "getUserInfo", so a successful update is followed by a fresh load. The flag and pending
 * values reach the presenter through the getters the view contract declares. A new avatar goes
 * from gallery or camera through a square crop and an upload, and a later UploadPhoto event with a
 * URL sends the update.
 */
package com.dalridex.flash.core.edit_data;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.core.other.ChoosePhotoActivity;
import com.dalridex.flash.utils.Helper;
import com.dalridex.flash.utils.TencentUploadUtil;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.utils.Utils;
import com.dalridex.flash.view.PhotoPopupWindow;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.flash.view.TitleBar;
import com.dalridex.flash.view.UploadTypePopupWindow;
import com.dalridex.lib_common.base.BaseMvpActivity;
import com.dalridex.lib_common.img.ShowImageUtils;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.db.manager.AddressDictManager;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.soundcloud.android.crop.Crop;
import com.vondear.rxui.view.dialog.RxDialogWheelYearMonthDay;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity also listens to the address selector's selection, close and position callbacks,
 * which are handled by the methods at the end.
 */
public class EditDataActivity extends BaseMvpActivity<EditDataContract.IView, EditDataPresenter> implements
        EditDataContract.IView, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    @BindView(R.id.article_edit_data_title_bar)
    TitleBar articleEditDataTitleBar;
    @BindView(R.id.iv_head_portrait)
    RoundImageView ivHeadPortrait;
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.tv_personalized_signature)
    TextView tvPersonalizedSignature;
    @BindView(R.id.rl_personalized_signature)
    RelativeLayout rlPersonalizedSignature;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;

    private PhotoPopupWindow mPopupWindow;

    /**
     * Records which field the shared popup is editing ("name", "introduction" or "gender");
     * onClick sets it before the popup shows.
     */
    private String editType = "";
    /**
     * Request mode the presenter reads through getFlag(): "get" for loading and "post" for
     * updates. Every update path sets "post" right before getEditDataData, and getUpdateSuccess
     * resets it to "get".
     */
    private String mFlag = "get";
    /**
     * Pending values sent with an update start empty and are never cleared after a send, so a
     * later update still carries earlier edits.
     */
    private String mNickname = "";
    private String mAvatar = "";
    private String mSex = "";
    private String mIntroduction = "";
    private String mBirthday = "";
    private String mDistrict = "";

    private UploadTypePopupWindow uploadTypePop;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;

    @Override
    public void uploadPhotoSuccess(EditDataBean responseData) {
        // Only a 200 code triggers the profile update, but the server message is toasted whether
        // or not the upload succeeded.
        if (200 == responseData.getCode()) {
            mFlag = "post";
            mPresenter.getEditDataData("getUpdateUserInfo");
        }
        ToastUtils.showToast(this, responseData.getMessage());
    }

    @Override
    public void getEditDataSuccess(EditDataBean responseData) {
        // Caches avatar, nickname and user id in the application object before refreshing the
        // rows, then posts avatar and nickname as an EventInfo to any EventBus subscriber.
        EditDataBean.EditDataData.EditDataModel user = responseData.getData().getUser();

        MyApplication.getInstance().setHeadPortrait(user.getAvatar());
        MyApplication.getInstance().setNickName(user.getNickname());
        MyApplication.getInstance().setUserId(user.getUserid());

        ShowImageUtils.showImageView(this, R.mipmap.empty_photo, user.getAvatar(), ivHeadPortrait);
        tvUsername.setText(user.getNickname());
        tvPersonalizedSignature.setText(user.getIntroduction());

        // 1 = male, 2 = female, -1 = unknown
        switch (user.getSex()) {
            case 1:
                tvGender.setText(R.string.man);
                break;
            case 2:
                tvGender.setText(R.string.woman);
                break;
            // A sex value other than 1, 2 or -1 matches no case and leaves the previous gender
            // text in place.
            case -1:
                tvGender.setText(R.string.unknown);
                break;
        }

        // The birthday row is filled from the record's create_time field.
        tvBirthday.setText(user.getCreate_time());

        // An empty city falls back to a fixed default city name.
        if (Helper.isEmpty(user.getCity())) {
            tvDistrict.setText("深圳");
        } else {
            tvDistrict.setText(user.getCity());
        }

        EventBus.getDefault().post(new EventInfo(user.getAvatar(), user.getNickname()));
    }

    @Override
    public void getUpdateSuccess(EditDataBean responseData) {
        // The reply's content is ignored: the mode flips back to "get" and a reload follows, so
        // the rows show what the server stored.
        mFlag = "get";
        mPresenter.getEditDataData("getUserInfo");
    }

    @Override
    public String getFlag() {
        return mFlag;
    }

    @Override
    public String getNickName() {
        return mNickname;
    }

    @Override
    public String getAvatar() {
        return mAvatar;
    }

    @Override
    public String getSex() {
        return mSex;
    }

    @Override
    public String getIntroduction() {
        return mIntroduction;
    }

    @Override
    public String getBirthday() {
        return mBirthday;
    }

    @Override
    public String getDistrict() {
        return mDistrict;
    }

    @Override
    protected void initView() {
        mFlag = "get";
        articleEditDataTitleBar.setTitle(R.string.edit_data);
        articleEditDataTitleBar.setLeftIcon(R.mipmap.back);
        // The AddressSelector is built here only to borrow its AddressDictManager and set its
        // styling; the instance itself is not kept.
        AddressSelector addressSelector = new AddressSelector(this);

        addressDictManager = addressSelector.getAddressDictManager();
        addressSelector.setTextSize(14);
        addressSelector.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
        addressSelector.setBackgroundColor(android.R.color.holo_red_light);
        addressSelector.setTextSelectedColor(android.R.color.holo_orange_light);
        addressSelector.setTextUnSelectedColor(android.R.color.holo_blue_light);

        setTypePopup();
    }

    private void setTypePopup() {
        // The same popup serves the name, introduction and gender edits. editType, set in onClick,
        // decides which input confirm reads.
        uploadTypePop = new UploadTypePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        uploadTypePop.dismiss();
                        break;
                    // Confirm stores the typed value for name or introduction. For gender nothing
                    // is read here, because the radio listener has already written mSex. The
                    // update is sent in every case, even if the value did not change.
                    case R.id.tv_confirm:
                        uploadTypePop.dismiss();
                        mFlag = "post";
                        switch (editType) {
                            case "name":
                                mNickname = uploadTypePop.getName();
                                break;
                            case "introduction":
                                mIntroduction = uploadTypePop.getIntro();
                                break;
                        }
                        mPresenter.getEditDataData("getUpdateUserInfo");
                        break;
                }
            }
        }, new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each check change overwrites mSex: radioMan gives "1", radioWuman gives "2" and
                // anything else gives "-1", which are the same codes getEditDataSuccess turns into
                // labels.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioMan:
                        mSex = "1";
                        break;
                    case R.id.radioWuman:
                        mSex = "2";
                        break;
                    default:
                        mSex = "-1";
                        break;
                }
            }
        });

    }

    private void initWheelYearMonthDayDialog() {
        // The selectable years run from 1980 to the current calendar year.
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(this, 1980, Calendar.getInstance().get(Calendar.YEAR));
        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the chosen date is written to the row as year, month and day joined
                // with hyphens. mBirthday is then read back from that text, so the sent value
                // matches what is shown.
                mRxDialogWheelYearMonthDay.getCheckBoxDay().setVisibility(View.INVISIBLE);
                tvBirthday.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" +
                        mRxDialogWheelYearMonthDay.getSelectorMonth() + "-" +
                        mRxDialogWheelYearMonthDay.getSelectorDay());
                mRxDialogWheelYearMonthDay.cancel();

                mBirthday = tvBirthday.getText().toString().trim();
                mFlag = "post";
                mPresenter.getEditDataData("getUpdateUserInfo");
            }
        });
        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }

    @Override
    protected void requestServer() {
        // Initial load of the user record, using the "getUserInfo" request type.
        mPresenter.getEditDataData("getUserInfo");
    }

    @Override
    protected void setListener() {
        articleEditDataTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected EditDataPresenter createPresenter() {
        return new EditDataPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy; without it onToUploadPhoto
        // would never receive UploadPhoto events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToUploadPhoto(final UploadPhoto uploadPhoto) {
        if (Helper.isEmpty(uploadPhoto.getUrl())) {
            return;
        }
        mFlag = "post";
        mAvatar = uploadPhoto.getUrl();
        mPresenter.getEditDataData("getUpdateUserInfo");
    }

    @OnClick({R.id.rl_head_portrait, R.id.rl_username, R.id.rl_personalized_signature, R.id.rl_gender, R.id.rl_birthday, R.id.rl_district})
    @Override
    public void onClick(View v) {
        // Name, introduction and gender share uploadTypePop, so editType is set first to tell its
        // confirm handler which input to read. Birthday and district pass null to gotoActivity,
        // which only shows a toast.
        switch (v.getId()) {
            case R.id.rl_head_portrait:
                // The photo popup is rebuilt on every tap, so it is never null when shown.
                setHeadPicPopup();
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_edit),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_username:
                editType = "name";
                uploadTypePop.setNameVisible("用户名");
                uploadTypePop.showAtLocation((View) findViewById(R.id.activity_edit), Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_personalized_signature:
                editType = "introduction";
                uploadTypePop.setIntroVisible("个性签名");
                uploadTypePop.showAtLocation((View) findViewById(R.id.activity_edit), Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_gender:
                editType = "gender";
                uploadTypePop.setSexVisible("性别");
                uploadTypePop.showAtLocation((View) findViewById(R.id.activity_edit), Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_birthday:
                gotoActivity(null);
                break;
            case R.id.rl_district:
                gotoActivity(null);
                break;
        }
    }

    private void setHeadPicPopup() {
        // Camera permission is requested only when no rationale needs to be shown, and the popup
        // is built without waiting for the permission result.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }

        mPopupWindow = new PhotoPopupWindow(this, true, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_pick_photo:
                        // 从相册中去获取
                        Intent intent_photo = new Intent(EditDataActivity.this, ChoosePhotoActivity.class);
                        // Asks the picker for a single photo; the chosen paths come back under
                        // "photo_path" in onActivityResult.
                        intent_photo.putExtra("max_number", 1);
                        startActivityForResult(intent_photo, REQUEST_CODE_CAPTURE_GALLERY);
                        break;
                    case R.id.btn_take_photo:
                        // Without mounted external storage the capture is not started, and a toast
                        // is shown instead.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri = null;
                            // android7.0拍照适配
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The camera writes through the app's FileProvider to the file the crop
                                // reads (MediaStore refuses a _data path from Android 10 on).
                                uri = FileProvider.getUriForFile(EditDataActivity.this,
                                        "com.dalridex.flash.fileProvider", Utils.createImageFile());
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(Utils.createImageFile());

                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sd_tip),
                                    Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Both request codes share onActivityResult's switch with Crop.REQUEST_CROP, so they must
     * differ from each other and from it.
     */
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 0x0001;
    private final int REQUEST_CODE_CAPTURE_GALLERY = 0x0002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of all three requests are dropped here.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_CAPTURE_CAMEIA:
                // The camera wrote to the file behind Utils.mMakePhotoUri, and that image is
                // cropped square into Utils.mCropUri.
                Crop.of(Utils.mMakePhotoUri, Utils.mCropUri).asSquare().start(this);
                break;

            case REQUEST_CODE_CAPTURE_GALLERY:
                // createImageFile is called before Utils.mCropUri is used as the crop target. Only
                // the first returned path is cropped, and an empty list does nothing.
                Utils.createImageFile();
                ArrayList<String> photoList = data.getStringArrayListExtra("photo_path");
                if (photoList.size() > 0) {
                    Uri inputUri = Uri.fromFile(new File(photoList.get(0)));
                    Crop.of(inputUri, Utils.mCropUri).asSquare().start(this);
                }
                break;
            case Crop.REQUEST_CROP:
                // The crop output's local path becomes mAvatar and is shown at once, then passed
                // to TencentUploadUtil with the "headPortrait" tag. The profile itself is updated
                // later through onToUploadPhoto.
                mAvatar = Utils.mCropUri.getPath();
                ivHeadPortrait.setImageBitmap(Utils.getLoacalBitmap(mAvatar));
                TencentUploadUtil.uploading(this, mAvatar, "headPortrait");
                break;
        }
    }

    private void gotoActivity(Class<?> cls) {
        // Starts the given activity; a null cls shows a fixed toast instead.
        if (cls != null) {
            startActivity(new Intent(this, cls));
        } else {
            ToastUtils.showToast(this, "努力开发中,敬请期待...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private BottomDialog dialog;
    private AddressDictManager addressDictManager;

    /**
     * Area positions and codes are filled in by the selector callbacks below.
     */
    private int mProvincePosition;
    private int mCityPosition;
    private int mCountyPosition;
    private int mStreetPosition;
    private String mProvinceCode;
    private String mCityCode;
    private String mCountyCode;
    private String mStreetCode;
    private String mProvince;
    private String mCity;
    private String mCounty;
    private String mStreet;

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Closing the address dialog commits whatever tvDistrict shows as mDistrict and sends an
        // update, whether or not a new area was chosen.
        mDistrict = tvDistrict.getText().toString().trim();
        mFlag = "post";
        mPresenter.getEditDataData("getUpdateUserInfo");
    }

    @Override
    public void selectorAreaPosition(int mProvincePosition, int mCityPosition,
                               int mCountyPosition, int mStreetPosition) {
        this.mProvincePosition = mProvincePosition;
        this.mCityPosition = mCityPosition;
        this.mCountyPosition = mCountyPosition;
        this.mStreetPosition = mStreetPosition;
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Missing levels become empty strings, so the concatenation below never contains "null".
        mProvinceCode = (province == null ? "" : province.code);
        mCityCode = (city == null ? "" : city.code);
        mCountyCode = (county == null ? "" : county.code);
        mStreetCode = (street == null ? "" : street.code);

        mProvince = (province == null ? "" : province.name);
        mCity = (city == null ? "" : city.name);
        mCounty = (county == null ? "" : county.name);
        mStreet = (street == null ? "" : street.name);

        // The row changes only once a county is chosen. Names are joined with no separator; for
        // example, province "A", city "B", county "C" and no street give "ABC".
        if (!TextUtils.isEmpty(mCounty)) {
            tvDistrict.setText(mProvince + mCity + mCounty + mStreet);
        }
    }

    /**
     * Resolves stored codes back to names through the dictionary; a level with an empty code keeps
     * its previous name.
     */
    private void getSelectedArea() {
        if (!TextUtils.isEmpty(mProvinceCode)) {
            mProvince = addressDictManager.getProvince(mProvinceCode);
        }
        if (!TextUtils.isEmpty(mCityCode)) {
            mCity = addressDictManager.getCity(mCityCode);
        }
        if (!TextUtils.isEmpty(mCountyCode)) {
            mCounty = addressDictManager.getCounty(mCountyCode);
        }
        if (!TextUtils.isEmpty(mStreetCode)) {
            mStreet = addressDictManager.getStreet(mStreetCode);
        }
        tvDistrict.setText(mProvince + mCity + mCounty + mStreet);
    }
}
