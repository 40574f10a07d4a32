/*
 * Robolectric tests drive the wallet screens: balance and records, binding and changing a bank
 * card, withdrawing, and transferring to another member. Each test logs in with a phone number the
 * store knows and opens the wallet or the home buttons. It then types and clicks while waiting on
 * the main looper, and checks both the screens and the accounts in server.store. Dialogs are read
 * through Robolectric's latest-dialog shadows, so the helpers compare against the dialog seen
 * before an action. This is how they tell a new message dialog apart from an older one or from a
 * loading dialog.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import backend.Store;

import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.wallet.AccountEditFragment;
import com.selnovia.qmwldelivery.ui.activity.wallet.AccountInfo;
import com.selnovia.qmwldelivery.ui.activity.wallet.BankInfoFragment;
import com.selnovia.qmwldelivery.ui.activity.wallet.TransferAccountActivity;
import com.selnovia.qmwldelivery.ui.activity.wallet.Tx;
import com.selnovia.qmwldelivery.ui.activity.wallet.TxInfoFragment;
import com.selnovia.qmwldelivery.ui.activity.wallet.Wallet;
import com.selnovia.qmwldelivery.ui.activity.wallet.WithdrawFragment;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

public class WalletScreensTest extends AppTestBase {

    Wallet wallet(String tel) {
        Main main = startLoggedIn(tel, "123456");
        click(main.findViewById(R.id.imagebutton1_4));
        Wallet w = follow(Wallet.class);
        // An empty balance field means the wallet's request has not answered yet, so every test
        // starts from loaded figures.
        idleUntil(() -> text(w, R.id.textView).length() > 0);
        return w;
    }

    String html(Activity a, int res, String arg) {
        // fromHtml drops the markup of the formatted resource, which leaves the plain text the
        // TextView shows.
        return Html.fromHtml(a.getString(res, arg)).toString();
    }

    /** A dialog with a message, other than the one given, is the latest (the loading dialog has none). */
    static boolean newMessageDialog(AlertDialog before) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing by identity with the earlier dialog means a dialog that was already open
        // cannot pass, even if it has a message.
        return d != before && d != null && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0;
    }

    /** The message of the last plain dialog, after pressing its OK. */
    static String confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String m = shadowOf(d).getMessage().toString();
        // The click is followed by an idle so that the button's handler and anything it posts run
        // before the caller continues.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return m;
    }

    /** Taps "send code" on the bank form and waits until the form has the server's answer; the code texted to the phone. */
    String newCode(AccountInfo a) {
        // verifyCode is read by reflection from the fragment in the container, so that fragment
        // must be the edit form. A change in the field is the sign that the server answered; if
        // the reply left the field equal, the wait would not end.
        Object form = a.getSupportFragmentManager().findFragmentById(R.id.container), before = ReflectionHelpers.getField(form, "verifyCode");
        click(a.findViewById(R.id.button2));
        idleUntil(() -> !java.util.Objects.equals(before, ReflectionHelpers.getField(form, "verifyCode")));
        // The phone number is fixed, so newCode serves only the account that binds a card in these
        // tests.
        return smsCode("13800000002");
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Dispatching DOWN and then UP at the same instant sends the touch through the view's own
        // touch handling, as a finger would, instead of calling performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void seeWalletAndRecords() throws Exception {
        // withdrawn is set before login so that the wallet's first request already reports 30.00.
        server.store.userByTel("13800000001").withdrawn = new java.math.BigDecimal("30");
        Wallet w = wallet("13800000001");
        assertEquals("500.00", text(w, R.id.textView));
        assertEquals(html(w, R.string.total_in, "500.00"), text(w, R.id.textView1));
        assertEquals(html(w, R.string.yitixian, "30.00"), text(w, R.id.textView2));
        assertEquals(html(w, R.string.yingli, "500.00"), text(w, R.id.textView3));
        w.Click(w.findViewById(R.id.button4));
        assertEquals("3", page(follow(IBrower.class)));
        w.Click(w.findViewById(R.id.button7));
        assertEquals("4", page(follow(IBrower.class)));
    }

    @Test
    public void bindCardThenChangeIt() {
        Wallet w = wallet("13800000002");
        w.Click(w.findViewById(R.id.button5));
        AccountInfo a = follow(AccountInfo.class);
        View save = a.findViewById(R.id.button);
        click(save);
        assertEquals(a.getString(R.string.CHOICE_BANK), toast());
        android.widget.Spinner spinner = a.findViewById(R.id.spinner);
        // The spinner gets its bank list only after it is touched. The test waits for more than
        // one entry before choosing position 2, the bank shown after saving.
        tap(spinner);
        idleUntil(() -> spinner.getAdapter().getCount() > 1);
        spinner.setSelection(2);
        type(a, R.id.editText2, "6217000010001234567");
        click(save);
        assertEquals(a.getString(R.string.ACCOUNT_NAME_NOT_NULL), toast());
        type(a, R.id.editText1, "李四");
        click(a.findViewById(R.id.button2));
        idleUntil(() -> a.getString(R.string.CODE_SEND_U_PHONE).equals(toast()));
        // Picks a code sure to differ from the one texted: if the texted code is 000000 it types
        // 111111, otherwise 000000.
        type(a, R.id.editText3, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(save);
        idleUntil(() -> newMessageDialog(before));
        assertEquals("验证码错误或已过期", confirm());
        type(a, R.id.editText3, newCode(a));
        click(save);
        // A successful save replaces the edit form in the container with the card's info fragment.
        // In that fragment the editText ids show bank, name and number.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BankInfoFragment);
        assertEquals("中国建设银行 李四 6217000010001234567",
                text(a, R.id.editText1) + " " + text(a, R.id.editText2) + " " + text(a, R.id.editText3));
        // change: the form comes back with the card, a new number and a new code
        click(a.findViewById(R.id.button));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The edit form returns filled with the bound card's number.
        assertEquals("6217000010001234567", text(a, R.id.editText2));
        android.widget.Spinner bank = a.findViewById(R.id.spinner);
        int[] layouts = {0};
        // Waiting 100 ms before adding the listener spends the layouts from the form's return, so
        // only layouts caused by the tap are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        bank.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        tap(bank);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // the bound bank shown, the list open and the form at rest
        assertEquals("中国建设银行 true 0", ((android.widget.TextView) bank.getSelectedView()).getText() + " " + bank.isPopupShowing() + " " + layouts[0]);
        type(a, R.id.editText2, "6217000010009999999");
        type(a, R.id.editText3, newCode(a));
        click(a.findViewById(R.id.button));
        idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BankInfoFragment);
        assertEquals("6217000010009999999", text(a, R.id.editText3));
        assertEquals("6217000010009999999", server.store.userByTel("13800000002").cardNo);
    }

    @Test
    public void withdrawToTheCard() {
        Wallet w = wallet("13800000001");
        w.Click(w.findViewById(R.id.button0));
        Tx tx = follow(Tx.class);
        idleUntil(() -> tx.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WithdrawFragment);
        assertEquals(tx.getString(R.string.ye, "500.00"), text(tx, R.id.textView));
        type(tx, R.id.editText, "600");
        click(tx.findViewById(R.id.button1));
        // A sum above the 500.00 balance still reaches the confirmation; the refusal only comes
        // from the server's reply after it.
        assertEquals(tx.getString(R.string.c_tx, "600"), confirm());
        idleUntil(() -> "可提现金额不足".equals(toast()));
        type(tx, R.id.editText, "100");
        click(tx.findViewById(R.id.button1));
        confirm();
        idleUntil(() -> tx.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TxInfoFragment);
        Store.User u = server.store.userByTel("13800000001");
        assertEquals(1, u.txStatus);
        // 500.00 less the 100 withdrawn leaves 400.00 withdrawable, and the request is left with
        // txStatus 1 until the store completes it.
        assertEquals("400.00", u.withdrawable.toPlainString());
        server.store.completeWithdraw(u);
        // The push is built from the store's record after completion, so its content and status
        // are the finished withdrawal's. Delivering it sends the screen back to the withdraw form.
        PushManager.getInstance().deliver(tx, ("{\"type\":\"4\",\"title\":\"提现\",\"content\":\"" + u.txDes
                + "\",\"data\":\"20240101120000\",\"ext\":{\"status\":\"" + u.txStatus + "\"}}").getBytes(StandardCharsets.UTF_8));
        idleUntil(() -> tx.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WithdrawFragment);
    }

    @Test
    public void transferToAMember() throws Exception {
        Wallet w = wallet("13800000001");
        w.Click(w.findViewById(R.id.button6));
        TransferAccountActivity t = follow(TransferAccountActivity.class);
        assertEquals("500.00", text(t, R.id.textView2));
        type(t, R.id.editText3, "50");
        // phone, the name the lookup shows, the refusal
        String[][] refused = {{"13800000009", "未查询到会员信息", "当前用户不存在，请重新输入！"},
                {"13800000001", "张三", t.getString(R.string.CAN_NOT_TURN_SELF)}};
        for (String[] r : refused) {
            type(t, R.id.editText2, r[0]);
            idleUntil(() -> text(t, R.id.textView1).equals(r[1]));
            click(t.findViewById(R.id.button1));
            assertEquals(r[2], toast());
        }
        type(t, R.id.editText2, "13800000003");
        idleUntil(() -> text(t, R.id.textView1).equals("王五"));
        // 500.01 is one cent over the 500.00 balance, so the check refuses it before any dialog
        // opens.
        type(t, R.id.editText3, "500.01");
        click(t.findViewById(R.id.button1));
        assertEquals(t.getString(R.string.ZR_MONEY_NEED_XY), toast());
        type(t, R.id.editText3, "50");
        click(t.findViewById(R.id.button1));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(t::isFinishing);
        assertEquals("转账成功!", toast());
        assertEquals("3", page(follow(IBrower.class)));
        // 500.00 less 50 leaves the payer 450.00. The receiver's 70.00 means it started at 20.00.
        assertEquals("450.00 70.00", server.store.userByTel("13800000001").balance.toPlainString() + " " + server.store.userByTel("13800000003").balance.toPlainString());
    }

    @Test
    public void withdrawFromHomeWithoutCardAsksToBind() {
        Main main = startLoggedIn("13800000002", "123456");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The account has no bound card, so withdrawing from the home screen is refused with a
        // dialog instead of opening the withdraw form.
        click(main.findViewById(R.id.imagebutton2_3));
        idleUntil(() -> newMessageDialog(before));
        assertEquals(main.getString(R.string.NEED_BIND_BANK), confirm());
        AccountInfo a = follow(AccountInfo.class);
        // Confirming the dialog opens the card screen straight on its edit form.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccountEditFragment);
    }
}
