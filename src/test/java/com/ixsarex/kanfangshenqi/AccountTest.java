/*
 * Drives the account screens under Robolectric against the server that the AppTest helpers reach.
 * Where a change is persisted, it is checked both on screen and, through serverHolds, in the
 * server's login reply. Tests mostly start from a fresh member made by newMember. They start
 * activities directly, click and type into them, and wait for asynchronous work with waitFor.
 * Results are read from toasts, the latest dialog, the next started intent and UserSettings.
 * Results passed between screens are handed back by hand with receiveResult.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixsarex.kanfangshenqi.activity.AchievementActivity;
import com.ixsarex.kanfangshenqi.activity.ChangeAddressWordActivity;
import com.ixsarex.kanfangshenqi.activity.ChangeAdministrationActivity;
import com.ixsarex.kanfangshenqi.activity.ChangeNameActivity;
import com.ixsarex.kanfangshenqi.activity.ChangePWDActivity;
import com.ixsarex.kanfangshenqi.activity.ChangeSexActivity;
import com.ixsarex.kanfangshenqi.activity.FindPwdActivity;
import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.MyQRActivity;
import com.ixsarex.kanfangshenqi.activity.NotifyActivity;
import com.ixsarex.kanfangshenqi.activity.NotifyDetailInfoActivity;
import com.ixsarex.kanfangshenqi.activity.RegisterActivity;
import com.ixsarex.kanfangshenqi.activity.SetPassWordActivity;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.activity.SettingActivity;
import com.ixsarex.kanfangshenqi.activity.ShowRanslationActivity;
import com.ixsarex.kanfangshenqi.activity.SpeedinessLoginActivity;
import com.ixsarex.kanfangshenqi.activity.SuggestionFeedbackActivity;
import com.ixsarex.kanfangshenqi.activity.UserInfoActivity;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26–J44: the member's own screens, registering, logging in and out, and the account rules. */
public class AccountTest extends AppTest {

