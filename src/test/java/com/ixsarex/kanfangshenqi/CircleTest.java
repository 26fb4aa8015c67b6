package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;
import com.ixsarex.kanfangshenqi.activity.BuildingCommentActivity;
import com.ixsarex.kanfangshenqi.activity.EncyclopediaActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.PublishGiftActivity;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.activity.ToolsActivity;
import com.ixsarex.kanfangshenqi.activity.WebActivity;
import com.ixsarex.kanfangshenqi.activity.WonderfulActivityActivity;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.fragment.EncyclopediaFragment;
import com.ixsarex.kanfangshenqi.model.Discovery;
import com.ixsarex.kanfangshenqi.model.Interest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.king.photo.activity.PublishActivity;
import com.king.photo.activity.ShowAlbumActivity;
import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoSelection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J12–J24 and J29: the 发现 tab, the see-house circle, questions and reviews, and the content screens. */
public class CircleTest extends AppTest {

    /**
     * The old token is removed first because login waits only for some token to be present; if the
     * previous member's token were still stored, that wait would end at once, before the new login
     * had replied.
     */
    private static void switchTo(String phone) {
        UserSettings.getInstance(RuntimeEnvironment.getApplication()).removeUserToken();
        login(phone, PASSWORD);
    }

    /** All adapter views (lists, grids) under the activity's window, nested ones included. */
    private static List<AdapterView<?>> lists(View v, List<AdapterView<?>> out) {
        // Only lists that are shown are kept, so lists on hidden tabs don't match. An AdapterView
        // is also a ViewGroup, so the walk goes on into its rows and also collects grids nested in
        // them, such as a post's image grid.
        if (v instanceof AdapterView && v.isShown()) out.add((AdapterView<?>) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The position of the first row whose view with the given id shows text containing the given text, or -1. */
    private static int row(AdapterView<?> list, int id, String text) {
        // Each row is built anew with a null convertView, so rows scrolled off screen are searched
        // too. A list with no adapter yet counts as having no rows. Matching uses contains, so the
        // text "：浑南水岸有车位" also matches a row that shows a nickname before the colon.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
            if (t != null && t.getText().toString().contains(text)) return i;
        }
        return -1;
    }

    /** Waits for a shown list holding a row with the text, and taps that row. */
    private static void tap(Activity a, int id, String text) {
        View root = a.getWindow().getDecorView();
        // The lists fill only when the app's replies arrive, so the wait polls the whole window
        // rather than one list.
        waitFor("row " + text, () -> find(root, id, text) != null);
        // The search is run again because the lambda's result is not kept; it returns the same
        // first matching list, provided nothing changed in between.
        AdapterView<?> list = find(root, id, text);
        int pos = row(list, id, text);
        // The row passed in is a detached copy. performItemClick still hands the list's listener
        // the right position and id, and the app reads those.
        clickRow(list, list.getAdapter().getView(pos, null, list), pos);
    }

    private static AdapterView<?> find(View root, int id, String text) {
        // Lists are tried in tree order, and the first one holding a matching row wins.
        for (AdapterView<?> l : lists(root, new ArrayList<AdapterView<?>>())) if (row(l, id, text) >= 0) return l;
        return null;
    }

    private static void shows(Activity a, int id, String text) {
        waitFor("shown " + text, () -> find(a.getWindow().getDecorView(), id, text) != null);
    }

    /** The extras of the screen the activity started last, which must be of the given type. */
    private static Bundle started(Activity from, Class<?> type) {
        // Reads the intent that Robolectric recorded from the activity's startActivity, so
        // consecutive calls see consecutive launches rather than the same one again.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // An empty bundle stands in for absent extras, so callers can read keys or pass the result
        // to start without checking for null.
        return next.getExtras() == null ? new Bundle() : next.getExtras();
    }

    private static String dialogMessage() {
        // Null when no dialog is showing, so a test can tell a gate that was shown from one that
        // wasn't; the shown dialog's layout must have a message TextView.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.message)).getText().toString() : null;
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        // Returns the first element whose field equals the value, or null; an element without the
        // field would throw.
        for (JsonElement e : list) if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void discoveryShowsNewBadgeAndOpensItsScreens() {
        // Set before the main screen starts, so the discovery tab reads this value when it first
        // checks for new items.
        CommonUtils.setRemindRequestTime("0");
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.radioBtnDiscover));
        waitFor("new badge", () -> main.findViewById(R.id.rltNew).getVisibility() == View.VISIBLE);
        // The extra idle lets a layout pass run after the badge appears, so the width check below
        // sees the label's laid-out size.
        idle(100);
        // The label at child index 1 must have a width above zero, that is, it must not be
        // squeezed out by the badge that is now visible.
        assertTrue("看房圈 beside the badge", ((ViewGroup) main.findViewById(R.id.lltSeeHouseCircle)).getChildAt(1).getWidth() > 0);
        click(main.findViewById(R.id.lltSeeHouseCircle));
        Bundle circle = started(main, SeeHouseCircleActivity.class);
        // From the discovery tab, the circle is opened with a Discovery extra whose forwardType is
        // "0".
        assertEquals("0", ((Discovery) circle.getSerializable(Discovery.class.getSimpleName())).getForwardType());
        click(main.findViewById(R.id.lltEncyclopedia));
        started(main, EncyclopediaActivity.class);
        click(main.findViewById(R.id.lltSeeHouseTools));
        started(main, ToolsActivity.class);
        click(main.findViewById(R.id.lltWonderfulActivity));
        started(main, WonderfulActivityActivity.class);
    }

