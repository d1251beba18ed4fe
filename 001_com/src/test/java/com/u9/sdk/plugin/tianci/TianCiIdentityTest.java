/*
 * Checks the identity form shown after login. It appears once per user, refuses blank or
 * wrong-length input locally with a toast, and reports success, underage or failure from the
 * server's check. submit fills the latest dialog's two fields and taps its button, and idNumber
 * builds 18-character numbers from a birth date.
 */
package com.u9.sdk.plugin.tianci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.u9.sdk.impl.U9SDK;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TianCiIdentityTest extends TianCiTestBase {

    /**
     * A fixed six-digit prefix, the birth date as yyyyMMdd, and a fixed four-digit tail. For
     * example, 1990-01-01 gives "110101199001010012", 18 characters.
     */
    private static String idNumber(LocalDate birth) {
        return "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "0012";
    }

    /** Types into the shown identity dialog and taps its submit button. */
    private static Dialog submit(String name, String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The form is the first child of the content view, with the name field, number field and
        // submit button at indices 0, 1 and 2. Any change to that layout breaks every test here.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(code);
        form.getChildAt(2).performClick();
        return dialog;
    }

    @Test
    public void identityIsAskedOnceAfterLoginAndValidatedByTheServer() throws Exception {
        launch();
        // No form is shown before login.
        assertEquals(null, ShadowDialog.getLatestDialog());
        login();

        Dialog dialog = submit("张三", idNumber(LocalDate.of(1990, 1, 1)));
        waitFor(() -> logged("The Identity of user is onSuccess."));
        assertFalse(dialog.isShowing());

        U9SDK.getInstance().getUser().logout();
        login();
        // After logout and a second login for the same user, the form is not shown again: only one
        // dialog of its class was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == dialog.getClass()).count());
    }

    @Test
    public void underageUntilThe18thBirthday() throws Exception {
        // A user who turns 18 today counts as adult; one day younger counts as underage.
        LocalDate eighteenYearsAgo = LocalDate.now().minusYears(18);
        launch();
        login();
        submit("张三", idNumber(eighteenYearsAgo));
        waitFor(() -> logged("The Identity of user is onSuccess."));

        launch();
        login();
        submit("李四", idNumber(eighteenYearsAgo.plusDays(1)));
        waitFor(() -> logged("The Identity of user is onUnderage."));
    }

    @Test
    public void refusedFieldShowsTheReasonAndSendsNothing() throws Exception {
        launch();
        login();

        // A blank name is refused because VerifyUtil trims before checking. A 17-character number
        // is refused by the length check. Neither reaches the server, so the form stays open and
        // no onFailed or onSuccess is logged.
        Dialog dialog = submit(" ", idNumber(LocalDate.of(1990, 1, 1)));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        submit("张三", "11010119900101001");
        assertEquals("长度须为18位", ShadowToast.getTextOfLatestToast());
        // Sleeps and then drains the main looper, so a request sent by mistake would have had time
        // to show up.
        Thread.sleep(200);
        idle();

        assertTrue(dialog.isShowing());
        assertFalse(logged("The Identity of user is onFailed."));
        assertFalse(logged("The Identity of user is onSuccess."));
    }

    @Test
    public void failedValidationShowsTheServersReason() throws Exception {
        launch();
        login();

        // Month 13 makes the number fail the server's check. The server's reason is shown as the
        // toast, the same text NetworkUtil gives for code -211.
        submit("张三", "110101199913450012");
        waitFor(() -> logged("The Identity of user is onFailed."));

        assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
    }
}
