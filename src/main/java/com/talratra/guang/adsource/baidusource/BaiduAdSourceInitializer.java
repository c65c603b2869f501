/*
 * Builds an AdSourceInfo that pairs BaiduAdEntry with BaiduAdSourceImpl under a fixed numeric id,
 * and registers it with AdSourceRegistry when AndroidX App Startup calls create, which only
 * delegates to createAdSource.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceInfo;
import unnamed.AdSourceRegistry;
import unnamed.BaiduAdEntry;
import unnamed.BaiduAdSourceImpl;
import unnamed.StringDecoder;

public class BaiduAdSourceInitializer implements Initializer {
	
	private AdSourceInfo newAdSourceInfo() {
		AdSourceInfo adSourceInfo = new AdSourceInfo();
		adSourceInfo.sourceName = StringDecoder.decode("");
		adSourceInfo.entryClass = BaiduAdEntry.class;
		adSourceInfo.implClass = BaiduAdSourceImpl.class;
		// Differs from the 30931 set in CsjAdSourceInitializer.
		adSourceInfo.sourceId = 30932;
		adSourceInfo.sourceKey = StringDecoder.decode("");
		return adSourceInfo;
	}
	
	@NonNull
	@Override
	public Object create(@NonNull Context context) {
		return createAdSource(context);
	}
	
	@NonNull
	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		// An empty list means no other initializer has to run before this one.
		return Collections.emptyList();
	}
	
	@NonNull
	public Boolean createAdSource(@NonNull Context context) {
		// A fresh AdSourceInfo is built on each call, and true is returned once register returns.
		AdSourceRegistry.register(newAdSourceInfo());
		return true;
	}
	
}