    @Test
    public void circleLoggedOutShowsQuestionsButGatesFollowsRemindsAndPublish() {
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, null);
        shows(circle, R.id.txtContent, "首套房公积金贷款最多能贷多少？");
        assertEquals("未登录", text(circle, R.id.txtNickname));
        // Each of the three controls shows the login alert while logged out. The dialog is
        // dismissed before the next tap so that dialogMessage reads the new dialog and not a stale
        // one.
        for (int id : new int[] {R.id.btnPublish, R.id.lltInterest, R.id.lltRemind}) {
            click(circle.findViewById(id));
            assertEquals(circle.getString(R.string.alert_unlogin), dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // None of the gated taps launched a screen.
        assertNull(nextStarted(circle));
    }

    @Test
    public void circleOpenedOnAGatedOrUnknownTabShowsQuestionsAndGoesBack() {
        // "1" stands for a tab that is gated while logged out, and "9" for a type the screen does
        // not handle; in both cases the questions must show, and back must finish the screen.
        for (String type : new String[] {"1", "9"}) {
            Discovery discovery = new Discovery();
            discovery.setForwardType(type);
            Bundle b = new Bundle();
            b.putSerializable(Discovery.class.getSimpleName(), discovery);
            SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, b);
            shows(circle, R.id.txtContent, "首套房公积金贷款最多能贷多少？");
            circle.onBackPressed();
            assertTrue(circle.isFinishing());
        }
    }

