/*
 * Shows a form with name and ID-number fields and a submit button, checks both locally, then sends
 * them with the user's id and token to the server. The outcome reaches the game only as an
 * IdentityEvent on the controller's event manager: SUCCESS, UNDERAGE when the birth date in the
 * number gives an age under 18, or FAILED.
 */
package com.galvolin.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.IdentityEvent;
import com.galvolin.network.IdCardValidateRequest;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.VerifyUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Asks for the real name and ID number and has the server validate them for the user.
 */
class IdentityDialog extends Dialog {

    private final User user;
    private final EditText nameField;
    private final EditText codeField;

    IdentityDialog(Context context, User user) {
        super(context);
        this.user = user;
        setTitle(GalvolinString.identity_title);
        // Back presses and outside taps cannot close the form; only a submit that passes the local
        // checks dismisses it.
        setCancelable(false);
        nameField = new EditText(context);
        nameField.setHint(GalvolinString.identity_name);
        codeField = new EditText(context);
        codeField.setHint(GalvolinString.identity_code);
        Button submit = new Button(context);
        submit.setText(GalvolinString.identity_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(nameField.getText().toString(), codeField.getText().toString());
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameField);
        layout.addView(codeField);
        layout.addView(submit);
        setContentView(layout);
    }

    private void submit(String name, final String code) {
        String reason = VerifyUtil.checkField(name);
        // The code is checked only when the name passes, so the toast shows one reason at a time,
        // the name's first.
        if (reason == null) {
            reason = VerifyUtil.checkAltField(code);
        }
        if (reason != null) {
            Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed before the request, so a server rejection does not reopen the form; the game
        // learns of it from FAILED.
        dismiss();
        new IdCardValidateRequest(name, code, user.getUserId(), user.getToken()) {
            @Override
            protected void onValidateSuccess() {
                notifyIdentity(isUnderage(code) ? IdentityEvent.UNDERAGE : IdentityEvent.SUCCESS);
            }

            @Override
            protected void onValidateFailed(int error_code, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                notifyIdentity(IdentityEvent.FAILED);
            }
        }.connect();
    }

    private static void notifyIdentity(int result) {
        GalvolinController.getInstance().getEventManager().dispatchEvent(new IdentityEvent(result));
    }

    /**
     * Under 18 until the 18th birthday, by the birth date at places 7 to 14 of the ID number.
     */
    static boolean isUnderage(String code) {
        // Characters at indexes 6 to 13 are read as yyyyMMdd. Someone born exactly 18 years before
        // today gets a birth-plus-18 equal to today, which is not after it, so they count as adult
        // on that birthday. A code shorter than 14 characters throws
        // StringIndexOutOfBoundsException, and eight characters that are no valid date throw
        // DateTimeParseException.
        LocalDate birth = LocalDate.parse(code.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return birth.plusYears(18).isAfter(LocalDate.now());
    }
}
