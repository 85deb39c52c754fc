/*
 * Tests the edit-profile screen: its text fields, gender codes, and avatar changes through photo
 * pick or camera, crop and upload. Activities are opened through start, which records each
 * controller so tearDown can destroy them and idle the looper. Server state is read through
 * storedUser, which asks userInfo with flag get as the logged-in user. picture writes a solid 16
 * by 16 PNG, so crop results and uploaded avatars can be compared by bytes or by a centre pixel.
 */
package com.dalridex.flash.core.edit_data;

import static com.dalridex.flash.TestSupport.server;
import static com.dalridex.flash.TestSupport.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.other.ChoosePhotoActivity;
import com.dalridex.flash.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditDataActivityTest {

    /**
     * Holds every controller that start builds, so tearDown can take each through pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private EditDataActivity activity;

    @Before
    public void setUp() {
        server();
        TestSupport.loginNewUser();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // Idling afterwards runs whatever the destroy calls posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start, resume and visible, and settle then waits for the screen's first
     * requests.
     */
    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void clickInPopup(int id) {
        click(popup().getContentView().findViewById(id));
    }

    /**
     * Fetches the logged-in user as the server stores it, for comparing with what the screens
     * show.
     */
    private static JsonObject storedUser() {
        return JsonParser.parseString(TestSupport.post("userInfo", "flag", "get")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("user");
    }

    /**
     * Writes the PNG at the given path and returns that path as a File.
     */
    private static File picture(String path, int color) throws IOException {
        picture(new FileOutputStream(path), color);
        return new File(path);
    }

    /**
     * Fills a 16 by 16 bitmap with one colour and writes it as PNG; the try block closes the given
     * stream even if compress throws.
     */
    private static void picture(OutputStream target, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = target) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void editsNicknameSignatureAndGenderAndTheMineHeaderFollows() {
        // The main screen is opened on the mine tab first, so its header nickname can be checked
        // after the edits made in the second activity.
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_mine));
        activity = start(EditDataActivity.class);
        String nickname = storedUser().get("nickname").getAsString();
        assertEquals(nickname, text(activity, R.id.tv_username));
        // A new user starts with an empty signature and the unknown gender label. The birthday row
        // shows create_time as the server returns it, and the district is fixed.
        assertEquals("", text(activity, R.id.tv_personalized_signature));
        assertEquals("未知", text(activity, R.id.tv_gender));
        assertEquals(storedUser().get("create_time").getAsString(), text(activity, R.id.tv_birthday));
        assertEquals("深圳", text(activity, R.id.tv_district));
        assertEquals(nickname, text(main, R.id.tv_nickname));

        click(activity.findViewById(R.id.rl_username));
        assertTrue(popup().isShowing());
        ((TextView) popup().getContentView().findViewById(R.id.et_name)).setText("  新昵称 ");
        clickInPopup(R.id.tv_confirm);
        assertFalse(popup().isShowing());
        click(activity.findViewById(R.id.rl_personalized_signature));
        ((TextView) popup().getContentView().findViewById(R.id.et_intro)).setText("今天也要开心");
        clickInPopup(R.id.tv_confirm);
        click(activity.findViewById(R.id.rl_gender));
        // radioMan is expected to send sex 1.
        clickInPopup(R.id.radioMan);
        clickInPopup(R.id.tv_confirm);

        JsonObject user = storedUser();
        assertEquals("新昵称", user.get("nickname").getAsString());
        assertEquals("今天也要开心", user.get("introduction").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("新昵称", text(activity, R.id.tv_username));
        assertEquals("今天也要开心", text(activity, R.id.tv_personalized_signature));
        assertEquals("男", text(activity, R.id.tv_gender));
        // The main screen's header and MyApplication must pick up the new nickname without
        // restarting the main screen.
        assertEquals("新昵称", text(main, R.id.tv_nickname));
        assertEquals("新昵称", MyApplication.getInstance().getNickName());

        // The birthday and district rows only show the same toast.
        for (int row : new int[]{R.id.rl_birthday, R.id.rl_district}) {
            click(activity.findViewById(row));
            assertEquals("努力开发中,敬请期待...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void genderCodesShowAsLabelsAndTheRadioButtonsSendThem() {
        // Pairs of server code and label; each code is set on the server, and a newly started
        // activity must show its label.
        String[][] codes = {{"1", "男"}, {"2", "女"}, {"-1", "未知"}};
        for (String[] code : codes) {
            TestSupport.post("userInfo", "flag", "post", "sex", code[0]);
            activity = start(EditDataActivity.class);
            assertEquals(code[1], text(activity, R.id.tv_gender));
        }
        // After the loop, activity is the last one started, showing the unknown label, and
        // radioWuman must store 2.
        click(activity.findViewById(R.id.rl_gender));
        clickInPopup(R.id.radioWuman);
        clickInPopup(R.id.tv_confirm);
        assertEquals(2, storedUser().get("sex").getAsInt());
        assertEquals("女", text(activity, R.id.tv_gender));
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndSavedAsTheAvatar() throws IOException {
        activity = start(EditDataActivity.class);
        click(activity.findViewById(R.id.rl_head_portrait));
        assertTrue(popup().isShowing());
        // Picking from the gallery closes the popup and starts ChoosePhotoActivity for a result,
        // limited to one photo.
        clickInPopup(R.id.btn_pick_photo);
        assertFalse(popup().isShowing());
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChoosePhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("max_number", 0));

        File chosen = picture(activity.getCacheDir() + "/gallery.png", Color.GREEN);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(chosen.getPath());
        // The picker answers with file paths under photo_path, and the screen must start the crop
        // on that file with its output at Utils.mCropUri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("photo_path", paths));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(chosen), crop.intent.getData());
        assertEquals(Utils.mCropUri, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The cropped picture is red, so the avatar shown later can be told apart from the green
        // one that was picked.
        File cropped = picture(Utils.mCropUri.getPath(), Color.RED);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ImageView shown = activity.findViewById(R.id.iv_head_portrait);
        // The drawable shown right after the crop result is kept, to prove later that the view
        // received a different one.
        Drawable local = shown.getDrawable();
        // Two rounds of settle let the upload and any request that follows it finish before the
        // server is read.
        settle();
        settle();

        String avatar = storedUser().get("avatar").getAsString();
        // The avatar must be a URL under the server's files path and serve back the cropped file
        // byte for byte.
        assertTrue(avatar, avatar.startsWith(server().baseUrl() + "/files/"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(avatar));
        assertEquals(avatar, MyApplication.getInstance().getHeadPortrait());
        // A real sleep and a settle give the avatar image time to load. A first draw plus one
        // second of looper time come before the colour read that is checked.
        TestSupport.sleep(500);
        settle();
        assertNotSame(local, shown.getDrawable());
        centrePixel(shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int centre = centrePixel(shown);
        // Red above 200, with green and blue below 60, accepts the uploaded red picture after
        // scaling and drawing.
        assertTrue("the uploaded red picture", Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
    }

    @Test
    public void takenPhotoGoesToTheCropAndACancelledCropOrFailedUploadKeepsTheAvatar() throws IOException {
        activity = start(EditDataActivity.class);
        // With storage removed, taking a photo only shows the sd_tip toast; once storage is
        // remounted, the camera intent is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(activity.findViewById(R.id.rl_head_portrait));
        clickInPopup(R.id.btn_take_photo);
        assertEquals(activity.getString(R.string.sd_tip), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity.findViewById(R.id.rl_head_portrait));
        clickInPopup(R.id.btn_take_photo);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The output is a FileProvider URI, and the test writes a blue PNG there itself in place
        // of a camera.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalridex.flash.fileProvider", output.getAuthority());
        picture(activity.getContentResolver().openOutputStream(output), Color.BLUE);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop input must be Utils.mMakePhotoUri, and the file behind it must hold the written
        // bytes.
        assertEquals(Utils.mMakePhotoUri, crop.intent.getData());
        assertTrue(new File(Utils.mMakePhotoUri.getPath()).length() > 0);

        picture(Utils.mCropUri.getPath(), Color.BLUE);
        // A cancelled crop must not upload anything, so the stored avatar stays empty.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("", storedUser().get("avatar").getAsString());
        String token = MyApplication.getInstance().getToken();
        // With an invalid token the upload must fail with the toast below. The token is restored
        // before storedUser runs, so the final read is made as the real user.
        MyApplication.getInstance().setToken("unknown");
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        MyApplication.getInstance().setToken(token);
        assertEquals("", storedUser().get("avatar").getAsString());
    }

    /**
     * Draws the view at its laid-out size into a bitmap and returns the ARGB pixel at its integer
     * centre.
     */
    private static int centrePixel(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    private static byte[] download(String url) throws IOException {
        // Fetches the URL with a plain OkHttp client, and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}
