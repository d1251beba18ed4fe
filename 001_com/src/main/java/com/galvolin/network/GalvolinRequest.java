/*
 * Request base for the game server. The constructor adds app_id, lang, channel_id and udid from
 * the controller. Start and finish open and close the controller's progress dialog while
 * showProgressDialog is on. At start, every parameter collected so far is encoded into one value
 * under signKey.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.VerifyUtil;

public class GalvolinRequest extends BaseRequest {

    /**
     * Key for the single encoded parameter value; a subclass may replace it before start.
     */
    protected String signKey = "a";
    protected String loadingString;
    protected boolean showProgressDialog;

    public GalvolinRequest() {
        super();
        this.showProgressDialog = true;
        this.loadingString = GalvolinString.network_loading_loading;

        this.addParam("app_id", GalvolinController.getInstance().getAppId());
        this.addParam("lang", GalvolinController.getInstance()
                .getAppLanguage());
        this.addParam("channel_id", GalvolinController.getInstance()
                .getChannelId());
        this.addParam("udid", GalvolinController.getInstance()
                .getSystemInfo().udid);
    }

    /**
     * Valid exactly when VerifyUtil.checkField returns null; any non-null result counts as
     * invalid.
     */
    protected boolean isFieldValid(String rawString) {
        if (VerifyUtil.checkField(rawString) == null) {
            return true;
        }

        return false;
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();

        if (this.showProgressDialog) {
            GalvolinController.getInstance().closeProgressDialog();
        }
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if (this.showProgressDialog) {
            GalvolinController.getInstance().showProgressDialog(
                    this.loadingString);
        }
        // All parameters are sent as a single encoded value under signKey.
        String encodedParams = NetworkUtil.encodeParams(this.paramMap);
        // Afterwards the map holds one entry, and reset does not restore the originals, so
        // starting this request again would encode the already encoded value.
        this.paramMap.clear();
        this.paramMap.put(this.signKey, encodedParams);
    }

    protected boolean isAltFieldValid(String rawString) {
        if (VerifyUtil.checkAltField(rawString) == null) {
            return true;
        }

        return false;
    }

    /**
     * Set this before start and keep it until finish; turning it off in between leaves a shown
     * dialog open.
     */
    public void enableProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    public String getLoadingString() {
        return loadingString;
    }

    public boolean isShowProgressDialog() {
        return showProgressDialog;
    }

    public BaseRequest setLoadingString(String loadingString) {
        this.loadingString = loadingString;
        return this;
    }

}