    @Test
    public void questionFeedOpensTheQuestion() {
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, null);
        tap(circle, R.id.txtContent, "首套房公积金贷款最多能贷多少？");
        // The question's id travels as a string under the key of the detail activity's simple
        // name.
        assertEquals("1", started(circle, AskDetailNewActivity.class).getString(AskDetailNewActivity.class.getSimpleName()));
    }

    @Test
    public void postQuestionWithPhotoThenReplyToIt() throws Exception {
        String phone = newMember();
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, null);
        click(circle.findViewById(R.id.btnPublish));
        PublishActivity publish = start(PublishActivity.class, started(circle, PublishActivity.class));
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        // A photo 2600 pixels wide is posted, so that the check below can see the width the stored
        // image arrives with.
        ImageIO.write(new BufferedImage(2600, 1950, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ImageItem item = new ImageItem();
        item.setImagePath(photo.getPath());
        // The selection is the shared static list the publish screen sends from, so the photo is
        // added there directly instead of going through the album.
        PhotoSelection.selectedImages.add(item);
        // The server lives through all the tests, so the phone number makes the question unique
        // among every post it holds.
        String question = "哪个小区带车位？" + phone;
        type(publish, R.id.edtTxtContent, question);
        click(publish.findViewById(R.id.btnSend));
        waitFor("posted", publish::isFinishing);
        assertEquals("发布成功", toast());
        // Reads page 1 of the question feed, lastTime 0 and type 0, at the server and picks the
        // new post by its content.
        JsonObject held = byField(json(call("GET", "v1/houseCircle/lastTime/0/type/0/CurPage/1", null))
                .getAsJsonArray("chatList"), "content", question);
        String img = held.getAsJsonArray("commentImgs").get(0).getAsJsonObject().get("commentImgPath").getAsString();
        // The stored image is fetched back and must be 1280 wide, not the 2600 it was taken at.
        assertEquals(1280, ImageIO.read(new URL(img)).getWidth());

        // The circle screen is still alive underneath, and its feed now shows the new question.
        tap(circle, R.id.txtContent, question);
        AskDetailNewActivity detail = start(AskDetailNewActivity.class, started(circle, AskDetailNewActivity.class));
        shows(detail, R.id.txtContent, question);
        AdapterView<?> thread = find(detail.getWindow().getDecorView(), R.id.txtContent, question);
        View post = thread.getAdapter().getView(row(thread, R.id.txtContent, question), null, thread);
        // The post's own row in the thread shows one image in its nested grid.
        assertEquals(1, ((AdapterView<?>) post.findViewById(R.id.gridViewImg)).getAdapter().getCount());
        type(detail, R.id.edtTxtComment, "浑南水岸有车位");
        click(detail.findViewById(R.id.btnComment));
        shows(detail, R.id.txtDesc, "：浑南水岸有车位");
        // Confirms at the server that the reply counts under the post's commentId and carries the
        // typed text.
        JsonObject now = json(call("GET", "v1/chatComment/commentId/" + held.get("commentId").getAsString() + "/curPage/1", null));
        assertEquals(1, now.get("replayDataCount").getAsInt());
        assertEquals("浑南水岸有车位", now.getAsJsonArray("replayComments").get(0).getAsJsonObject().get("replyContent").getAsString());
    }

    /** The system's media store, as far as the camera intent asks it to index the photo's file. */
    public static class MediaStore extends ContentProvider {
        /**
         * Every method gets the same answer: the path it is given, as a file Uri under
         * EXTRA_STREAM. The other members return empty answers.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoReachesThePostRecreatedMeanwhile() throws Exception {
        // Registered under the platform media store's authority, so the app's resolver calls for
        // that authority reach this class.
        Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
        ActivityController<PublishActivity> screen = Robolectric.buildActivity(PublishActivity.class).setup();
        PublishActivity publish = screen.get();
        idle(100);
        GridView photos = (GridView) publish.findViewById(R.id.noScrollgridview);
        // The grid's last cell opens the popup that offers the photo sources.
        click(photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos));
        PopupWindow sources = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sources.getContentView().findViewById(R.id.item_popupwindows_camera));
        Intent camera = nextStarted(publish);
        // EXTRA_OUTPUT names the file the app expects the camera to write. The test writes a small
        // JPEG there, taking the camera's place.
        File photo = new File(((Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle saved = new Bundle();
        // The screen is torn down as the system does when it reclaims the app while the camera is
        // open. The new instance has only the saved bundle to learn the photo's path from.
        screen.pause().stop().saveInstanceState(saved).destroy();
        PublishActivity again = Robolectric.buildActivity(PublishActivity.class).setup(saved).get();
        // Request code 1 with RESULT_OK and no data intent, which is how a camera answers when it
        // has written to EXTRA_OUTPUT.
        Shadows.shadowOf(again).callOnActivityResult(1, Activity.RESULT_OK, null);
        // Index 0 assumes the selection was empty before this test.
        assertEquals(photo.getPath(), PhotoSelection.selectedImages.get(0).getImagePath());
    }

    @Test
    public void albumRedrawsOnSelectionBroadcastAfterReturning() {
        PublishActivity publish = start(PublishActivity.class, null);
        GridView photos = (GridView) publish.findViewById(R.id.noScrollgridview);
        click(photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos));
        PopupWindow sources = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sources.getContentView().findViewById(R.id.item_popupwindows_Photo));
        // Paused and resumed as when the album is returned to, so its receiver must still be live
        // after onResume.
        ActivityController<ShowAlbumActivity> shown = Robolectric.buildActivity(
                ShowAlbumActivity.class, nextStarted(publish)).setup().pause().resume();
        idle(100);
        ImageItem item = new ImageItem();
        item.setImagePath("/sdcard/a.jpg");
        PhotoSelection.selectedImages.add(item);
        // The album must redraw when it hears this action; with one selected item, the label then
        // reads "完成(1/9)".
        shown.get().sendBroadcast(new Intent("data.broadcast.action"));
        idle(100);
        assertEquals("完成(" + PhotoSelection.selectedImages.size() + "/9)", text(shown.get(), R.id.ok_button));
        assertTrue(shown.get().findViewById(R.id.ok_button).isEnabled());
    }

    @Test
    public void emptyPostOrReplyIsRefused() throws Exception {
        newMember();
        PublishActivity publish = start(PublishActivity.class, null);
        // Content of spaces only counts as empty: the publish screen shows the empty-message hint
        // and stays open.
        type(publish, R.id.edtTxtContent, "   ");
        click(publish.findViewById(R.id.btnSend));
        assertEquals(publish.getString(R.string.hint_can_not_send_empty_msg), toast());
        assertFalse(publish.isFinishing());
        Bundle b = new Bundle();
        b.putString(AskDetailNewActivity.class.getSimpleName(), "7");
        AskDetailNewActivity detail = start(AskDetailNewActivity.class, b);
        shows(detail, R.id.txtContent, "浑南那边现在上下班交通方便吗？");
        // The reply count is taken before the tap, so a reply sent by mistake would show as a
        // change.
        String before = call("GET", "v1/chatComment/commentId/7/curPage/1", null);
        click(detail.findViewById(R.id.btnComment));
        assertEquals(detail.getString(R.string.hint_can_not_send_empty_msg), toast());
        // Gives any request that the tap might have sent time to land before the count is read
        // again.
        idle(500);
        assertEquals(json(before).get("replayDataCount"), json(call("GET", "v1/chatComment/commentId/7/curPage/1", null)).get("replayDataCount"));
    }

    @Test
    public void followedBuildingsOpenTheirReviewsAndCanBeUnfollowed() throws Exception {
        newMember();
        // The follow is made straight at the server, so only the circle's follow list is under
        // test.
        call("POST", "v1/follow", "buildingId=3");
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, null);
        click(circle.findViewById(R.id.lltInterest));
        tap(circle, R.id.txtName, "中街里");
        BuildingCommentActivity comments = start(BuildingCommentActivity.class, started(circle, BuildingCommentActivity.class));
        shows(comments, R.id.txtContent, "周边配套成熟，步行就到中街，就是停车位紧张。");
        // Each review row also shows its author's plan status.
        shows(comments, R.id.txtPlan, "看房客户");

        // The circle screen is still open under the review screen, so its follow row can be looked
        // up again.
        AdapterView<?> follows = find(circle.getWindow().getDecorView(), R.id.txtName, "中街里");
        click(follows.getAdapter().getView(row(follows, R.id.txtName, "中街里"), null, follows).findViewById(R.id.btnCancelInterest));
        assertEquals(circle.getString(R.string.alert_cancel_interest_content), dialogMessage());
        // In this dialog, negativeButton is the one that goes ahead with the unfollow, as the two
        // waits below show.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        // The server's follow list must become empty, and the row must then leave the screen as
        // well.
        waitFor("unfollowed", () -> json(call("GET", "v1/houseCircle/lastTime/0/type/1/CurPage/1", null))
                .getAsJsonArray("followList").size() == 0);
        waitFor("row gone", () -> find(circle.getWindow().getDecorView(), R.id.txtName, "中街里") == null);
    }

    @Test
    public void buildingWithoutReviewsShowsEmptyView() {
        Bundle b = new Bundle();
        // Gson parses this lenient JSON into an Interest that carries only the building id.
        b.putSerializable(Interest.class.getSimpleName(), new Gson().fromJson("{buildingId:'12'}", Interest.class));
        BuildingCommentActivity comments = start(BuildingCommentActivity.class, b);
        waitFor("empty view", () -> comments.findViewById(R.id.txtNoComment).isShown());
    }

    @Test
    public void remindsOpenBuildingOrChatThread() throws Exception {
        // A second seeded member replies at the server to comment 2 in thread 1, so the seeded
        // member gets a remind for it.
        login("13800000003", PASSWORD);
        call("POST", "v1/chatComment", "content=我也想知道&parentCommentId=1&replyCommentId=2");
        switchTo(PHONE);
        Discovery toRemind = new Discovery();
        // forwardType "2" opens the circle on its remind tab.
        toRemind.setForwardType("2");
        Bundle b = new Bundle();
        b.putSerializable(Discovery.class.getSimpleName(), toRemind);
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, b);
        tap(circle, R.id.txtContent, "请问楼间距大吗？");
        Bundle review = started(circle, AskDetailNewActivity.class);
        assertEquals("3", review.getString(AskDetailNewActivity.class.getSimpleName()));
        // The boolean under this key marks the detail as a building review; for a chat thread it
        // is false.
        assertTrue(review.getBoolean("https://api.example/houseApp/app/v1/buildingComment/"));
        tap(circle, R.id.txtContent, "我也想知道");
        Bundle chat = started(circle, AskDetailNewActivity.class);
        assertEquals("1", chat.getString(AskDetailNewActivity.class.getSimpleName()));
        assertFalse(chat.getBoolean("https://api.example/houseApp/app/v1/buildingComment/"));
        AskDetailNewActivity thread = start(AskDetailNewActivity.class, chat);
        // The thread shows the new reply addressed to the earlier poster, alongside the earlier
        // reply itself.
        shows(thread, R.id.txtDesc, "看房达人回复沈阳老王：我也想知道");
        shows(thread, R.id.txtDesc, "沈阳老王：要看缴存基数");
    }

    @Test
    public void followsAndRemindsLoadPageTwoByPullingUp() throws Exception {
        String asker = newMember();
        // The asker's new question provides the parent id for the twelve answers posted below.
        String id = json(call("POST", "v1/chatComment", "content=哪里有学区房？")).get("commentId").getAsString();
        // Twelve follows, two more than the first page's ten rows.
        for (int b = 1; b <= 12; b++) call("POST", "v1/follow", "buildingId=" + b);
        // Another member writes the answers, so they become reminds for the asker.
        switchTo(register());
        for (int i = 1; i <= 12; i++) call("POST", "v1/chatComment", "content=第" + i + "个回答&parentCommentId=" + id);
        switchTo(asker);
        SeeHouseCircleActivity circle = start(SeeHouseCircleActivity.class, null);
        click(circle.findViewById(R.id.lltRemind));
        // The newest answer comes first on the remind list.
        pagesByPullingUp(circle, R.id.txtContent, "第12个回答");
        click(circle.findViewById(R.id.lltInterest));
        pagesByPullingUp(circle, R.id.txtName, "蒲河雅园");
    }

    /** The shown list with this first row shows 10 rows, 12 after a pull up, and no more after the last page. */
    private static void pagesByPullingUp(Activity a, int id, String first) {
        // Each pull-up must add the two missing rows to the first ten and nothing after that.
        shows(a, id, first);
        ListView list = (ListView) find(a.getWindow().getDecorView(), id, first);
        assertEquals(10, items(list));
        // Rows with null items, such as headers and footers, are counted apart so they can be
        // checked after loading.
        int blank = list.getCount() - items(list);
        PullToRefreshListView pull = (PullToRefreshListView) list.getParent();
        // pullUp reports whether the pull started a load; the second pull must not.
        assertTrue(FindHouseTest.pullUp(pull));
        waitFor("page 2", () -> items(list) == 12);
        assertEquals("blank rows kept", blank, list.getCount() - items(list));
        assertFalse("no page after the last", FindHouseTest.pullUp(pull));
    }

    private static int items(ListView list) {
        int n = 0;
        // A row counts only when the list holds an item at that position.
        for (int i = 0; i < list.getCount(); i++) if (list.getItemAtPosition(i) != null) n++;
        return n;
    }

    @Test
    public void publishGiftReviewsAViewedBuilding() throws Exception {
        login("13800000003", PASSWORD);
        PublishGiftActivity gift = start(PublishGiftActivity.class, null);
        // The unpublished tab lists viewed buildings without a review by this member; tapping one
        // opens the publisher for it.
        tap(gift, R.id.txtName, "兴华街区");
        PublishActivity publish = start(PublishActivity.class, started(gift, PublishActivity.class));
        type(publish, R.id.edtTxtContent, "户型方正，采光好");
        click(publish.findViewById(R.id.btnSend));
        waitFor("posted", publish::isFinishing);
        JsonObject mine = json(call("GET", "v1/buildingComment/curPage/1", null));
        // The review is stored against building 8, the one that was tapped.
        assertEquals("8", byField(mine.getAsJsonArray("dataList"), "content", "户型方正，采光好").get("buildingId").getAsString());
        waitFor("unpublished row gone", () -> find(gift.getWindow().getDecorView(), R.id.txtName, "兴华街区") == null);
        // The published tab lists the member's own reviews.
        click(gift.findViewById(R.id.radioPublished));
        tap(gift, R.id.txtContent, "户型方正，采光好");
        Bundle detail = started(gift, AskDetailNewActivity.class);
        assertTrue(detail.getBoolean("https://api.example/houseApp/app/v1/buildingComment/"));
    }

    @Test
    public void encyclopediaTabsFromServerOpenArticles() {
        EncyclopediaActivity e = start(EncyclopediaActivity.class, null);
        // The three tabs are built from the server's reply, and the label of the second one is
        // checked.
        waitFor("tabs", () -> ((ViewGroup) e.findViewById(R.id.lltTabs)).getChildCount() == 3);
        assertEquals("贷款", ((TextView) ((ViewGroup) e.findViewById(R.id.lltTabs)).getChildAt(1)).getText().toString());
        PullToRefreshListView first = null;
        // Takes the first EncyclopediaFragment in the manager's list, which shows the first tab.
        for (android.support.v4.app.Fragment f : e.getSupportFragmentManager().getFragments()) {
            if (first == null && f instanceof EncyclopediaFragment) first = (PullToRefreshListView) f.getView().findViewById(R.id.pullToRefreshListView);
        }
        ListView rows = first.getRefreshableView();
        waitFor("first tab", () -> rows.getAdapter() != null);
        RequestQueue queue = VolleyManager.getRequestQueue();
        // The queue is stopped so that the pull's request stays pending, where it can be read
        // before it is sent.
        queue.stop();
        pullDown(first);
        List<String> sent = FindHouseTest.pending();
        queue.start();
        // The pull on the first tab must send exactly one request, with parentId=1.
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).endsWith("parentId=1"));
        tap(e, R.id.txtContent, "首套房如何认定");
        // Each article opens the web screen at its own encyclopediaInfo id.
        assertTrue(started(e, WebActivity.class).getString("web_url_key").endsWith("/encyclopediaInfo/2"));
        click(((ViewGroup) e.findViewById(R.id.lltTabs)).getChildAt(1));
        tap(e, R.id.txtContent, "公积金贷款额度怎么算");
        assertTrue(started(e, WebActivity.class).getString("web_url_key").endsWith("/encyclopediaInfo/8"));
    }

    /** Drags the list down from its top and lets go. */
    private static void pullDown(PullToRefreshListView v) {
        // Starts 10 px below the top and moves in ten steps of 40 px, so the release at y + 400
        // comes at 410, where the last move ended.
        int x = v.getWidth() / 2, y = 10;
        FindHouseTest.touch(v, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) FindHouseTest.touch(v, MotionEvent.ACTION_MOVE, x, y + 40 * i);
        FindHouseTest.touch(v, MotionEvent.ACTION_UP, x, y + 400);
    }

    @Test
    public void toolOpensItsCalculatorPage() {
        ToolsActivity tools = start(ToolsActivity.class, null);
        String name = tools.getString(R.string.txt_accumulation_fund_calculator);
        // The tool row is found by its label, which comes from the string resource.
        tap(tools, R.id.txtCtrl, name);
        Bundle web = started(tools, WebActivity.class);
        assertEquals(name, web.getString("web_title_key"));
        assertTrue(web.getString("web_url_key").endsWith("/v1/gjj"));
        WebView page = (WebView) start(WebActivity.class, web).findViewById(R.id.webVContent);
        // The web screen loads the url under the server's mobile path, and the same key ends with
        // the calculator's path.
        assertEquals(server.baseUrl() + "/mobile/app/v1/gjj", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void wonderfulActivityOpensItsPage() {
        WonderfulActivityActivity w = start(WonderfulActivityActivity.class, null);
        tap(w, R.id.txtTitle, "购房知识讲座");
        Bundle web = started(w, WebActivity.class);
        assertEquals("购房知识讲座", web.getString("web_title_key"));
        assertTrue(web.getString("web_url_key").endsWith("/app/v1/exercise/2"));
    }

    @Test
    public void webLoadsItsUrlAndBackWalksTheHistory() {
        Bundle b = new Bundle();
        b.putString("web_url_key", server.baseUrl() + "/api/app/v1/exercise/1");
        WebActivity web = start(WebActivity.class, b);
        WebView view = (WebView) web.findViewById(R.id.webVContent);
        assertEquals(server.baseUrl() + "/api/app/v1/exercise/1", Shadows.shadowOf(view).getLastLoadedUrl());
        String link = server.baseUrl() + "/api/app/v1/exercise/2";
        // Calling the client directly stands in for a tap on a link in the page; the app must load
        // the link in the same view.
        view.getWebViewClient().shouldOverrideUrlLoading(view, link);
        assertEquals(link, Shadows.shadowOf(view).getLastLoadedUrl());
        // The pages the engine has shown: the first one, then the link.
        Shadows.shadowOf(view).pushEntryToHistory(server.baseUrl() + "/api/app/v1/exercise/1");
        Shadows.shadowOf(view).pushEntryToHistory(link);
        // With two pages in history, the first back goes to the first page and the screen stays;
        // the second back, with nothing left to go back to, finishes the screen.
        web.onBackPressed();
        assertEquals(server.baseUrl() + "/api/app/v1/exercise/1", view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
