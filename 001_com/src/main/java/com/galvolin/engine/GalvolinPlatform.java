/*
 * Turns the app's settings into one platform object chosen at run time, and routes the game's
 * requests through it to a channel proxy. init builds the settings, starts the controller and
 * reflects the proxy class named in the settings, and the subclass fills the user, payment and
 * toolbar managers in createManager. Results come back as events on the controller's event
 * manager: each request registers its handler there, the proxy or a dialog dispatches the outcome,
 * and the handler hears it. init must run before getInstance, exit or Identity are used, and
 * release drops the instance again.
 */
package com.galvolin.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.entity.User;
import com.galvolin.event.ExitEvent;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;

/**
 * The platform as the game sees it. init creates the proxy that the settings name, whose managers
 * do the work through its channel's SDK.
 */
public abstract class GalvolinPlatform {

    public interface PlatformInitCompleteCallback {
        void onPlatformInitComplete(int status);
    }

    private static GalvolinPlatform instance;

    protected final GalvolinRunConfig runConfig;
    protected UserManager userManager;
    protected PaymentManager paymentManager;
    protected AbstractToolBarManager toolbarManager;

    /**
     * createManager runs inside this constructor, before the subclass's own field initializers and
     * constructor body, so it can rely on runConfig but not on the subclass's fields.
     */
    protected GalvolinPlatform(GalvolinRunConfig runConfig, PlatformInitCompleteCallback callback) {
        this.runConfig = runConfig;
        createManager();
    }

    /**
     * The proxy's constructor starts its SDK's init, which reports to the callback.
     */
    public static void init(Context context, PlatformInitCompleteCallback callback) {
        GalvolinRunConfig config = new GalvolinRunConfig(context);
        // The controller is created first, so GalvolinController.getInstance already answers while
        // the proxy's constructor runs.
        GalvolinController.init(config);
        try {
            // The proxy class needs a public constructor taking exactly (GalvolinRunConfig,
            // PlatformInitCompleteCallback); a missing class, a missing constructor or an
            // exception thrown inside that constructor all surface below as IllegalStateException.
            instance = (GalvolinPlatform) Class.forName(config.getPlatformProxy())
                    .getConstructor(GalvolinRunConfig.class, PlatformInitCompleteCallback.class)
                    .newInstance(config, callback);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the platform proxy " + config.getPlatformProxy(), e);
        }
    }

    public static GalvolinPlatform getInstance() {
        return instance;
    }

    /**
     * Releases the toolbar and clears the instance, so getInstance returns null until init runs
     * again; a second call does nothing.
     */
    public static void release() {
        if (instance != null) {
            instance.toolbarManager.release();
            instance = null;
        }
    }

    protected abstract void createManager();

    protected abstract void doExit(Activity activity);

    public UserManager getUserManager() {
        return userManager;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public AbstractToolBarManager getToolbarManager() {
        return toolbarManager;
    }

    public String getChannel() {
        return runConfig.getChannelId();
    }

    /**
     * The handler is registered before doExit, so an ExitEvent dispatched while doExit is still
     * running reaches it.
     */
    public void exit(Activity activity, ExitHandler handler) {
        GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
        doExit(activity);
    }

    /**
     * A proxy calls this once its SDK lets the game quit; the registered ExitHandler unregisters
     * itself and runs onExit.
     */
    public void notifyExitSuccess() {
        GalvolinController.getInstance().getEventManager().dispatchEvent(new ExitEvent());
    }

    /**
     * Asks the user for the real name and ID number once, as soon as somebody is logged in, and
     * tells the handler the outcome.
     */
    public void Identity(final Context context, IdentityHandler handler) {
        GalvolinController controller = GalvolinController.getInstance();
        // The IdentityHandler stays registered until an IdentityEvent arrives, which the dialog
        // dispatches after the server's answer.
        controller.getEventManager().registerEventHandler(handler);
        User user = controller.getUserSession().getUser();
        if (user != null) {
            new IdentityDialog(context, user).show();
            return;
        }
        // With nobody logged in, this listener waits: failed or cancelled logins pass it by, and
        // the first successful one unregisters it before showing the dialog, so a later login does
        // not open a second one.
        controller.getEventManager().registerEventHandler(new EventHandler() {
            @Handle(UserLoginEvent.class)
            private void onUserLogin(UserLoginEvent event) {
                if (event.getCode() == UserLoginEvent.SUCCESS) {
                    unregister();
                    new IdentityDialog(context, event.getUser()).show();
                }
            }
        });
    }

    public void onActivityResume() {
        // Handlers with @Handle(ActivityResumeEvent.class) hear this; onActivityPause works the
        // same way with ActivityPauseEvent.
        GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityResumeEvent());
    }

    public void onActivityPause() {
        GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityPauseEvent());
    }

    // The platform keeps nothing of the calls below; a proxy whose SDK needs one overrides it.

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void onActivityRestart() {
    }

    public void onActivityNewIntent(Intent intent) {
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
