/*
 * Robolectric tests for the plans tab with its calendar, the screen that lists plans without a
 * date, the plan badge on the main screen, and the red-packet wallet with withdrawals and trade
 * records. Most tests first set up server data through call(...) — creating plans, setting dates,
 * posting comments, withdrawing — then start a screen and check it both on screen and by reading
 * the API again. Helpers find calendar day views by their date tag, read plan names from adapters,
 * drag rows with FindHouseTest's synthetic touches, set a date in the latest DatePickerDialog and
 * read views of the latest showing dialog. Dates come from LocalDate.now() plus an offset, so
 * plans sit relative to the day the test runs.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;
import com.ixsarex.kanfangshenqi.activity.CashRedPacketActivity;
import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.TradeRecordActivity;
import com.ixsarex.kanfangshenqi.calendar.widget.DayView;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.fragment.TradeRecordFragment;
import com.ixsarex.kanfangshenqi.fragment.IncomeRecordFragment;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J10, J11 (plans), the plan badge of J3/J5, and J33–J35 (the red-packet wallet). */
public class PlanWalletTest extends AppTest {

    /** Static state that a new process starts without. */
    // ---- plans ----

    @Test
    public void plansTabMarksDatesAndShowsTheDaysBuildings() throws Exception {
        newMember();
        plan("5", day(0));
        plan("8", day(7));
        MainActivity main = startMain();
        // PlansFragment.markedDates is static and must hold the two planned dates right after
        // start, before the tab is opened.
        waitFor("plans at start", () -> PlansFragment.markedDates.size() == 2);
        plansTab(main);
        ListView list = (ListView) main.findViewById(R.id.handle_gridview);
        // Today's list must hold only the building planned for today.
        waitFor("today's plans", () -> names(list).equals("东望新城"));
        assertEquals(View.GONE, main.findViewById(R.id.null_show_iv).getVisibility());
        assertTrue(marked(main, day(0)));
        // After the calendar moves forward, the day a week ahead must have a day view and be
        // marked.
        click(main.findViewById(R.id.iv_jihua_rili_right));
        assertTrue(marked(main, day(7)));
        click(dayView(main.findViewById(R.id.calendar), day(7)));
        // Tapping that day shows its plan instead of today's.
        waitFor("plans a week ahead", () -> names(list).equals("兴华街区"));
    }

    @Test
    public void plansTabLoggedOutShowsPlaceholderAndLoginAlert() {
        MainActivity main = startMain();
        plansTab(main);
        // Logged out, the tab shows its placeholder image.
        assertEquals(View.VISIBLE, main.findViewById(R.id.null_show_iv).getVisibility());
        click(main.findViewById(R.id.plans_button));
        // The plan button then alerts with the not-logged-in message.
        assertEquals(main.getString(R.string.alert_unlogin), dialogText(R.id.message));
    }

    @Test
    public void louPanSetsDateAndRemovesPlan() throws Exception {
        newMember();
        String red = plan("5", null), plain = plan("7", null);
        MainActivity main = startMain();
        plansTab(main);
        // Both plans have no date, so the badge counts 2.
        waitFor("badge 2", () -> badge(main).equals("2"));
        Activity louPan = follow(main, main.findViewById(R.id.iv_jihua_Right));
        ListView list = (ListView) louPan.findViewById(R.id.lViLouPan);
        waitFor("pending plans", () -> list.getChildCount() == 2);
        // The second row gets tomorrow as its date.
        pickDate(list.getChildAt(1), day(1));
        waitFor("date on the server", () -> day(1).equals(appointment(plain)));
        // Dating one plan lowers the badge to 1 on the main screen, which is still alive.
        waitFor("badge 1", () -> badge(main).equals("1"));
        View row = list.getChildAt(0);
        swipe(list, row, false);
        // A drag to the right must not scroll the row's slide view.
        assertEquals("no left action", 0, row.findViewById(R.id.slideView).getScrollX());
        swipe(list, row, true);
        // A drag to the left must reveal the delete action on screen.
        assertTrue("删除 open", row.findViewById(R.id.del_rl).getGlobalVisibleRect(new Rect()));
        click(row.findViewById(R.id.del_rl));
        click(dialogView(R.id.negativeButton));
        // The first confirm leads to a second alert with this message, which must be confirmed
        // too.
        assertEquals(louPan.getString(R.string.alert_remove_red_packet_plan), dialogText(R.id.message));
        click(dialogView(R.id.negativeButton));
        // Removal must shrink the list to one and drop the plan's id from the server's plans.
        waitFor("removed", () -> list.getAdapter().getCount() == 1 && !plans().contains("\"planId\":\"" + red + "\""));
        waitFor("no badge", () -> main.findViewById(R.id.txtUnPlan).getVisibility() == View.GONE);
        // With no undated plan left the badge hides and the stored count is an empty string.
        assertEquals("", UserSettings.getInstance(main).getUnappointPlanCount());
    }