    /** The main screen on its 我的 tab, once the tab has loaded. */
    static MainActivity myTab() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.radioBtnMy));
        // The tab fills in asynchronously, so MyFragment.instance and its dataLoaded flag are
        // polled before any caller reads the tab.
        waitFor("my tab", () -> MyFragment.instance != null && MyFragment.instance.dataLoaded);
        return main;
    }

    /** A field of the server's login reply, i.e. what it now holds for the member. */
    static String serverHolds(String phone, String password, String field) throws Exception {
        // Logging in again returns the member's current record, so callers see what the server
        // stored rather than what the app cached. The password goes through CommonUtils.md5 first.
        // field must be present in the reply, or get returns null and getAsString throws.
        String reply = call("POST", "v1/login", "account=" + phone + "&password=" + CommonUtils.md5(password));
        return new JsonParser().parse(reply).getAsJsonObject().get(field).getAsString();
    }

    static String dialogMessage() {
        // Reads the message of the most recently shown dialog. It throws if no dialog was shown or
        // that dialog has no R.id.message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    static void dialogOk() {
        // In these dialogs negativeButton is the confirming one. After it, the tests below reach
        // login, an emptied cache and a cleared token.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
    }

    static String started(Activity from) {
        // Throws NullPointerException when nothing was started. Tests that expect no start call
        // nextStarted directly and assert null.
        return nextStarted(from).getComponent().getClassName();
    }

    static String row(ListView list, int position, int id) {
        // The row view is built straight from the adapter, not the laid-out list, so rows off
        // screen can be read too. position counts header views.
        ListAdapter a = list.getAdapter();
        return ((TextView) a.getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsMemberAndOpensProfile() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = myTab();
        // ll_name being visible marks a logged-in member. In the logged-out state txtLogout shows
        // instead.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_name).getVisibility());
        assertEquals(serverHolds(PHONE, PASSWORD, "nickName"), text(main, R.id.txtNickname));
        click(main.findViewById(R.id.photo));
        assertEquals(UserInfoActivity.class.getName(), started(main));
    }

    @Test
    public void memberWithoutPhotoSeesThePlaceholder() throws Exception {
        newMember();
        MainActivity main = myTab();
        // Only a non-null drawable is required, both for the tab's avatar and for the circle
        // screen's header image.
        assertNotNull(((ImageView) main.findViewById(R.id.photo)).getDrawable());
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, null);
        assertNotNull(((ImageView) circle.findViewById(R.id.imgHead)).getDrawable());
    }

    @Test
    public void myTabAsksLoggedOutUserToLogIn() throws Exception {
        MainActivity main = myTab();
        // The test relies on starting logged out.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtLogout).getVisibility());
        // Every guarded entry must raise the not-logged-in dialog and start nothing.
        // positiveButton is pressed before the next entry is tried.
        for (int id : new int[] {R.id.txtAchievement, R.id.lltQR, R.id.rltRedPacket, R.id.rltNotify, R.id.suggestionFeedback}) {
            click(main.findViewById(id));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(main.getString(R.string.alert_unlogin), dialogMessage());
            assertNull(nextStarted(main));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        }
        // Confirming leads on to login, while settings opens with no session at all.
        click(main.findViewById(R.id.txtAchievement));
        dialogOk();
        assertEquals(LoginActivity.class.getName(), started(main));
        click(main.findViewById(R.id.rltSetting));
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void userInfoShowsProfileAndOpensEditors() throws Exception {
        String phone = newMember();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        assertEquals(phone, text(info, R.id.tv_user_phone));
        assertEquals(serverHolds(phone, PASSWORD, "nickName"), text(info, R.id.tv_user_nicheng));
        assertEquals("火星人", text(info, R.id.tv_user_sex));
        // rows and screens are parallel arrays: the row at index i must open screens[i].
        int[] rows = {R.id.rl_user_password, R.id.rl_user_address, R.id.rl_user_administration};
        Class<?>[] screens = {ChangePWDActivity.class, ChangeAddressWordActivity.class, ChangeAdministrationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(info.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(info));
        }
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        String phone = newMember();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        click(info.findViewById(R.id.rl_user_pic));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.item_popupwindows_Photo));
        Intent pick = nextStarted(info);
        // Robolectric runs no gallery or crop app, so both results are answered by hand. The crop
        // result carries a 300×300 bitmap in its data extra.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The old picture value is captured first, so the wait ends as soon as the stored value
        // changes.
        String pic = UserSettings.getInstance(info).getUserPic();
        waitFor("uploaded", () -> !pic.equals(UserSettings.getInstance(info).getUserPic()));
        String now = UserSettings.getInstance(info).getUserPic(), held = serverHolds(phone, PASSWORD, "headPortraitDisplay");
        // Only the part from the last slash must match. For example "a/b/123.jpg" and "c/123.jpg"
        // both give "/123.jpg".
        assertEquals(held.substring(held.lastIndexOf('/')), now.substring(now.lastIndexOf('/')));
    }

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        String phone = newMember();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        click(info.findViewById(R.id.rl_user_nicheng));
        Intent open = nextStarted(info);
        // The editor is started with the extras the profile screen sent. Its result code and
        // intent are then fed back to the profile screen.
        ChangeNameActivity edit = start(ChangeNameActivity.class, open.getExtras());
        type(edit, R.id.et_name, "看房小李");
        click(edit.findViewById(R.id.txtRight));
        waitFor("saved", edit::isFinishing);
        assertEquals("看房小李", serverHolds(phone, PASSWORD, "nickName"));
        shadowOf(info).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("看房小李", text(info, R.id.tv_user_nicheng));
    }

    @Test
    public void sexIsSavedAndShown() throws Exception {
        String phone = newMember();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        click(info.findViewById(R.id.rl_user_sex));
        Intent open = nextStarted(info);
        ChangeSexActivity edit = start(ChangeSexActivity.class, open.getExtras());
        click(edit.findViewById(R.id.rv_women));
        click(edit.findViewById(R.id.txtRight));
        waitFor("saved", edit::isFinishing);
        // The server stores this choice as "0", while the profile shows 女, so both ends of that
        // mapping are checked.
        assertEquals("0", serverHolds(phone, PASSWORD, "sex"));
        shadowOf(info).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("女", text(info, R.id.tv_user_sex));
    }

    @Test
    public void addressesAreLocatedGeocodedAndSaved() throws Exception {
        newMember();
        // The property is set only for this flow and cleared in finally, so a failing wait cannot
        // leak it into later tests.
        System.setProperty("kfsq.location", "41.806,123.471");
        try {
            ChangeAddressWordActivity a = start(ChangeAddressWordActivity.class, null);
            type(a, R.id.company_address, "和平区南京北街1号");
            idle(1000);
            click(a.findViewById(R.id.tv_home_positioning));
            waitFor("located", () -> "沈阳市大东区".equals(text(a, R.id.home_address)));
            click(a.findViewById(R.id.txtRight));
            waitFor("saved", a::isFinishing);
        } finally {
            System.clearProperty("kfsq.location");
        }
        assertEquals("地址修改成功", toast());
        UserSettings s = UserSettings.getInstance(RuntimeEnvironment.getApplication());
        // The latitude checked here (41.789) differs from the one in the property (41.806), so it
        // must come from the typed company address, not from locating.
        assertEquals("41.789", s.getUserCompanyLatitude());
        assertEquals("沈阳市大东区", s.getUserHomeAddr());
    }

    @Test
    public void passwordChangeLetsMemberLogInWithTheNewOne() throws Exception {
        String phone = newMember();
        ChangePWDActivity a = start(ChangePWDActivity.class, null);
        type(a, R.id.input_old_password, PASSWORD);
        type(a, R.id.input_password, "654321");
        type(a, R.id.input_password_agen, "654321");
        click(a.findViewById(R.id.txtRight));
        waitFor("changed", a::isFinishing);
        assertEquals("密码修改成功！", toast());
        // A status of "1" from a login with the new password shows the change reached the server.
        assertEquals("1", serverHolds(phone, "654321", "status"));
    }

    @Test
    public void alipayAccountIsSaved() throws Exception {
        newMember();
        ChangeAdministrationActivity a = start(ChangeAdministrationActivity.class, null);
        type(a, R.id.edtTxtAccount, "li@example.com");
        click(a.findViewById(R.id.txtRight));
        waitFor("saved", a::isFinishing);
        assertEquals("支付宝账号修改成功", toast());
        assertEquals("li@example.com", UserSettings.getInstance(a).getUserAlipayAccountName());
        // The id's value is not fixed by the test; it only has to be non-empty.
        assertFalse(UserSettings.getInstance(a).getUserAlipayAccountId().isEmpty());
    }

    @Test
    public void achievementsListPlannedBuildings() throws Exception {
        newMember();
        // The plan made directly against the server must appear as the first achievement row.
        call("POST", "v1/plan", "buildingId=1");
        AchievementActivity a = start(AchievementActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.lViAchievement);
        waitFor("achievements", () -> list.getAdapter() != null);
        assertEquals("加入看房计划：滨河名苑", row(list, 0, R.id.txtDesc));
    }

    @Test
    public void qrCodeCarriesTheAccount() throws Exception {
        String phone = newMember();
        MyQRActivity a = start(MyQRActivity.class, null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgQR)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            // ">>> 24" extracts the alpha byte. Fully transparent pixels become opaque white so
            // the binarizer reads them as background: 0x00000000 becomes 0xFFFFFFFF, while opaque
            // black 0xFF000000 is kept.
            px[i] = px[i] >>> 24 == 0 ? 0xFFFFFFFF : px[i];
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        assertEquals(phone, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void notificationOpensItsDetail() throws Exception {
        newMember();
        NotifyActivity a = start(NotifyActivity.class, null);
        ListView list = (ListView) a.findViewById(android.R.id.list);
        waitFor("notifications", () -> list.getAdapter() != null);
        // The search starts after the header views and has no bound of its own. It ends at the
        // welcome title or when row fails.
        int i = list.getHeaderViewsCount();
        while (!"欢迎使用看房神器".equals(row(list, i, R.id.txtTitle))) {
            i++;
        }
        clickRow(list, null, i);
        // The detail screen is started with the extras of the intent the list sent. Its content
        // loads asynchronously, hence the wait.
        NotifyDetailInfoActivity d = start(NotifyDetailInfoActivity.class, nextStarted(a).getExtras());
        waitFor("detail", () -> text(d, R.id.txtContent).length() > 0);
        assertEquals("加入看房计划、按时看房即可领取看房红包。", text(d, R.id.txtContent));
        assertEquals("欢迎使用看房神器", text(d, R.id.txtTitleSub));
    }

    @Test
    public void settingsClearCacheAndLogOut() throws Exception {
        newMember();
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        // A 2048-byte file in the image loader's disk cache makes the cache size label non-empty
        // before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached"))) {
            out.write(new byte[2048]);
        }
        SettingActivity a = start(SettingActivity.class, null);
        assertFalse(text(a, R.id.txtCache).isEmpty());
        click(a.findViewById(R.id.rltClearCache));
        dialogOk();
        // After clearing, the label must be the empty string, not a zero size.
        assertEquals("", text(a, R.id.txtCache));
        click(a.findViewById(R.id.btnQuit));
        assertEquals(a.getString(R.string.alert_logout), dialogMessage());
        dialogOk();
        assertNull(token());
        // Confirming logout must drop the token and close the settings screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        newMember();
        SuggestionFeedbackActivity a = start(SuggestionFeedbackActivity.class, null);
        type(a, R.id.edtTxtFeedback, "希望增加二手房");
        click(a.findViewById(R.id.txtRight));
        waitFor("sent", a::isFinishing);
        // The toast is read only after the screen finishes, so it is the one shown on success.
        assertEquals("非常感谢您的反馈！", toast());
    }

    @Test
    public void smsShareHandsAnIntent() throws Exception {
        MainActivity main = myTab();
        click(main.findViewById(R.id.rltShare));
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridViewShare);
        // Item index 2 of the share grid is the SMS entry. It must produce an ACTION_VIEW intent
        // with the mms-sms type, whose body ends with the share URL string.
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent sms = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").endsWith(main.getString(R.string.txt_share_url)));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = newPhone();
        RegisterActivity a = start(RegisterActivity.class, null);
        type(a, R.id.input_phone, phone);
        click(a.findViewById(R.id.reget_code));
        waitFor("code", () -> server.lastCode(phone) != null);
        // The code is taken from server.lastCode once the server has recorded sending it.
        type(a, R.id.input_code, server.lastCode(phone));
        type(a, R.id.input_password, "abc123");
        type(a, R.id.input_password_agen, "abc124");
        // A mismatched confirmation is refused before the matching one is typed. The final login
        // proves the password was stored.
        refused(a, R.id.btn, "两次输入的密码不一致");
        type(a, R.id.input_password_agen, "abc123");
        click(a.findViewById(R.id.btn));
        waitFor("registered", a::isFinishing);
        assertEquals("注册成功，请登录", toast());
        login(phone, "abc123");
    }

    @Test
    public void smsQuickLogin() throws Exception {
        String phone = newPhone();
        SpeedinessLoginActivity a = start(SpeedinessLoginActivity.class, null);
        type(a, R.id.input_phone, phone);
        click(a.findViewById(R.id.reget_code));
        waitFor("code", () -> server.lastCode(phone) != null);
        type(a, R.id.input_code, server.lastCode(phone));
        click(a.findViewById(R.id.btn_login));
        // A fresh phone from newPhone logs in by code alone. Success means a token appears and the
        // account is saved in UserSettings.
        waitFor("logged in", () -> token() != null);
        assertEquals(phone, UserSettings.getInstance(a).getUserAccount());
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        String phone = register();
        FindPwdActivity a = start(FindPwdActivity.class, null);
        type(a, R.id.input_phone, phone);
        click(a.findViewById(R.id.reget_code));
        waitFor("code", () -> server.lastCode(phone) != null);
        type(a, R.id.input_code, server.lastCode(phone));
        click(a.findViewById(R.id.btn_submit));
        // Verifying the code logs the member in first. Only then does the screen hand over to
        // SetPassWordActivity, and the new password is proved by a login with it.
        waitFor("logged in", () -> token() != null);
        Intent next = nextStarted(a);
        assertEquals(SetPassWordActivity.class.getName(), next.getComponent().getClassName());
        SetPassWordActivity s = start(SetPassWordActivity.class, next.getExtras());
        type(s, R.id.input_password, "777777");
        type(s, R.id.input_password_agen, "777777");
        click(s.findViewById(R.id.txtRight));
        waitFor("set", s::isFinishing);
        assertEquals("1", serverHolds(phone, "777777", "status"));
    }

    @Test
    public void pushNotificationIsShownAsText() {
        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "红包到账");
        push.putString(JPushInterface.EXTRA_ALERT, "您的看房红包已到账");
        // The bundle carries only a title and an alert under the push library's extra keys. The
        // last child of the content view must be a TextView showing both.
        ShowRanslationActivity a = start(ShowRanslationActivity.class, push);
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        String shown = ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
        assertTrue(shown, shown.contains("红包到账") && shown.contains("您的看房红包已到账"));
    }

    @Test
    public void expiredSessionAsksToLogInAgainAndBackingOutLogsOut() throws Exception {
        // The locally stored token makes the tab show a logged-in member, even though the server
        // rejects it at the first request that needs a session.
        UserSettings.getInstance(RuntimeEnvironment.getApplication()).setUserToken("a token the server never issued");
        MainActivity main = myTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_name).getVisibility());
        AchievementActivity a = start(AchievementActivity.class, null);
        waitFor("re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof com.ixsarex.kanfangshenqi.view.CustomDialog);
        assertEquals("用户登录已失效,请重新登录", dialogMessage());
        dialogOk();
        Intent next = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the re-login dialog opens login with cleanall set to true.
        assertTrue(next.getBooleanExtra("cleanall", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle(100);
        // Backing out of that login must clear the token, and the tab must return to its
        // logged-out look.
        login.onBackPressed();
        assertNull(token());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtLogout).getVisibility());
    }

    /** Clicks and expects the screen to stay with the given message toasted. */
    private void refused(Activity a, int button, String message) throws Exception {
        click(a.findViewById(button));
        assertEquals(message, toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyRequiredFieldsAreRefused() throws Exception {
        ChangeNameActivity name = start(ChangeNameActivity.class, null);
        // The name field is emptied explicitly. The address screen gets only its company address,
        // and login only its phone, so each refusal concerns the single missing field.
        type(name, R.id.et_name, "");
        refused(name, R.id.txtRight, "请输入要修改的昵称");
        refused(start(SuggestionFeedbackActivity.class, null), R.id.txtRight, "请输入反馈内容");
        refused(start(ChangeAdministrationActivity.class, null), R.id.txtRight, "请输入支付宝账号");
        ChangeAddressWordActivity address = start(ChangeAddressWordActivity.class, null);
        type(address, R.id.company_address, "和平区南京北街1号");
        refused(address, R.id.txtRight, "请输入您的住址！");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.input_phone, PHONE);
        refused(login, R.id.btn_login, "请输入密码");
    }

    @Test
    public void businessErrorsShowTheServerMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.input_phone, PHONE);
        type(login, R.id.input_password, "wrong-password");
        click(login.findViewById(R.id.btn_login));
        // The login button becoming enabled again signals that the reply arrived. The user must
        // still be logged out, with the server's message shown.
        waitFor("refused", () -> login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("账号或密码错误", toast());
        assertNull(token());
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.input_phone, PHONE);
        // PHONE is already registered, so asking for a code must surface the server's refusal as a
        // toast.
        click(reg.findViewById(R.id.reget_code));
        waitFor("refused", () -> "该手机号已注册".equals(toast()));
    }
}
