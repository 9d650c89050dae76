/*
 * Banner with position code 1 that, when an Amazon APS banner slot is configured, adds APS
 * custom-event extras and the US Privacy string to its ad request. GetAdSize derives an anchored
 * adaptive size from the current screen width, falling back to the standard banner in short
 * landscape cases.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class MLAdmobFooter extends AMLAdmobBanner
{
	@Override
	public void Initialize(Activity activity, String adUnit, IMLAdCallback callback, boolean isLowWeightedScreenRatio)
	{
		// Set before the base Initialize runs, so the value is already in place during that call.
		_positionCode = 1;

		super.Initialize(activity, adUnit, callback, isLowWeightedScreenRatio);
	}

	@Override
	public void Load()
	{
		// With a slot, the APS bundle is 320x50 on phones and 728x90 otherwise and goes to the
		// base Load(builder); any exception while building it falls back to the plain base Load.
		if(MLAmazonAPSManager.bannerSlot != null && !MLAmazonAPSManager.bannerSlot.isEmpty()) {
			try {
				Bundle bannerRequestBundle;

				if (MLAmazonAPSManager.isPhone)
					bannerRequestBundle = DTBAdUtil.createAdMobBannerRequestBundle(MLAmazonAPSManager.bannerSlot, 320, 50);
				else
					bannerRequestBundle = DTBAdUtil.createAdMobBannerRequestBundle(MLAmazonAPSManager.bannerSlot, 728, 90);
				AdmobMediationConsentUtil.fillAmazonConsentInfo(bannerRequestBundle);

				super.Load(new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, bannerRequestBundle));
			} catch (Exception e) {
				e.printStackTrace();
				super.Load();
			}
		} else {
			super.Load();
		}
	}
	
	@Override
	public AdSize GetAdSize()
	{	
	    if(null != _unityPlayerActivity)
	    {
	        AdSize adaptiveSize = null;
	        
	        Display display = _unityPlayerActivity.getWindowManager().getDefaultDisplay();		    
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			// Width in dp is pixels divided by density, e.g. 1080 px at density 2.625 gives 411.4,
			// cast down to 411 for the adaptive size call.
			float density  = outMetrics.density;

			float adWidthPixels = outMetrics.widthPixels;
			float adWidth  = (adWidthPixels / density);

			adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(_unityPlayerActivity, (int) adWidth); 

			int height = adaptiveSize.getHeight();
			// In landscape an adaptive height under 90 is replaced by the standard 320x50 BANNER;
			// without an activity BANNER is returned too.
			if (height < 90 && _unityPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				return AdSize.BANNER;
			
	        return adaptiveSize;
	    }

	    return AdSize.BANNER;
	}
	
	@Override
	protected String GetLogTag()
	{
		return "MLAdmobFooter";
	}
}
