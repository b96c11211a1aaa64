/*
 * Hosts the game as an activity. On first creation it goes full screen, stacks a cocos2d GL view
 * under a top banner ad, starts an interstitial ad, loads sound and saved game data, and runs the
 * menu scene. The lifecycle callbacks pause and resume the banner, the director and the background
 * music together. onDestroy stops music, ends the director and saves game data through G. The Back
 * key asks for confirmation before finishing. Static fields expose the running instance and two
 * Handlers to other classes.
 */
package org.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.AppnextTrack;
import com.welvovo.cutthechain.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonicads.sdk.SSAAdvertiser;
import com.supersonicads.sdk.SSAFactory;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;

/**
 * 게임 실행 메인클래스
 */

public class PickingMonkey extends Activity{

	static {
		// Loads the native library behind the libgdx Box2D classes used by ropes and sprites; it
		// runs once when the class loads, before any physics world exists.
		System.loadLibrary("gdx");
	}
	public AdRequest adRequest;
	/**
	 * Static so the anonymous listener below can reach it; each setup replaces it.
	 */
	public static InterstitialAd interstitialAd = null;
	public static final String AD_UNIT_ID   = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static PickingMonkey app;

	public static PickingMonkey g_this;

	protected CCGLSurfaceView mGLSurfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		app = this;

		// The guard keeps the setup from running twice on the same instance; onDestroy clears it.
		if(!isCreated)
		{
			isCreated = true; 
			super.onCreate(savedInstanceState);

			g_this = this;

			DisplayMetrics displaysMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics); 
			
			// Window features must be requested before setContentView below, or Android throws.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			mGLSurfaceView = new CCGLSurfaceView(this);

			// Textures created after this keep full 8-bit alpha.
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCDirector.sharedDirector().setDeviceOrientation(CCDirector.kCCDeviceOrientationPortrait); 
			CCDirector.sharedDirector().setDisplayFPS(true);
			
			// The Handlers are built here on the main thread, so work posted to them runs on the
			// UI thread.
			InitParam();

            //상단 배너
			
			RelativeLayout.LayoutParams adParam;
	    	
			RelativeLayout pRelativeLayout = new RelativeLayout(this);
			pRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AD_UNIT_ID);

			adParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The banner is pinned to the top center.
			adParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			adParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			adView.setLayoutParams(adParam);

			// The GL view is added first and fills the layout; the banner added after it is drawn
			// on top.
			pRelativeLayout.addView(mGLSurfaceView);
			pRelativeLayout.addView(adView);
			setContentView(pRelativeLayout);

			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(AD_INTERSTITIAL_UNIT_ID);
			interstitialAd.loadAd(adRequest);
	    	interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	                // Shows the interstitial as soon as it finishes loading, without waiting for a
	                // game event.
	                interstitialAd.show();
	            }
	             public void onAdLeftApplication() {
	            	// Called when a tap on the ad leaves the app; the tracking reports are sent
	            	// then.
	            	adclick();
	            }
	        });
	    	
			new SoundManager();
			// Saved data is loaded before the menu scene is built, so the option toggles and music
			// start from the stored flags.
			G.loadGameInfo();

			CCDirector.sharedDirector().attachInView(mGLSurfaceView);
			CCDirector.sharedDirector().setDisplayFPS(false);
			// Sets the logical size that scenes are laid out in.
			CCDirector.sharedDirector().setScreenSize(G.WIN_W, G.WIN_H);
			CCDirector.sharedDirector().runWithScene(MenuLayer.scene());

		}		
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		if(adView != null) adView.resume();
	
		// The director and music resume after super.onResume, the mirror of onPause below.
		CCDirector.sharedDirector().resume();
		SoundManager.sharedSoundManager().resumeBackgroundMusic();    
	}

	@Override
	protected void onPause() 
	{
		if(adView != null) adView.pause();
		super.onPause();
		CCDirector.sharedDirector().pause();
		
		SoundManager.sharedSoundManager().pauseBackgroundMusic();
	}

	@Override
	protected void onDestroy() 
	{
		if (adView != null) adView.destroy();
		isCreated = false;

		SoundManager.stopBackgroundMusic();
		CCDirector.sharedDirector().end();
		// Progress is saved after music and the director are stopped.
		G.saveGameInfo();
		super.onDestroy();
		System.gc();  
	}

	private boolean isCreated = false;
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  

		boolean retValue;  
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			exitGameDialog();
			// Returning false without calling super skips the activity's default Back handling, so
			// the app keeps running unless the dialog's Yes is chosen.
			retValue = false; 
		}
		else {
			retValue = super.onKeyDown(keyCode, event);  
		}
		return retValue;  
	}

	public void exitGameDialog() 
	{
		AlertDialog.Builder builder =
				new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle("Exit the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			// 응답을 안하므로 아무 동작도 하지 않는 버튼을 만들어 준다.
			public void onClick(DialogInterface dialog, int whichButton) {}
		})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {  
				// finish leads to onDestroy, which saves the game data.
				finish();
			}  
		});
		builder.create().show();
	}

	/**
	* 전달되는 Message 를 처리하기 위한 Handler 
	*/
	private static Handler mHandler;
	private static Handler mAdHandler;

	private void InitParam()
	{
		mHandler = new Handler();
	    mAdHandler = new Handler();
	}
	private Supersonic mMediationAgent;
	   
	private AdView adView = null;
	
	private WindowManager.LayoutParams createLayoutParams() {
		final DisplayMetrics pDisplayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(pDisplayMetrics);

		final float mRatio = G.WIN_W / G.WIN_H;
		final float realRatio = (float) pDisplayMetrics.widthPixels / (float) pDisplayMetrics.heightPixels;
		final int pFinalWidth;
		final int pFinalHeight;

		// Fits a box of the design aspect ratio inside the screen: a narrower screen keeps its
		// width and derives the height, otherwise the height is kept. For example, a 720x1280
		// screen (0.5625) with a design ratio of 0.6 gives 720x1200, centred.
		if (realRatio < mRatio) {
			pFinalWidth = pDisplayMetrics.widthPixels;
			pFinalHeight = Math.round(pFinalWidth / mRatio);
		} 
		else {
			pFinalHeight = pDisplayMetrics.heightPixels;
			pFinalWidth = Math.round(pFinalHeight * mRatio);
		}

		final WindowManager.LayoutParams pLayoutParams = new WindowManager.LayoutParams(pFinalWidth, pFinalHeight);
		pLayoutParams.gravity = Gravity.CENTER;
		return pLayoutParams;
	}
	
	 public static Handler getHandler() {
	     return mHandler;
	 }
	 public static Handler GetAdHandler() 
	 {
		return mAdHandler;
	 }
	 int mAdCount = 0;
	 private void adclick()
	 {
	    // Sends install and app-start tracking reports to the ad SDKs.
	    AppnextTrack.track(this);
	    SSAAdvertiser mSSAAdvertiser = SSAFactory.getAdvertiserInstance();
	    mSSAAdvertiser.reportAppStarted(this);
	    AppnextTrack.postInstall(this, "YOUR_APPNEXT_ID");
	 }
}
