/*
 * Hosts the libGDX game inside an Android activity and connects it to in-app billing, DoodleAds,
 * Flurry analytics, orientation sensing and a native text-input overlay. onCreate defines the
 * billing goods, builds the GL configuration, starts MainGame, registers with DoodleAds and adds a
 * hidden input view. The lifecycle callbacks then forward pause, resume, start, stop and destroy
 * to the ads, store, analytics and shake-detector objects. Billing requests travel as MyHandler
 * messages, so the store is created and used on the handler's looper. Input methods move work
 * between the UI thread (runOnUiThread) and the render thread (Gdx.app.postRunnable), and exchange
 * state with the game through static Constant and Var fields.
 */
package com.dalsadex.braincrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.utils.ABTestUtil;
import com.dalsadex.braincrack.utils.CalendarUtils;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.flurry.android.FlurryAgent;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidLauncher extends AndroidApplication implements DoodleAdsListener {
    /**
     * While true, onPause queues forcePause on the single-thread executor so one extra frame is
     * drawn after the pause begins.
     */
    public static boolean useTempPauseSolver = true;

    private String base64EncodedPublicKey = "YOUR_BILLING_PUBLIC_KEY";
    private DoodleStore store;
    /**
     * Built during field initialisation, so the handler binds to the looper of the thread that
     * constructs the activity.
     */
    private MyHandler billHandler = new MyHandler();
    /**
     * Message code sent by billing(); msg.obj carries the boxed index into goodsArray.
     */
    public static final int MSG_CALL_BILLING = 100001;
    private final int MSG_BILLING_CREATE = 100004;
    /**
     * Filled by internalCreateBilling before the create message is posted; both handler cases read
     * it.
     */
    private Goods[] goodsArray;

    private MainGame mainGame;

    /**
     * Time of the last back-press hint, compared against the 2000 ms window in exitHint; it starts
     * at 0.
     */
    private long mExitTime;
    public static final String TAG = "AndroidLauncher";
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY", FLURRY_ID = "YOUR_FLURRY_API_KEY";
    private static final String ABTest_CurType_Key = "ABTest_CurType_Key";

    public ShakeDetector shakeDetector;
    OrientationEventListener mOrientationListener;

    private int api_level;
    /**
     * Sent as the value of the Video_Success_value event when a video closes.
     */
    int videoI;

    public AndroidLauncher() {
    }

    /**
     * Defines three coin packs, then creates the store asynchronously through MSG_BILLING_CREATE.
     * Until the handler runs, store stays null, which is why onResume and onDestroy check it.
     */
    public void internalCreateBilling(){
        goodsArray = new Goods[]{
                new GameGoods("coin_199", 10, false),
                new GameGoods("coin_299", 20, false),
                new GameGoods("coin_499", 40, false)
        };
        billHandler.sendEmptyMessage(MSG_BILLING_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initialize, so the goods array exists before any billing message can be
        // handled.
        internalCreateBilling();
        initFlurryListener();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        config.useImmersiveMode = true;

        // Multisampling stays off on this device model
        if (!Build.MODEL.equals("MediaPad 10 FHD")) {
            // Two samples per pixel turn on multisample anti-aliasing for every other model.
            config.numSamples = 2;
        }
        config.useCompass = false;
        DoodleHelperAndroid platformInterface = new DoodleHelperAndroid(this);
        mainGame = new MainGame(platformInterface);
        // initialize sets up Gdx.app, which setABTestFlurryName and the later postRunnable calls
        // rely on, so those calls must come after this line.
        initialize(mainGame, config);
        setABTestFlurryName();
        // Tears the ad helper down first, then registers it again with this activity as both
        // context and listener.
        DoodleAds.onDestroy();

        DoodleAds.onCreate(this, this);
        DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst);

        initInAppStore();
        setScreenTimeout();
        com.dalsadex.braincrack.utils.Log.setLogLevel(false);
        // Creates shakeDetector, which onStart, onStop and onDestroy use; onStart always runs
        // after onCreate, so the detector exists by then.
        initCheckOrientation();

        // The input overlay is inflated once and placed over the game view, staying GONE until
        // inputMethod shows it.
        textView = LayoutInflater.from(this).inflate(R.layout.activity_input_method, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The params are built with MATCH_PARENT and the width is then narrowed to WRAP_CONTENT,
        // so only the height fills the parent.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setVisibility(View.GONE);
        addContentView(textView, params);
    }

    /**
     * Purchase results are only logged under the tag "myk"; neither branch changes game state.
     */
    private void initInAppStore() {
        DoodleStore.setPurchaseFinishedListener(new DoodleStore.PurchaseFinishedListener() {
            @Override
            public void onPurchaseFail(String message) {
                Gdx.app.log("myk", "payFail");
            }

            @Override
            public void onPurchaseSuccess() {
                Gdx.app.log("myk", "paySucess");
            }
        });

    }

    /**
     * Hides the overlay if the given view is visible, sets FLUSH_INPUT and CLOSE_INPUT, then hides
     * the keyboard. hideSoftKeyboard passes textView itself, so the check is on the overlay.
     */
    public void clickeOk(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
        }
        Constant.FLUSH_INPUT = true;
        Constant.CLOSE_INPUT = true;
        hideInput();
    }

    public int getApiLevel() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Can be called from the game thread; the keyboard work is posted to the UI thread.
     */
    public void hideInptMode() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard();
            }
        });
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the overlay closed only while the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
            clickeOk(textView);
        }
    }

    /**
     * Hides the keyboard with the decor view's token, which is null before the window decor
     * exists, and gives focus back to the GL view. On the render thread it then shows banners,
     * makes the "beijing" actor opaque and sends it to the back, and re-enables touch on the UI
     * group when the screen is GameScreen.
     */
    synchronized protected void hideInput() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        graphics.getView().requestFocus();
        // Scene2d actors are touched inside postRunnable, so they change on the render thread and
        // not on the UI thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                PlatformManager.instance.showBannerAds();

                if (MainGame.curScreen != null) {
                    Actor mask = MainGame.curScreen.scene.findActor("beijing");
                    if (mask != null) {
                        mask.getColor().a = 1;
                        mask.toBack();
                    }
                    if (MainGame.curScreen.getScreenName().equals("GameScreen")) {
                        MainGame.curScreen.uiGroup.setTouchable(Touchable.enabled);
                    }
                }
            }
        });
    }


    /**
     * An inputType of 0 gives a numeric keypad; any other value gives text input with the
     * email-address variation.
     */
    private void showInputManager(EditText editText, int inputType) {
        editText.requestFocus();
        editText.setClickable(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        if (inputType == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // Looks up R.id.editText again; inputMethod passes in this same view.
        editText = ((EditText) findViewById(R.id.editText));
        editText.setHorizontallyScrolling(true);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even though the request did not come from a
        // user tap on the field.
        manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public void closeInputManager() {
        editText.clearFocus();
    }

    public boolean isInputManager() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * Runs on the looper the handler was bound to. An exception from either case, such as an index
     * outside 0..2 or a buy request before the store exists, is caught and printed rather than
     * thrown.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_BILLING_CREATE:
                        store = new DoodleStore(base64EncodedPublicKey, goodsArray);
                        store.onCreate(AndroidLauncher.this);
                        break;
                    case MSG_CALL_BILLING:
                        // Example: index 0 buys coin_199, 1 buys coin_299 and 2 buys coin_499.
                        int index = (Integer) msg.obj;
                        store.buy(goodsArray[index]);

                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private EditText editText;
    private TextWatcher inputWatcher;
    private View textView;
    /**
     * One worker thread, so queued forcePause tasks run one after another.
     */
    private ExecutorService exec = Executors.newSingleThreadExecutor();

    // Draws one more frame shortly after the activity is paused
    private final Runnable forcePause = new Runnable() {
        @Override
        public void run() {
            try {
                // The sleep runs on the executor thread, so onPause itself is not delayed by it.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // Passes null as the GL argument; any exception from drawing here is caught and
                // printed.
                graphics.onDrawFrame(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Safe to call from any thread: the message is queued to the handler's looper, where store.buy
     * runs.
     */
    public void billing(int index) {
        Message msg = billHandler.obtainMessage(MSG_CALL_BILLING, index);
        billHandler.sendMessage(msg);
    }

    /**
     * Only logs each angle it receives.
     */
    public class MyOrientationDetector extends OrientationEventListener {
        public MyOrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            com.dalsadex.braincrack.utils.Log.i("MyOrientationDetector ", "test：onOrientationChanged: " + orientation);
        }
    }

    /**
     * On the UI thread, shows the overlay, clears the field, makes the OK button's background
     * transparent, opens the keyboard and swaps in a fresh text watcher.
     */
    public void inputMethod(final int inputType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.VISIBLE);
                editText = (EditText) findViewById(R.id.editText);
                editText.setText(null);
                View lv = findViewById(R.id.ll_repayment_ok);
                Drawable draw = lv.getBackground();
                draw.setAlpha(0);
                editText.setHorizontallyScrolling(true);
                showInputManager(editText, inputType);
                if (inputWatcher != null) {
                    editText.removeTextChangedListener(inputWatcher);
                }
                inputWatcher = new TextWatcher() {
                    // Each call to inputMethod replaces the previous watcher on the same EditText.
                    int before;
                    String text;
                    String string;
                    // Longest text kept in the field itself; the game's copy is cut separately to
                    // 9 characters.
                    int maxLen = 24;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        this.before = s.length();
                        text = editText.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The game receives at most the last 9 characters. Example: "1234567890ab"
                        // (12 chars) becomes substring(3, 12) = "4567890ab".
                        Constant.INPUT_TEXT = s.toString();
                        if (s.length() >= 9) {
                            Constant.INPUT_TEXT = Constant.INPUT_TEXT.substring(s.length() - 9, s.length());
                        }
                        Constant.FLUSH_INPUT = true;

                        Editable editable = editText.getText();
                        int len = editable.length();
                        // Keeps the last 24 characters; a 25th typed character gives substring(1,
                        // 25). setText fires this watcher again, but the new length is 24, so this
                        // branch is not taken a second time.
                        if (len > maxLen) {
                            int selEndIndex = Selection.getSelectionEnd(editable);
                            if (editable.length() - maxLen < editable.length()) {
                                string = editable.toString().substring(s.length() - maxLen, s.length());
                            }
                            editText.setText(string);
                            editable = editText.getText();
                            int newLen = editable.length();
                            // The caret is clamped to the shortened text so setSelection stays
                            // within range.
                            if (selEndIndex > newLen) {
                                selEndIndex = editable.length();
                            }
                            Selection.setSelection(editable, selEndIndex);
                        }
                    }
                };
                editText.addTextChangedListener(inputWatcher);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void initCheckOrientation() {
        shakeDetector = new ShakeDetector(this);
        // Sorts the angle into 45-degree buckets. Examples: 30 becomes 45, 100 becomes 90 and 350
        // becomes 0. An unknown reading of -1 is below 22.5, so it maps to 0.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

                int option;
                if (orientation > 337.5 || orientation < 22.5) {
                    option = 0;
                } else if (orientation > 22.5 && orientation < 67.5) {
                    option = 45;
                } else if (orientation > 67.5 && orientation < 112.5) {
                    option = 90;
                } else if (orientation > 112.5 && orientation < 157.5) {
                    option = 135;
                } else if (orientation > 157.5 && orientation < 202.5) {
                    option = 180;
                } else if (orientation > 202.5 && orientation < 247.5) {
                    option = 225;
                } else if (orientation > 247.5 && orientation < 292.5) {
                    option = 270;
                } else if (orientation > 292.5 && orientation < 337.5) {
                    option = 315;
                } else {
                    return;
                }
                // By De Morgan this is false only when the last Z reading lies strictly between
                // -10 and -6. Example: -8 gives false, while -5 or 0 give true.
                Constant.PHONE_BACK_STATUS = !(shakeDetector.mLastZ < 0) || !(shakeDetector.mLastZ > -10) || !(shakeDetector.mLastZ < -6);
                com.dalsadex.braincrack.utils.Log.d("Orientation", "Orientation changed to " + option + "  " + Constant.PHONE_BACK_STATUS + "  " + shakeDetector.mLastZ);
                Var.ORIENTATION = option;
            }
        };
        if (mOrientationListener.canDetectOrientation()) {
            com.dalsadex.braincrack.utils.Log.d("Orientation", "Can detect orientation");
            mOrientationListener.enable();
        } else {
            com.dalsadex.braincrack.utils.Log.d("Orientation", "Cannot detect orientation");
            mOrientationListener.disable();
        }
    }

    /**
     * Gives the device a lasting group the first time. If the key is absent, a non-zero IsFirst
     * stores 0; otherwise a coin flip stores 0 or 1. commit writes synchronously, and later calls
     * return the stored value.
     */
    protected int GetABtest() {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (!preferences.contains(ABTest_CurType_Key))
        {
            if(preferences.getInt("IsFirst",0)!=0)
            {
                preferences.edit().putInt(ABTest_CurType_Key, 0).commit();
            }
            else
            {
                boolean ishas = Math.random()>0.5;

                if(ishas){
                    preferences.edit().putInt(ABTest_CurType_Key, 0).commit();
                }
                else{
                    preferences.edit().putInt(ABTest_CurType_Key, 1).commit();
                }
            }
        }
        return preferences.getInt(ABTest_CurType_Key, 0);
    }

    /**
     * Exits only on two calls within 2000 ms. The first call shows the toast and records the time,
     * and a second call inside that window calls finish. Because mExitTime starts at 0, the first
     * call always shows the toast.
     */
    public void exitHint() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    Toast.makeText(AndroidLauncher.this, "Click again to exit the game!", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Builds the Flurry version as the package versionName, then "-", then the A/B variant from
     * ABTestUtil. If the package lookup fails, "1.1.1" is used in place of versionName. The name
     * is set before the agent is built.
     */
    protected void setABTestFlurryName() {
        PackageManager manager = this.getPackageManager();

        //ABTEST
        ABTestUtil.initABTEST();
        String versionName = ABTestUtil.getVersion();
        String version = "1.1.1";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {

        }

        version = version +"-"+versionName;
        Gdx.app.log("abTest",version);
        FlurryAgent.setVersionName(version);
        new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");

    }

    /**
     * Sends events logged through the Flurry helper to FlurryAgent.
     */
    private void initFlurryListener() {
        Flurry.setListener(new Flurry.FlurryListener() {
            @Override
            public void logEvent(String eventId, Map<String, String> map) {
                FlurryAgent.logEvent(eventId, map);
            }
        });
    }

    public void setScreenTimeout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void getScreenTimeout() {
        setScreenTimeout();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This session is ended by FlurryAgent.onEndSession in onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

        shakeDetector.start();

    }

    @Override
    public void onPause() {
        if (useTempPauseSolver) {
            try {
                exec.submit(forcePause);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
        DoodleAds.onPause();

        // While setting slot 3 is on, notifications are added during the pause; onResume cancels
        // them all.
        boolean enable = SettingData.getSetting(3);
        if (enable) {
            NotificationUtil.add(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DoodleAds.onResume();

        // Reports the gap computed by CalendarUtils to the Flurry helper each time the activity
        // resumes.
        Flurry.gapTime(CalendarUtils.CalculteGapTime());

        if (store != null) {
            store.onResume();
        }

        try {
            NotificationUtil.cancelAll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gives focus back to the GL view so key events reach the game after resume.
        graphics.getView().requestFocus();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (store != null) {
            store.onDestroy();
        }
        DoodleAds.onDestroy();
        // Both objects are created in onCreate, so they exist by the time onDestroy runs.
        mOrientationListener.disable();
        shakeDetector.unregisterOnShakeListener();
        // shutdown lets any queued forcePause finish but accepts no new tasks.
        exec.shutdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);

        shakeDetector.stop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Moves focus to the GL view before the back key is dispatched, so the game view
            // receives it.
            graphics.getView().requestFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        BannerConfig[] bannerConfgs = new BannerConfig[]{
                new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_ID", true, BannerSize.BANNER)
        };
        return bannerConfgs;
    }

    @Override
    public DAdsConfig[] getInterstitialConfigs() {
        DAdsConfig[] interstitials = new DAdsConfig[]{
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_ID_1"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_ID_2"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_ID_3")
        };
        return interstitials;
    }

    @Override
    public DAdsConfig[] getVideoAdsConfigs() {
        // Video sources listed in order; the FirstFirst strategy chosen in onCreate governs how
        // this order is used.
        DAdsConfig[] interstitials = new DAdsConfig[]{
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_VIDEO_ID_1"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_VIDEO_ID_2"),
                new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewarded2"),
                new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_VIDEO_ID_3"),
        };
        return interstitials;
    }

    @Override
    public void onVideoShowStart(AdsType adsType) {

    }

    @Override
    public void onVideoAdsClosed(AdsType adBase) {
        try {
            // A closed video counts as a reward; a skipped video calls handleVideoReward(false).
            mainGame.handleVideoReward(true);
            Flurry.View("Video_Success_value", String.valueOf(videoI));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onVideoAdsSkipped(AdsType adBase) {
        mainGame.handleVideoReward(false);
    }

    @Override
    public void onVideoAdsReady(AdsType adType) {

    }

    @Override
    public void onVideoAdLoadError(AdsType adType, int error) {
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdLoadError(AdsType adType, int error) {

    }

    @Override
    public void onInterstitialAdClosed() {
        // Tells PlatformManager that the interstitial has closed.
        PlatformManager.instance.onAdsClosed();
    }

    @Override
    public void onVideoAdShowFailed(AdsType adType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code only, closes each open dialog of the current screen on the render
        // thread.
        if(requestCode==304174129){
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (MainGame.curScreen!=null&&!MainGame.curScreen.getDialogs().isEmpty()){
                        for (DialogBase dialog : MainGame.curScreen.getDialogs()) {
                            dialog.close();
                        }
                    }
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // for voice change
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && Constant.ISVOICE) {
            // Returning true consumes the volume keys while ISVOICE is set, so the system volume
            // does not change.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && Constant.ISVOICE) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int onAdaptiveBannerHeight(int screenWidthPixels) {
        // Reports a height of 0 for any screen width.
        return 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