    @Test
    public void changedDateIsMarkedAtOnce() throws Exception {
        newMember();
        plan("3", day(7));
        MainActivity main = startMain();
        plansTab(main);
        waitFor("calendar", () -> main.findViewById(R.id.calendar).isShown());
        // Only the day a week ahead is marked at first.
        assertFalse(marked(main, day(0)));
        Activity louPan = follow(main, main.findViewById(R.id.iv_jihua_Right));
        ListView list = (ListView) louPan.findViewById(R.id.lViLouPan);
        waitFor("the plan", () -> list.getChildCount() == 1);
        pickDate(list.getChildAt(0), day(0));
        // The new date must be marked without reopening the tab.
        waitFor("today marked", () -> marked(main, day(0)));
    }

    @Test
    public void louPanRefusesPastDate() throws Exception {
        newMember();
        String id = plan("7", null);
        MainActivity main = startMain();
        plansTab(main);
        Activity louPan = follow(main, main.findViewById(R.id.iv_jihua_Right));
        ListView list = (ListView) louPan.findViewById(R.id.lViLouPan);
        waitFor("pending plan", () -> list.getChildCount() == 1);
        pickDate(list.getChildAt(0), day(-1));
        waitFor("refused", () -> "目前不提供穿越业务".equals(toast()));
        // A refused date leaves the plan's appointment time empty on the server.
        assertEquals("", appointment(id));
    }

