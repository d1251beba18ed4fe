/*
 * Turns the server result of an identity-card check into a callback on its request. Code 0 calls
 * onValidateSuccess. Any other code calls onValidateFailed with that code and the common message
 * NetworkUtil gives for it.
 */
package com.galvolin.network;

class IdCardValidateResponse implements Response {

    final IdCardValidateRequest idCardRequest;

    IdCardValidateResponse(IdCardValidateRequest idCardValidate) {
        this.idCardRequest = idCardValidate;
    }

    @Override
    public void onResponse(Response.Result result) {
        int response_code = result.getCode();
        if (response_code == 0) {
            this.idCardRequest.onValidateSuccess();
            return;
        }

        // Codes -211 and -210 make the same call as the default path; for example, -210 gives
        // onValidateFailed(-210, getCommonErrorMessage(-210)).
        switch (response_code) {
        case -211: {
            this.idCardRequest
                    .onValidateFailed(response_code, NetworkUtil
                            .getCommonErrorMessage(response_code));
            return;
        }
        case -210: {
            this.idCardRequest
                    .onValidateFailed(response_code, NetworkUtil
                            .getCommonErrorMessage(response_code));
            return;
        }
        default:
            break;
        }
        this.idCardRequest.onValidateFailed(response_code,
                NetworkUtil.getCommonErrorMessage(response_code));
    }
}
