/*
 * Hosts the Cocos2d-x game activity on Android and links it to ads, sharing, analytics and store
 * links. Command objects arrive in nativeMethod. It checks the network for some commands, then
 * dispatches on message_key_command. Replies and notices go back as JSON through AndroidNDKHelper
 * under "callbackMethod". A banner container at the bottom slides in and out, and the flags
 * bannerHidden, bannerEnabled and pendingResult carry state between commands and EventBus events.
 * onCreate posts startup work as delayed handler messages, and events are delivered only between
 * onStart and onStop.
 */
package com.quatano.flowline;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quatano.flowline.apis.APICocos;
import com.quatano.flowline.apis.NativeUtils;
import com.quatano.flowline.event.IntEvent;
import com.quatano.flowline.event.IntStringEvent;
import com.quatano.flowline.share.FacebookShareHelper;
import com.quatano.flowline.share.SessionManager;
import com.quatano.flowline.handler.ActivityHandler;
import com.quatano.flowline.util.AppLinks;
import com.quatano.flowline.util.NetworkUtil;
import com.quatano.flowline.util.analytics.AnalyticsHelper;
import com.quatano.flowline.util.ads.AdActivityHelper;
import com.quatano.flowline.a.LineConstants;
import com.quatano.ndkhelper.AndroidNDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowLineActivity extends Cocos2dxActivity {

    /**
     * Posts the delayed startup messages. onStop removes any that are still pending.
     */
    private ActivityHandler adHandler;
    /**
     * Read through isShowBanner. Callers set it to true before hiding, because
     * setBannerHidden(true) leaves it unchanged. Showing the banner clears it.
     */
    private boolean bannerHidden = true;
    /**
     * Chooses what ad event 500 does: true hides the banner and false shows it. Command 1010 sets
     * it and 1011 clears it.
     */
    private boolean bannerEnabled = true;
    /**
     * Command 1015 sets this when a rewarded ad is requested, so that event 30 sends the 1017
     * reply at most once per request.
     */
    private boolean pendingResult = false;
    /**
     * Ad events 500 and 501 write this flag, and nothing in this class reads it.
     */
    private boolean adPaused = false;
    /**
     * Package-private so that HideAnimationListener can set it to GONE. It is null until initAds
     * runs, and setBannerHidden checks for that.
     */
    RelativeLayout adContainer;
    /**
     * Created in initAds. It is null before then, so each use is guarded.
     */
    private AdActivityHelper bannerAds;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. The share helper then receives every result,
        // whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);

        // share result handler
        FacebookShareHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    private void shareFacebook(String message) {
        FacebookShareHelper.getInstance().share(this, message);
    }

    /**
     * The listener sets the view to GONE when the 100 ms slide-down ends. Showing clears
     * bannerHidden, but hiding leaves the flag to the caller.
     */
    private void setBannerHidden(boolean hidden) {
        if (adContainer != null) {
            if (hidden) {
                if (adContainer.getVisibility() != View.GONE) {
                    // The y delta goes from 0 to 1.0 of the parent height, so the banner slides
                    // down and out through the bottom edge over 100 ms.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                            0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
                    animation.setDuration(100);
                    animation.setAnimationListener(new HideAnimationListener(this));
                    // fillAfter holds the end offset until the listener removes the view.
                    animation.setFillAfter(true);
                    adContainer.startAnimation(animation);
                }
            } else {
                bannerHidden = false;
                if (adContainer.getVisibility() != View.VISIBLE) {
                    // The view must be VISIBLE before the slide-in starts, because a GONE view
                    // draws nothing while the animation runs.
                    adContainer.setVisibility(View.VISIBLE);

                    // Starts one parent height below its place and slides up into place over 600
                    // ms.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                            0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    animation.setDuration(600);
                    animation.setFillAfter(true);
                    adContainer.startAnimation(animation);
                }
            }
        }

    }

    /**
     * A missing or mistyped key throws JSONException. That aborts the command, and the exception
     * is only printed. A null object does nothing, and unknown commands are ignored.
     */
    public void nativeMethod(JSONObject json) {

        try {
            if (json != null) {
                int cmd = json.getInt("message_key_command");
                // commands that need a network connection
                switch (cmd) {
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1006:
                    case 1007:
                    case 1015:
                        // For example, command 1002 while offline replies with command 1000 and
                        // param 01 false, and never calls rateApp. Offline 1004 and 1005 are
                        // dropped with no reply.
                        if (!NetworkUtil.isNetworkAvailable(this)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("message_key_command", 1000);
                            jsonObject.put("message_key_param_01", false);
                            AndroidNDKHelper.SendMessageWithParameters("callbackMethod", jsonObject);
                            return;
                        }
                    case 1004:
                    case 1005:
                        if (!NetworkUtil.isNetworkAvailable(this)) {
                            return;
                        }
                        break;
                    default:
                        break;
                }

                switch (cmd) {
                    case 1001:
                        AppLinks.openMoreGames(this);
                        break;
                    case 1002:
                        AppLinks.rateApp(this, getPackageName());
                        break;
                    case 1003:
                        AppLinks.openDeveloperPage(this, "Sample+Studio");
                        break;
                    case 1004:
                        // The four params are joined with '|' only to be split again in
                        // logSelectContent, so a '|' inside any param shifts the fields.
                        logSelectContent(String.format("%s|%s|%s|%d", json.getString("message_key_param_01"),
                                json.getString("message_key_param_02"),
                                json.getString("message_key_param_03"),
                                json.getInt("message_key_param_04")));
                        break;
                    case 1005: {
                        String screenName = json.getString("message_key_param_01");
                        AnalyticsHelper.getInstance(this).trackScreen(this, screenName);
                        break;
                    }
                    case 1006:
                        shareFacebook(json.getString("message_key_param_01"));
                        break;
                    case 1007:
                        AppLinks.openLink(this, json.getString("message_key_param_01"));
                        break;
                    case 1008:
                        // The two params are joined as "a|b" and passed to openLink as one string.
                        AppLinks.openLink(this, String.format("%s|%s", json.getString("message_key_param_01"),
                                json.getString("message_key_param_02")));
                        break;
                    case 1009:
                        sendBannerHeight();
                        break;
                    case 1010:
                        // Re-enables the banner and hides it. bannerHidden is set here because the
                        // hide path leaves it alone.
                        bannerEnabled = true;
                        bannerHidden = true;
                        setBannerHidden(true);
                        break;
                    case 1011:
                        // With bannerEnabled false, a later ad event 500 shows the container
                        // instead of hiding it.
                        bannerEnabled = false;
                        if (bannerAds != null)
                            bannerAds.showBanner();
                        break;
                    case 1012:
                        if (bannerAds != null)
                            bannerAds.showInterstitial();
                        break;
                    case 1015:
                        // Set before the request so that the later event-30 reply is tied to it.
                        pendingResult = true;
                        if (bannerAds != null)
                            bannerAds.showRewarded();
                        break;
                    case 1016:
                        openAppById(json.getString("message_key_param_01"));
                        break;
                    case 1020: {
                        int action = json.getInt("message_key_action");
                        String key = json.getString("message_key_param_01");
                        long configValue = AnalyticsHelper.getInstance(this).getConfigLong(key);
                        // The reply echoes the action so the caller can match it. Values at or
                        // below 0 are sent as 0 and then narrowed to int: -5 gives 0, and 42 gives
                        // 42.
                        if (configValue <= 0) configValue = 0;

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("message_key_command", 1020);
                        jsonObject.put("message_key_action", action);
                        jsonObject.put("message_key_param_01", (int) configValue);

                        // send callback to cocos
                        AndroidNDKHelper.SendMessageWithParameters("callbackMethod", jsonObject);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Depends on the four-field layout built by command 1004. Fewer than four fields, a null array
     * or a non-integer fourth field throws, and the catch drops the entry without logging. For
     * example, "menu|btn|play|3" logs ("menu", "btn", "play", 3).
     */
    private void logSelectContent(String trackingEntry) {
        try {
            String[] params = splitParams(trackingEntry);
            AnalyticsHelper.getInstance(this).logSelectContent(params[0], params[1], params[2], Integer.parseInt(params[3]));
        } catch (Exception ex) {
        }
    }

    /**
     * The pipe is escaped because split takes a regex. A null input makes the result null.
     * String.split drops trailing empty fields.
     */
    private String[] splitParams(String param) {
        String[] infos = null;
        try {
            infos = param.split("\\|");
        } catch (Exception e) {
        }
        return infos;
    }

    /**
     * The argument must be a decimal integer id; parse failures are only printed.
     */
    private void openAppById(String gameId) {
        try {
            AppLinks.openGameById(this, Integer.parseInt(gameId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the height the ad helper reports. If that is 0, or the helper is null, it falls back to
     * the screen-size estimate, which is itself 0 when offline.
     */
    public float getHeightOfBanner() {
        float bannerHeight = (bannerAds == null ? 0 : bannerAds.getBannerHeight());
        if (bannerHeight > 0)
            return bannerHeight;
        else {
            bannerHeight = getRealHeighOfBanner();
        }
        return bannerHeight;
    }

    public RelativeLayout getParentAds() {
        return adContainer;
    }

    /**
     * Estimates the banner height in pixels from the screen height in dp, where dpHeight =
     * heightPixels / density. For 1920 px at density 3.0, dpHeight is 640. That falls in (400,
     * 720], so it picks a50dp. Above 720 it picks a90dp, and 400 or less picks a32dp.
     */
    public float getRealHeighOfBanner() {
        float height = 0.0f;

        if (!NetworkUtil.isNetworkAvailable(this)) {
            return 0;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // get height
        float dpHeight = dm.heightPixels / dm.density;
        if (dpHeight > 720) {
            height = getResources().getDimension(R.dimen.a90dp);
        } else if (dpHeight <= 720 && dpHeight > 400) {
            height = getResources().getDimension(R.dimen.a50dp);
        } else {
            height = getResources().getDimension(R.dimen.a32dp);
        }
        return height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // Returns early when OpenGL ES 2.0 is missing or the activity is not the root of its task.
        // In that case none of the setup below runs and adHandler stays null.
        if (!supportsGles2() || !isTaskRoot()) {
            Log.d("activity", "don't support gles2.0");
            finish();
            return;
        }

        // init native utils
        NativeUtils.getIntance(this);

        // init apis
        APICocos.getIntance();

        // Startup steps run as handler messages 20, 16, 17, 15 and 19, at delays from 500 to 2000
        // ms. onStop removes any that have not yet run.
        adHandler = new ActivityHandler(this);
        adHandler.sendDelayedMessage(20, null, 500);
        adHandler.sendDelayedMessage(17, null, 1000);
        adHandler.sendDelayedMessage(15, null, 1500);
        adHandler.sendDelayedMessage(16, null, 500);
        adHandler.sendDelayedMessage(19, null, 2000);

        // init remote config
        AnalyticsHelper.getInstance(this).initRemoteConfig(this);

        // analysis dynamic link from external sources
        AnalyticsHelper.getInstance(this)
                .captureDeepLink(getIntent());

        // Registers this activity with AndroidNDKHelper as its receiver.
        AndroidNDKHelper.SetNDKReceiver(this);

    }

    private boolean supportsGles2() {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its high 16 bits, so 0x20000 means version 2.0
        // or later.
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }

    /**
     * Adds a full-width container, sized to its content, at the bottom centre over the game view,
     * and creates the ad helper. It uses adHandler, so it must run after onCreate.
     */
    public void initAds() {
        adContainer = new RelativeLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addContentView(adContainer, params);
        bannerAds = new AdActivityHelper();
        bannerAds.init(this);
        // A new container starts VISIBLE. This call therefore runs the slide-out, and the listener
        // then makes the container GONE.
        bannerHidden = true;
        setBannerHidden(true);
        // Posts handler message 18 after 1500 ms.
        adHandler.sendDelayedMessage(18, null, 1500);
    }

    public void initFB() {
        try {
            // Any setup exception is ignored.
            FacebookShareHelper.getInstance().setup(this);
        } catch (Exception ex) {
        }
    }

    public void initTracert() {
        // Calls getInstance and discards the result.
        AnalyticsHelper.getInstance(this);
    }

    /**
     * Reports the flag, not the container's current visibility.
     */
    public boolean isShowBanner() {
        return !bannerHidden;
    }

    public void loadAds() {
        if (bannerAds != null) {
            bannerAds.showBanner();
            bannerAds.showInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad helper is destroyed before the base class tears down, and the session is cleared
        // after it. Exceptions are ignored.
        try {
            if (bannerAds != null)
                bannerAds.destroy(this);
            super.onDestroy();
            // release session
            SessionManager.getInstance().clear();
        } catch (Exception ex) {
        }
    }

    /**
     * Called on the main thread. Code 29 always forwards 1018. Code 30 forwards 1017 only while a
     * rewarded request from command 1015 is pending. Code 1019 forwards its string as param 01.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntStringEvent event) {
        int eventCode = event.getCode();
        String eventValue = event.getMessage();
        switch (eventCode) {
            case 29:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("message_key_command", 1018);
                    AndroidNDKHelper.SendMessageWithParameters("callbackMethod", jsonObject);

                } catch (Exception ex) {
                }

                break;
            case 30:
                if (pendingResult) {
                    // Cleared before sending, so repeated code-30 events give one reply per
                    // request.
                    pendingResult = false;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("message_key_command", 1017);
                        AndroidNDKHelper.SendMessageWithParameters("callbackMethod", jsonObject);
                    } catch (Exception ex) {

                    }
                }
                break;
            case 1019:
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("message_key_command", 1019);
                    jsonObject.put("message_key_param_01", eventValue);
                    AndroidNDKHelper.SendMessageWithParameters("callbackMethod", jsonObject);

                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Event 500 marks ads as paused and uses bannerEnabled as the hide flag. Event 501 unpauses
     * and hides. Both then report the banner height as command 1009.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdManagerEvent(IntEvent event) {
        if (event != null) {
            switch (event.getValue()) {
                case 500:
                    adPaused = true;
                    // With bannerEnabled false, this shows the banner and clears bannerHidden.
                    // With it true, the banner only slides out and bannerHidden stays as it was.
                    setBannerHidden(bannerEnabled);
                    sendBannerHeight();
                    break;
                case 501:
                    adPaused = false;
                    bannerHidden = true;
                    setBannerHidden(true);
                    sendBannerHeight();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // The ad helper pauses before the base class pauses, and onResume resumes it after the
        // base class resumes.
        if (bannerAds != null)
            bannerAds.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAds != null)
            bannerAds.resume(this);
    }

    /**
     * Param 01 is the banner height in pixels and param 02 is the screen height in pixels, for
     * example (0, 1920) offline on a 1920 px screen. Any failure sends nothing.
     */
    private void sendBannerHeight() {
        try {
            float value = getHeightOfBanner();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message_key_command", 1009);
            jsonObject.put("message_key_param_01", value);
            jsonObject.put("message_key_param_02", getResources().getDisplayMetrics().heightPixels);
            AndroidNDKHelper.SendMessageWithParameters("callbackMethod", jsonObject);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events posted while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
        AnalyticsHelper.getInstance(this).indexPage(this, LineConstants.drawLineName);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Only onCreate and initAds post these messages, so any removed here do not run again on
        // restart.
        if (adHandler != null)
            adHandler.removeCallbacksAndMessages(null);
        super.onStop();
        AnalyticsHelper.getInstance(this).endViewAction(this);
    }

}