    @Test
    public void addingPlanFromBuildingDetailRaisesBadge() throws Exception {
        newMember();
        MainActivity main = startMain();
        // No undated plan yet, so the badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.txtUnPlan).getVisibility());
        Bundle extras = new Bundle();
        extras.putSerializable("DataList", new Gson().fromJson("{buildingId:'5',buildingName:'东望新城'}", DataList.class));
        BuildingDetailInfoActivity detail = start(BuildingDetailInfoActivity.class, extras);
        waitFor("detail", () -> detail.findViewById(R.id.btnPlan).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.btnPlan));
        // The badge on the main screen rises while the detail screen is in front.
        waitFor("badge 1", () -> badge(main).equals("1"));
        assertEquals(main.getString(R.string.hint_add_seehouse_plan_success), toast());
        assertTrue(plans().contains("东望新城"));
    }

    // ---- wallet ----

    @Test
    public void walletShowsAmountsAndIncomes() throws Exception {
        login(PHONE, PASSWORD);
        // Expected amounts come from the same endpoint the wallet screen reads.
        JsonObject w = json(call("GET", "v1/envelopeReceive/curPage/1", null));
        CashRedPacketActivity cash = start(CashRedPacketActivity.class, null);
        ListView incomes = (ListView) cash.findViewById(R.id.lViIncome);
        waitFor("amounts", () -> text(cash, R.id.txtCash).equals(w.get("cashAmount").getAsString())
                && text(cash, R.id.txtAccumulative).equals(w.get("gain").getAsString()));
        // Only the first page of incomes is listed.
        assertEquals(w.getAsJsonObject("incomeList").getAsJsonArray("dataList").size(), incomes.getAdapter().getCount());
    }

    @Test
    public void pickIsRefusedWithNothingToWithdraw() throws Exception {
        newMember();
        CashRedPacketActivity cash = start(CashRedPacketActivity.class, null);
        // With nothing to withdraw, the cash field shows the empty title instead of an amount.
        waitFor("wallet", () -> text(cash, R.id.txtCash).equals(cash.getString(R.string.hint_red_packet_empty_title)));
        click(cash.findViewById(R.id.btnPick));
        assertEquals(cash.getString(R.string.hint_red_packet_empty_title), toast());
        // The pick is refused with a toast and no screen is started.
        assertNull(nextStarted(cash));
    }

    @Test
    public void walletWithNothingLeftLoadsTheNextPageOfIncomes() throws Exception {
        // A member who has viewed nine buildings with red packets, reviews two of them and withdraws all.
        login("13800000004", PASSWORD);
        call("POST", "v1/buildingComment", "content=交通方便&buildingId=4");
        call("POST", "v1/buildingComment", "content=小区安静&buildingId=11");
        // The whole balance is withdrawn, so the wallet shows nothing left.
        call("POST", "v1/cash", "account=13900009999&accountName=王五&price=" + balance());
        // The incomes span two pages, so a second page exists to load.
        assertEquals(2, json(call("GET", "v1/envelopeReceive/curPage/1", null)).getAsJsonObject("incomeList").get("pageCount").getAsInt());
        CashRedPacketActivity cash = start(CashRedPacketActivity.class, null);
        // The empty view shows even though incomes remain to load.
        waitFor("wallet", () -> cash.findViewById(R.id.rltEmpty).getVisibility() == View.VISIBLE);
        assertEquals(cash.getString(R.string.hint_red_packet_empty_title), text(cash, R.id.txtCash));
        PullToRefreshScrollView pull = (PullToRefreshScrollView) cash.findViewById(R.id.scrollRefresh);
        int x = pull.getWidth() / 2, y = pull.getHeight() - 10;
        // Scrolling the content to its bottom is needed before a pull-up can load more.
        pull.getRefreshableView().scrollTo(0, pull.getRefreshableView().getChildAt(0).getHeight());
        // Same drag as FindHouseTest.pullUp: from 10 px above the bottom, 400 px up in ten steps.
        FindHouseTest.touch(pull, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) FindHouseTest.touch(pull, MotionEvent.ACTION_MOVE, x, y - 40 * i);
        FindHouseTest.touch(pull, MotionEvent.ACTION_UP, x, y - 400);
        // The third child is the loading footer; a positive height means page 2 is loading.
        assertTrue("loading page 2", pull.getChildAt(2).getLayoutParams().height > 0);
        // The footer's height returning to 0 marks the page as loaded.
        waitFor("page 2", () -> pull.getChildAt(2).getLayoutParams().height == 0);
        // Loading the next page must not close the screen.
        assertFalse(cash.isFinishing());
    }

    @Test
    public void withdrawLowersBalance() throws Exception {
        login(PHONE, PASSWORD);
        int before = balance();
        CashRedPacketActivity cash = start(CashRedPacketActivity.class, null);
        waitFor("wallet", () -> ((ListView) cash.findViewById(R.id.lViIncome)).getAdapter() != null);
        Activity pick = follow(cash, cash.findViewById(R.id.btnPick));
        // One more than the balance must be refused with a toast.
        type(pick, R.id.edtTxtCash, String.valueOf(before + 1));
        click(pick.findViewById(R.id.txtRight));
        assertEquals("提现金额不能大于可提现金额", toast());
        type(pick, R.id.edtTxtCash, "1");
        // A valid amount moves on to the account screen.
        Activity account = follow(pick, pick.findViewById(R.id.txtRight));
        type(account, R.id.edtTxtAccount, "13900009999");
        type(account, R.id.edtTxtAccountName, "王五");
        click(account.findViewById(R.id.txtRight));
        waitFor("submitted", () -> account.isFinishing());
        assertEquals(account.getString(R.string.hint_submit_cash_success), toast());
        // The balance on the server drops by the one withdrawn.
        assertEquals(before - 1, balance());
    }

    @Test
    public void failedWithdrawalIsResubmittedFromTradeDetail() throws Exception {
        login(PHONE, PASSWORD);
        // A withdrawal to the account "bad" is created first; its id is checked against the detail
        // screen later.
        String id = json(call("POST", "v1/cash", "account=bad&accountName=x&price=1")).get("applicationId").getAsString();
        // The member's account is changed before the resubmit.
        call("POST", "v1/account/m", "accountNum=13900009999");
        TradeRecordActivity records = start(TradeRecordActivity.class, null);
        ListView list = records(records, TradeRecordFragment.class);
        waitFor("records", () -> rows(list) > 0);
        // The first record row comes after the list's header rows.
        int first = list.getHeaderViewsCount();
        clickRow(list, list.getChildAt(first), first);
        Activity detail = follow(records);
        waitFor("detail", () -> text(detail, R.id.txtBillNO).equals(id));
        // The record shows the failed status.
        assertEquals("提现失败", text(detail, R.id.txtStatus));
        click(detail.findViewById(R.id.btnResubmit));
        waitFor("resubmitted", () -> detail.isFinishing());
        // After resubmitting, the server reports the withdrawal as processing.
        assertEquals("处理中", json(call("GET", "v1/cashDetail/" + id, null)).get("cashStatus").getAsString());
        click(records.findViewById(R.id.radioBtnIncome));
        int incomes = json(call("GET", "v1/envelopeReceives/curPage/1", null)).getAsJsonArray("dataList").size();
        // The incomes tab's row count must equal the first page of the incomes endpoint.
        waitFor("incomes tab", () -> rows(records(records, IncomeRecordFragment.class)) == incomes);
    }

    @Test
    public void walletCallWithExpiredSessionAsksToLogInAgain() {
        // An unknown token makes the wallet's first call fail as an expired session.
        UserSettings.getInstance(RuntimeEnvironment.getApplication()).setUserToken("expired");
        CashRedPacketActivity cash = start(CashRedPacketActivity.class, null);
        waitFor("session dialog", () -> dialogView(R.id.message) != null);
        assertEquals("用户登录已失效,请重新登录", dialogText(R.id.message));
        click(dialogView(R.id.negativeButton));
        Intent login = nextStarted(cash);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries cleanall set to true.
        assertTrue(login.getBooleanExtra("cleanall", false));
    }

    // ---- helpers ----

    private static void plansTab(MainActivity main) {
        click(main.findViewById(R.id.radioBtnPlan));
        // Waits for the fragment's dataLoaded flag, not only for the tab switch.
        waitFor("plans tab", () -> main.planFragment.dataLoaded);
    }

    private static String plan(String building, String date) throws Exception {
        // The server's answer carries the new plan's id.
        String id = json(call("POST", "v1/plan", "buildingId=" + building)).get("planId").getAsString();
        // A null date leaves the plan without an appointment, which is what the badge counts.
        if (date != null) {
            call("POST", "v1/plan/m", "planId=" + id + "&appointmentTime=" + date);
        }
        return id;
    }

    private static String plans() throws Exception {
        return call("GET", "v1/plans", null);
    }

    private static String appointment(String planId) throws Exception {
        // Plans come grouped, each group with a data array; the first plan with the id gives its
        // appointment time, or null if none matches.
        for (JsonElement g : json(plans()).getAsJsonArray("dataList")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("data")) {
                if (p.getAsJsonObject().get("planId").getAsString().equals(planId)) {
                    return p.getAsJsonObject().get("appointmentTime").getAsString();
                }
            }
        }
        return null;
    }

    private static int balance() throws Exception {
        // cashAmount must be an integer; getAsInt throws on anything else.
        return json(call("GET", "v1/envelopeReceive/curPage/1", null)).get("cashAmount").getAsInt();
    }

    private static JsonObject json(String s) {
        // Throws if the text is not a JSON object.
        return new JsonParser().parse(s).getAsJsonObject();
    }

    private static String day(int plus) {
        // ISO-8601 year-month-day text, the form the API and the calendar tags use; -1 gives
        // yesterday.
        return LocalDate.now().plusDays(plus).toString();
    }

    /** Clicks the view and starts, as the system would, what its screen started. */
    private static Activity follow(Activity from, View button) throws Exception {
        // The click must come first, so the screen has started something to follow.
        click(button);
        return follow(from);
    }

    private static ListView records(TradeRecordActivity a, Class<?> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches the exact class and only once the fragment has a view; until then it returns
            // null.
            if (f.getClass() == tab && f.getView() != null) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.pullToRefresh)).getRefreshableView();
            }
        }
        return null;
    }

    private static int rows(ListView list) {
        // -1 for a missing list keeps waits on "> 0" waiting; a count of 5 with one header and one
        // footer gives 3 rows.
        return list == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String names(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Items must be PlansInfo; names are joined by commas, e.g. two plans give "A,B", and
            // no adapter gives "".
            s.append(s.length() > 0 ? "," : "").append(((PlansInfo) list.getAdapter().getItem(i)).getBuildingName());
        }
        return s.toString();
    }

    private static String badge(MainActivity main) {
        TextView t = (TextView) main.findViewById(R.id.txtUnPlan);
        // A hidden badge reads as an empty string whatever its text.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private static View dayView(View v, String date) {
        // The day view's tag text must equal the ISO date string.
        if (v instanceof DayView && v.getTag() != null && v.getTag().toString().equals(date)) {
            return v;
        }
        // Depth-first over children in order; the first match wins and null means no day view for
        // the date.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = dayView(((ViewGroup) v).getChildAt(i), date);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A marked day has its dot beside the day number. */
    private static boolean marked(Activity a, String date) {
        // Throws when no day view has the date; a parent with exactly two children counts as
        // marked.
        return ((ViewGroup) dayView(a.findViewById(R.id.calendar), date).getParent()).getChildCount() == 2;
    }

    /** Drags a finger across the row, to the left or to the right, and lets go. */
    private static void swipe(ListView list, View row, boolean left) {
        // A left drag starts 10 px from the right edge and ends 10 px from the left; with width
        // 1080 that is 1070 to 10, moving 106 px per step.
        int y = row.getTop() + row.getHeight() / 2, x = left ? list.getWidth() - 10 : 10, to = list.getWidth() - x;
        FindHouseTest.touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) FindHouseTest.touch(list, MotionEvent.ACTION_MOVE, x + (to - x) * i / 10, y);
        FindHouseTest.touch(list, MotionEvent.ACTION_UP, to, y);
        idle(1000);
    }

    private static void pickDate(View row, String date) {
        click(row.findViewById(R.id.qingdan_list_rili));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.parse(date);
        // DatePicker months start at 0, so the month value is lowered by one.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // The positive button applies the date as a user's confirm would.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String dialogText(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    private static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one is closed, which the session-dialog wait
        // relies on.
        return d == null || !d.isShowing() ? null : d.getWindow().findViewById(id);
    }
}
