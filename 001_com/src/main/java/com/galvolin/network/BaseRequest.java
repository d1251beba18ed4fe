/*
 * Base request object. It collects parameters, an address, a method and a response handler, and
 * connect passes the whole object to the controller's client for sending. Three volatile flags
 * track its life: onRequestStart sets processing, onRequestFinished clears it and sets finished,
 * and reset clears all three, including interrupted.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {

    protected String requestAddress;
    /**
     * Volatile so that a flag change made on one thread is visible to readers on another.
     */
    protected volatile boolean interrupted;
    protected Map<String, String> paramMap;
    protected String requestMethod;
    protected Response response;
    protected volatile boolean finished;
    protected volatile boolean processing;

    public BaseRequest() {
        super();
        this.interrupted = false;
        this.finished = false;
        this.processing = false;
        this.paramMap = new HashMap<String, String>();
        // POST is the default until setRequestMethod replaces it.
        this.requestMethod = "POST";
    }

    /**
     * A repeated key replaces the earlier value; the method returns this so calls can be chained.
     */
    public BaseRequest addParam(String key, String value) {
        this.paramMap.put(key, value);
        return this;
    }

    protected void onRequestFinished() {
        this.processing = false;
        this.finished = true;
    }

    protected void onRequestStart() {
        this.processing = true;
    }

    public void connect() {
        GalvolinController.getInstance().getClient().sendRequest(this);
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public String getRequestAddress() {
        return requestAddress;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Only sets the flag and stops nothing by itself; the sender has to check isInterrupted.
     */
    public void interrupt() {
        this.interrupted = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Clears the state flags only; parameters, address, method and response keep their values.
     */
    public void reset() {
        this.interrupted = false;
        this.finished = false;
        this.processing = false;
    }

    public BaseRequest setRequestAddress(String requestAddress) {
        this.requestAddress = requestAddress;
        return this;
    }

    public BaseRequest setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public BaseRequest setResponse(Response response) {
        this.response = response;
        return this;
    }
}
