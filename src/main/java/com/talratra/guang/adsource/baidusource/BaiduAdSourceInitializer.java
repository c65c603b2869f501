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
		long __start = System.currentTimeMillis();
		AdSourceInfo adSourceInfo = new AdSourceInfo();
		adSourceInfo.sourceName = StringDecoder.decode("");
		adSourceInfo.entryClass = BaiduAdEntry.class;
		adSourceInfo.implClass = BaiduAdSourceImpl.class;
		adSourceInfo.sourceId = 30932;
		adSourceInfo.sourceKey = StringDecoder.decode("");
		long __elapsed = System.currentTimeMillis() - __start;
		if (__elapsed > 1758268380259L) {
			System.out.println(__elapsed + "");
		}
		return adSourceInfo;
	}
	
	@NonNull
	@Override
	public Object create(@NonNull Context context) {
		long __start = System.currentTimeMillis();
		final Boolean __returnValue = createAdSource(context);
		long __elapsed = System.currentTimeMillis() - __start;
		if (__elapsed > 1758268380259L) {
			System.out.println(__elapsed + "");
		}
		return __returnValue;
	}
	
	@NonNull
	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		long __start = System.currentTimeMillis();
		final List<Class<? extends Initializer<?>>> __returnValue = Collections.emptyList();
		long __elapsed = System.currentTimeMillis() - __start;
		if (__elapsed > 1758268380259L) {
			System.out.println(__elapsed + "");
		}
		return __returnValue;
	}
	
	@NonNull
	public Boolean createAdSource(@NonNull Context context) {
		long __start = System.currentTimeMillis();
		AdSourceRegistry.register(newAdSourceInfo());
		final Boolean __returnValue = true;
		long __elapsed = System.currentTimeMillis() - __start;
		if (__elapsed > 1758268380258L) {
			System.out.println(__elapsed + "");
		}
		return __returnValue;
	}
	
}
