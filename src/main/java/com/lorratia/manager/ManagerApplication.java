/*
 * At process start, configures the image loader, initializes JPush with debug mode off, loads the
 * AsyncTask class early and creates the cache directories.
 */
package com.lorratia.manager;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lorratia.manager.finals.AppPaths;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class ManagerApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		
		// 初始化JPush
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		
		// 预先加载AsyncTask类
		try {
			// Class.forName runs AsyncTask's static initialization here, on the main thread,
			// before any other thread touches the class.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// 创建文件缓存路径
		createCacheDirs();
	}

	/**
	 * 创建缓存路径
	 */
	private void createCacheDirs() {
		File acacheDirs = new File(AppPaths.CACHE_DIR);
		// mkdirs also creates missing parent directories; its return value is not checked.
		if (!acacheDirs.exists()) {
			acacheDirs.mkdirs();
		}
		File imageCacheDirs = new File(AppPaths.IMAGE_CACHE_DIR);
		if (!imageCacheDirs.exists()) {
			imageCacheDirs.mkdirs();
		}
	}

	/**
	 * Configures the ImageLoader singleton and must run before any load request. Threads run at
	 * priority 3 (NORM_PRIORITY 5 minus 2), and cached files in IMAGE_CACHE_DIR are named by MD5
	 * with no size limit. LIFO serves the most recent request first.
	 */
	public static void initImageLoader(Context context) {
		File targetDir = new File(AppPaths.IMAGE_CACHE_DIR);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				// 无论一张图片同时使用了多少个ImageView，都为它们生成一个Uri，使用同一个缓存
				.diskCache(new UnlimitedDiskCache(targetDir))

				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
