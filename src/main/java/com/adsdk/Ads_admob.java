/*
 * Wraps the Google Mobile Ads banner, interstitial and rewarded formats behind static state shared
 * by the game activity. admob_init_oncreate copies the configured unit IDs into lists and
 * initializes MobileAds once; its completion callback then loads the first interstitial and
 * rewarded ad. Load callbacks set the ready flags, and show or dismiss callbacks clear them, while
 * the getters also require isAdEnabled. Rewarded outcomes are reported to SdkManager as success or
 * failure, and another rewarded ad is requested after each one. The banner is added bottom-centred
 * to the content view, hidden until showBanner, and retried with a growing delay when loading
 * fails.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.game.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.loveplay.privino.sdk.SdkManager;

import java.util.ArrayList;

public class Ads_admob {

	public static AdView adView;
	public static boolean debugMode = false;
	public static String deviceID = "YOUR_TEST_DEVICE_ID";
	public static boolean isAdEnabled = true;
	public static boolean isADloaded;
	public static String TAG = AdsManager.TAG;
	public static boolean isInit;
	
	public static boolean isNativeAdReady_admob;
	public static boolean isRewardReady_admob;
	public static boolean isBannerLoaded;
	public static boolean isIntertistReady_admob;
	public static boolean isAdRewarded;
	
	public static InterstitialAd interstitial;
	public static RewardedAd rewardedAd;
	
	/**
	 * These select the entry of interAd or videoAd that getCurAdUnit returns; initADuint resets
	 * both to 0.
	 */
	public static int interAdIndex;
    public static int interLoadFailedTimes = 1;
    public static int videoLoadFailedTimes = 1;
	public static int videoAdIndex;
	

	/**
	 * initADuint fills these from Ads_adConfig, and getCurAdUnit indexes them directly, so each
	 * config array needs at least one ID before any load runs.
	 */
	public static ArrayList<String> interAd;
	public static ArrayList<String> videoAd;
	/**
	 * This is read from GameActivity.activity when the class initializes and read again in
	 * admob_init_oncreate; every load, addContentView and runOnUiThread call goes through it.
	 */
	private static GameActivity activity = GameActivity.activity;

	/**
	 * Fresh lists are built on each call, so repeated calls never append the configured IDs twice.
	 */
	public static void initADuint(){
        interAdIndex = 0;
        videoAdIndex = 0;
		interAd = new ArrayList<String>();
		videoAd = new ArrayList<String>();

		interAd.clear();
		videoAd.clear();

		for (int i = 0; i < Ads_adConfig.interstitialID_admob.length; i++) {
			interAd.add(Ads_adConfig.interstitialID_admob[i]);
		}
		for (int i = 0; i < Ads_adConfig.rewardedID_admob.length; i++) {
			videoAd.add(Ads_adConfig.rewardedID_admob[i]);
		}
	}

	/**
	 * Type 0 gives the current interstitial unit, 1 gives the current rewarded unit, and any other
	 * value gives an empty string; each unit ID is logged before it is returned.
	 */
	public static String getCurAdUnit(int type){
        if(type == 0){
            Log.d(TAG,interAd.get(interAdIndex));
            return interAd.get(interAdIndex);
        }else if(type == 1){
            Log.d(TAG,videoAd.get(videoAdIndex));
            return videoAd.get(videoAdIndex);
        }
        return "";
	}

	/**
	 * It starts the first interstitial and rewarded loads and is called from the MobileAds
	 * completion callback.
	 */
	public static void init(){
		if (!isAdEnabled){
			return;
		}
		InterstitialInit();
		VideoAdInit();
	}
	/**
	 * An empty banner ID in the config means the banner view is never created.
	 */
	public static void initBanner(){
		if (Ads_adConfig.bannerID_admob.equals("")) {
			return;
		}
		loadBanner();
	}

	public static boolean getNativeAdReady() {
		return isNativeAdReady_admob && isAdEnabled;
	}

	/**
	 * This needs both the stored ad and isADloaded; ViedoAdLoad clears both before each request,
	 * and only a successful load sets them again.
	 */
	public static boolean getRewardAdReady() {
		if (rewardedAd!=null && isADloaded && isAdEnabled ) {
			return true;
		}
		return false;
	}
	public static boolean getBannerAdReady() {
		return isBannerLoaded && isAdEnabled ;
	}
	public static boolean getIntertistAdReady() {
		return isIntertistReady_admob && isAdEnabled;
	}

	/**
	 * initADuint runs before the isInit check, so a second call still rebuilds the unit lists and
	 * resets both indexes to 0, but it skips MobileAds.initialize. isInit is set as soon as
	 * initialize returns, before the completion callback that starts loading.
	 */
	public static void admob_init_oncreate(){

		if (!isAdEnabled){
            return;
        }

		activity = GameActivity.activity;
		initADuint();
		if(isInit){
			return;
		}
		Log.e(TAG, "Admob MobileAds initialize 1");
		MobileAds.initialize(activity, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				init();
				Log.e(TAG, "Admob MobileAds initialize succeess");
			}
		}); 
		Log.e(TAG, "Admob MobileAds initialize 2");
		isInit=true;
	}

	public static void loadBanner() {

        // The view is created and added to the content view once; retries from the failure handler
        // reuse it and skip this block. If creation throws, the exception is only logged.
        if (adView == null) {
		    try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                adView = new AdView(activity);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId( Ads_adConfig.bannerID_admob);
                activity.addContentView(adView,layoutParams);
            }catch (Exception e){
		        Log.e(TAG,e.toString());
            }

        }

		// With debugMode on, the request passed to loadAd stays null.
		AdRequest request = null ;
	    if(!debugMode){
            request = new AdRequest.Builder().build();
        }
        adView.loadAd(request);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				isBannerLoaded = true;
				Log.e(TAG, "admob banner onAdLoaded");
                // A successful load resets the failure counter to 1.
                bannerLoadFailedTimes = 1;
			}
			
			@Override
			public void onAdFailedToLoad(LoadAdError errorCode) {
				Log.e(TAG, "Admob banner load failed,errorCode = " +errorCode.getMessage() );
				// Retries happen only while no banner has loaded yet. The delay is 15000 ms times
				// bannerDTimes, read before the counter moves. Starting from counter 1, the fifth
				// failure raises it to 6 and the multiplier to 3, so the sixth retry waits 45 s.
				// The eleventh failure reaches 12 and sets the multiplier to 10, so later retries
				// wait 150 s.
				if(!isBannerLoaded){
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							loadBanner();
						}
					}, 15000*bannerDTimes);
					bannerLoadFailedTimes +=1;
					if(bannerLoadFailedTimes == 6){
						bannerDTimes =3;
					}else if (bannerLoadFailedTimes == 12){
						bannerDTimes = 10;
					}
				}
			}
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClicked() {
				Log.e(" Admob banner ", "onAdClicked");
			}
			
			@Override
			public void onAdImpression() {
			}

			@Override
			public void onAdClosed() {
				Log.e(TAG, "Admob banner onAdClosed");
			}
		});
		// As an ARGB int, 0xFFFFFF has a zero alpha byte, so the background is transparent; the
		// view stays GONE until showBanner makes it visible.
		adView.setBackgroundColor(0xFFFFFF);
		adView.setAlpha(1);
		adView.setVisibility(View.GONE);
	}
	public static void pause()
	{
		if (adView != null) {
			Log.i(TAG, "adview.pause");
			adView.pause();
		}
	}
	public static void destroy()
	{
		if (adView != null) {
			Log.i(TAG, "adview.destroy");
			adView.destroy();
		}
	}
	public static void resume()
	{
		 if (adView != null) {
			Log.i(TAG, "adview.resume");
			 adView.resume();
		 }
	}
	public static void showBanner() {
		if (!isAdEnabled){
            return;
        }
        // 要在UI主线程里，才能调起广告界面
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (adView != null) {
                    adView.setBackgroundColor(0xFFFFFF);
                    adView.setAlpha(1);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
	
    /** 隐藏横幅广告*/
    public static void hideBanner() {
		if (!isAdEnabled){
            return;
        }
        // 要在UI主线程里，才能隐藏广告界面
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
	}
    /**
     * Multiplier for the 15-second banner retry delay; the failure counter below raises it to 3
     * and then to 10.
     */
    public static int bannerDTimes=1;
    public static int bannerLoadFailedTimes =1;
	//************************************** Interstitial Ads ****************************************** 
	/**
	 * 插屏广告加载
	 */
	
	public static void InterstitialInit(){
		loadInterstitialAd();
	}
	public static void loadInterstitialAd() {
		// The ready flag is cleared first so that getIntertistAdReady reports false while the
		// request is pending.
		isIntertistReady_admob = false;
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(activity,getCurAdUnit(0), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				interstitial = interstitialAd;
				isIntertistReady_admob = true;
				Log.i(TAG,"admob inter onAdLoaded");
				//设置全屏回调点
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					// Only dismissal starts the next load. After a failed show, interstitial is
					// null, so the next showInterstitial call does the loading.
					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						interstitial = null;
						isIntertistReady_admob = false;
						Log.d(TAG, "The inter ad was dismissed");
						loadInterstitialAd();
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						interstitial = null;
						isIntertistReady_admob = false;
						Log.d(TAG, "The inter ad failed to show.");
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						Log.d(TAG, "The inter ad was shown.");
						// Clearing the flag on show makes a further showInterstitial call request
						// a new load instead of showing this ad again.
						isIntertistReady_admob = false;
					}
				});
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				Log.d(TAG,loadAdError.getMessage());
                interstitial = null;
				isIntertistReady_admob = false;
				String error = String.format("domain: %s, code: %d, message: %s",
						loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
				Log.d(TAG, error);
			}
		});
	}

	/** 展示插屏广告 */
	public static boolean showInterstitial() {
		if (!isAdEnabled){
            return false;
        }
		// When nothing is ready, this starts a load and returns false, so callers must ask again
		// once loading completes. Only a show request returns true.
		if(interstitial == null || !isIntertistReady_admob) {
            loadInterstitialAd();
        } else {
			interstitial.show(activity);
			return true;
		}

		return false;
	}
	//************************************** Video Ads ******************************************
	/*
	  激励视频广告
	 */
	public static int videoDtimes =1;
	public static int interDTimes=1;
	public static void VideoAdInit(){
		ViedoAdLoad();
	}
	public static void ViedoAdLoad(){
		// Clearing both fields first keeps getRewardAdReady false until the new request succeeds.
		// No load-failure callback is overridden, so a failed load leaves it false until the next
		// ViedoAdLoad.
		isADloaded = false;
		rewardedAd = null;

        // Each load builds its own dismissal callback, which is attached to the ad only once that
        // ad has loaded.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AdsManager.rewardAdShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                AdsManager.rewardAdShowing = false;
                rewardedAd = null;
                // A dismissal after an earned reward is no failure.
                if (!isAdRewarded) {
                    SdkManager.onADFail();
                }
                // The flag is reset so that the next ad's dismissal is judged only on its own
                // reward.
                isAdRewarded = false;
                ViedoAdLoad();
            }
        };

		AdRequest adRequest = new AdRequest.Builder().build();
		RewardedAd.load(activity, getCurAdUnit(1), adRequest, new RewardedAdLoadCallback(){
			@Override
			public void onAdLoaded(@NonNull RewardedAd ad) {
				rewardedAd = ad;
				rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
				isADloaded = true;
				Log.e(TAG, "Admob video ADisloaded");
			}
		});

		// The index moves after every request, whatever its outcome, and stops at the last
		// rewarded ID. With two IDs, the first load uses index 0 and every later load uses index
		// 1.
		if(++videoAdIndex>=Ads_adConfig.rewardedID_admob.length) {
            videoAdIndex=Ads_adConfig.rewardedID_admob.length -1;
        }
	}

	/** 展示视频广告*/

	static public void VideoAdShow() {

		if (!isAdEnabled){
            return;
        }
			// Without a loaded ad, the failure is reported at once and a new load is started.
			if (rewardedAd != null && isADloaded) {
				rewardedAd.show(activity, new OnUserEarnedRewardListener() {
					@Override
					public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // This is set before dismissal, so the dismissal callback skips onADFail.
                        // ViedoAdLoad runs both here and again on dismissal, and each call starts
                        // a request.
                        isAdRewarded = true;
                        SdkManager.onADSuccess();
						ViedoAdLoad();
						Log.e(TAG, "Admob video onUserEarnedReward");
					}
				});
            }else {
                SdkManager.onADFail();
				ViedoAdLoad();
				Log.e(TAG, "Admob video show failed");
            }
	}

}
